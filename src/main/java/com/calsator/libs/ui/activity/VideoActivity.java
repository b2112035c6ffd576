/*
 * Plays one ad video, read as a serialized VideoBean from the launching intent, and then swaps the
 * player for an end screen that shows an image, an HTML page or a web page. onCreate runs
 * readIntent, bindViews, setupWebView and startPlayback in that order, so the bean and the report
 * object exist before any view or player callback uses them. Player callbacks in videoListener
 * update the shared videoBean fields and rewardState, send VideoReportEvent reports and post
 * RewardVideoCallbackEvent codes on the EventBus. Clicks on the description bar, detail button,
 * end image or end web page all go through the same clickable/rewardState check before
 * handleClickAction opens a deep link, a download or a web page.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bus.EventBus;
import com.calsator.libs.bus.EventListener;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.macro.MacroUtil;
import com.calsator.libs.video.VideoListener;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.service.VideoService;
import com.calsator.libs.utils.AppUtil;
import com.calsator.libs.utils.DisplayUtil;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.video.QYVideoView;
import com.calsator.libs.widget.dialog.CloseDialog;

public class VideoActivity extends Activity implements View.OnClickListener {

    public static final String TAG = VideoActivity.class.getSimpleName();

    /**
     * View references filled by bindViews; they stay null until onCreate has called it, so no
     * method below that touches them can run earlier.
     */
    public TextView timeText;
    public ImageButton closeButton;
    public Button endCloseButton;
    public QYVideoView videoView;
    public ImageView endImageView;
    public WebView endWebView;

    public View descLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button detailButton;
    public ImageButton soundButton;

    /**
     * Text handed to CloseDialog when the user tries to leave while the video is still playing.
     */
    public String closeDesc;
    public VideoBean videoBean;
    public VideoReportEvent reportEvent;
    public RewardVideoCallbackEvent callbackEvent;
    public boolean soundOn = true;
    /**
     * Playback stage: 0 before the first start, 1 after onStart, 2 after onComplete; clicks on a
     * bean that is not clickable are accepted only at 2.
     */
    public int rewardState = 0;
    /**
     * Counts completions, not starts. It is raised in onComplete, so onStart sees 0 on the first
     * play and 1 on the second.
     */
    public int playCount;

    public VideoListener videoListener = new VideoListener() {

        // Holds duration minus position from the latest progress callback, e.g. duration 30 and
        // position 25 give 5; onStart, onPause and onComplete copy it into the bean.
        public int time = 0;

        @Override
        public void onProgress(int action, int position, int duration) {
            LogUtils.debugTag(TAG, "reward-onProgress:" + action + "=" + position + "=" + duration);
            // The countdown is hidden when the action is 100 or the position has reached 0, but
            // its text is still updated so it is current if it reappears.
            if (action == 100 || position <= 0) {
                timeText.setVisibility(View.GONE);
            } else {
                timeText.setVisibility(View.VISIBLE);
            }
            timeText.setText(position + "s");
            time = duration - position;
            reportEvent.reportProgress(videoBean, action);
        }

        @Override
        public void onStart() {
            LogUtils.debugTag(TAG, "reward-onStart");
            // Before any progress callback time is still 0, so the first start records mode 0 and
            // sets defaultOne to 1; only a mode above 1 gives 0.
            videoBean.mode = time;
            if (videoBean.mode > 1) {
                videoBean.defaultOne = 0;
            } else {
                videoBean.defaultOne = 1;
            }
            reportEvent.reportStart(videoBean);
            reportEvent.reportPlay(videoBean);
            if (playCount > 1) {
                videoBean.defaultEnabled = 3;
                reportEvent.reportReplay(videoBean);
            }
            rewardState = 1;
        }

        @Override
        public void onError(String msg) {
            LogUtils.debugTag(TAG, "reward-onError:" + msg);
            // A playback error goes straight to the end screen, the same as a completed video.
            refreshEndView();
            reportEvent.reportError(videoBean);
        }

        @Override
        public void onClick() {
            LogUtils.debugTag(TAG, "reward-onClick");
            // Equivalent to clickable || rewardState == 2, the same test as onRewardClick.
            if ((!videoBean.clickable && rewardState == 2) || (videoBean.clickable)) {
                reportEvent.reportClick(videoBean);
                postRewardEvent(4);
                handleClickAction();
            } else {
                showToast("请先播放完视频");
            }
        }

        @Override
        public void onPause() {
            LogUtils.debugTag(TAG, "reward-onPause");
            // The remaining time is compared as a string with videoDuration, so defaultZero is 1
            // only when both texts match exactly.
            videoBean.defaultValue = "" + time;
            if (videoBean.defaultValue.equals(videoBean.videoDuration)) {
                videoBean.defaultZero = 1;
            } else {
                videoBean.defaultZero = 0;
            }
            videoBean.defaultEnabled = 2;
            reportEvent.reportPause(videoBean);
        }

        @Override
        public void onComplete() {
            LogUtils.debugTag(TAG, "reward-onCompletion");
            videoBean.defaultValue = "" + time;
            videoBean.defaultZero = 1;
            postRewardEvent(6);
            // Setting rewardState to 2 here is what unlocks clicks on non-clickable beans, and
            // refreshEndView then replaces the player with the end screen.
            rewardState = 2;
            playCount++;
            reportEvent.reportComplete(videoBean);
            refreshEndView();
        }

        @Override
        public void onVideoSize(int width, int height) {
            LogUtils.debugTag(TAG, "reward-onVideoSize:" + width + "-" + height);
        }

        @Override
        public void onVideoLoadSuccess() {
            LogUtils.debugTag(TAG, "reward-onVideoloadSuccess");
            // The title, description and detail button are only filled once the video has loaded,
            // so they stay hidden while it is still loading.
            bindBeanViews(videoBean);
            postRewardEvent(7);
        }
    };

    /**
     * Registered in readIntent and unregistered in onDestroy; it overrides nothing.
     */
    public EventListener busListener = new EventListener() {

    };

    /**
     * Set only by onPageFinished; onWebViewClick ignores taps on the end web page until it is
     * true.
     */
    public boolean pageLoaded = false;
    public float touchDownX;
    public float touchDownY;
    /**
     * Pixel radius within which a touch on the end web page counts as a tap.
     */
    public int clickRadius = 20;
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.debugTag(TAG, "webview-onPageFinished:" + url);
            pageLoaded = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.debugTag(TAG, "webview-shouldOverrideUrlLoading:" + url);
            // Returning true keeps the WebView on the loaded end page instead of following links
            // inside it.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.debugTag(TAG, "webview-onReceivedSslError");
            // Cancelling stops the load of any page whose certificate fails, so the end web page
            // stays blank in that case.
            handler.cancel();
        }

    };

    /**
     * Called from onError and onComplete; it hides every playback control and shows either the end
     * image or the end web view plus the end close button.
     */
    public final void refreshEndView() {
        if (videoBean == null) {
            return;
        }

        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        endCloseButton.setVisibility(View.VISIBLE);
        // No end-screen value means the end image is used: the bean's image if set, otherwise a
        // frame taken from the video itself.
        if (StringUtil.isEmpty(videoBean.videoEndShowValue)) {
            endImageView.setVisibility(View.VISIBLE);
            endWebView.setVisibility(View.GONE);
            if (StringUtil.isEmpty(videoBean.image)) {
                // The thumbnail is fetched from the network, so off the main thread.
                final String videoUrl = videoBean.videoUrl;
                // The frame is taken on a worker thread, and the bitmap is handed back through
                // runOnUiThread because views may only be changed on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap bitmap = StringUtil.getVideoThumbnail(videoUrl);
                            if (bitmap != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        endImageView.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }).start();
            } else {
                Glide.with(this).load(videoBean.image).into(endImageView);
            }
        } else {
            switch (videoBean.videoEndShowType) {
                case 1:
                    // refer to image
                    endImageView.setVisibility(View.VISIBLE);
                    endWebView.setVisibility(View.GONE);
                    Glide.with(this).load(videoBean.videoEndShowValue).into(endImageView);
                    break;
                case 2:
                    // refer to html
                    endImageView.setVisibility(View.GONE);
                    endWebView.setVisibility(View.VISIBLE);
                    // Type 2 accepts either an address (text beginning with "http") or inline HTML
                    // markup, which is loaded with no base URL.
                    if (videoBean.videoEndShowValue.startsWith("http")) {
                        endWebView.loadUrl(videoBean.videoEndShowValue);
                    } else {
                        endWebView.loadDataWithBaseURL(null, videoBean.videoEndShowValue, "text/html", "utf-8", null);
                    }
                    break;
                default:
                    // refer to webview
                    endImageView.setVisibility(View.GONE);
                    endWebView.setVisibility(View.VISIBLE);
                    endWebView.loadUrl(videoBean.videoEndShowValue);
                    break;
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        endWebView.setWebViewClient(webViewClient);
        WebSettings webSettings = endWebView.getSettings();
        // 设置JS
        webSettings.setJavaScriptEnabled(true);
        // 设置可以缓存
        webSettings.setAppCacheEnabled(true);
        // 设置 WebView 的字体大小
        webSettings.setTextZoom(100);
        // 获取userAgent
        webSettings.getUserAgentString();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //support  zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Touch handling is attached here because tap detection on the end page depends on the
        // WebView set up above.
        setupWebTouch();
    }

    public final void setupWebTouch() {
        endWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        float upX = event.getX();
                        float upY = event.getY();
                        // Compares squared distances so no square root is needed: with a radius of
                        // 20 the limit is 400, so a 10 by 15 pixel move (325) still counts as a
                        // tap and a 15 by 15 move (450) does not.
                        double distance = Math.pow((upX - touchDownX), 2) + Math.pow((upY - touchDownY), 2);
                        if (distance <= Math.pow(clickRadius, 2)) {
                            onWebViewClick();
                        }
                    }
                    break;
                }
                // Returning false lets the WebView handle the same touch normally, such as
                // scrolling and zooming.
                return false;
            }
        });
    }

    public final void onWebViewClick() {
        if (pageLoaded) {
            onRewardClick();
        }
        LogUtils.debugTag(TAG, "webview-onWebViewClick:" + pageLoaded);
    }

    /**
     * One RewardVideoCallbackEvent is created lazily and reused; each post changes its event type,
     * so every listener receives the same object.
     */
    public final void postRewardEvent(int eventType) {
        if (callbackEvent == null) {
            callbackEvent = new RewardVideoCallbackEvent();
        }
        callbackEvent.setEventType(eventType);
        EventBus.getInstance().post(callbackEvent);
    }

    public final void setupVideo(VideoBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        // The bean's image is shown as the player's cover while the video loads; sound is set
        // before startPlay so the first frame plays at the chosen level.
        Glide.with(this).load(bean.image).into(videoView.getConverView());
        videoView.setUp(bean.videoUrl, videoListener);
        videoView.setSoundOn(soundOn);
        videoView.startPlay();
        reportEvent.reportShow(videoBean);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every down and up event is recorded on the bean before normal dispatch, and the event is
        // always passed on so views still get it.
        int action = ev.getAction();
        if (videoBean != null) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    videoBean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    videoBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the intent for WebAdActivity: the address, type 1 only for a mini program, the bean
     * converted with the report object, and whether that screen should finish directly.
     */
    public final void openWebAd(String url, boolean isMiniProgram, boolean backDirectly) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (isMiniProgram) {
            intent.putExtra("type", 1);
        }
        if (videoBean != null) {
            intent.putExtra("bean", videoBean.toAdvertModel(reportEvent));
        }
        intent.putExtra("is_finish", backDirectly);
        reportEvent.reportOpenWeb(videoBean);
        startActivity(intent);
    }

    /**
     * Must run after setContentView. The end screen, description bar, detail button and end close
     * button start hidden and are shown later by bindBeanViews or refreshEndView.
     */
    public final void bindViews() {
        timeText = findViewById(R.id.tv_time);
        closeButton = findViewById(R.id.bn_close);
        endCloseButton = findViewById(R.id.bn_end_close);
        videoView = findViewById(R.id.video_view);
        endImageView = findViewById(R.id.iv_video_end);
        endWebView = findViewById(R.id.web_vodeo_end);

        descLayout = findViewById(R.id.layout_desc);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        detailButton = findViewById(R.id.bn_detail);
        soundButton = findViewById(R.id.bn_sound);

        detailButton.setVisibility(View.GONE);
        endImageView.setVisibility(View.GONE);
        endWebView.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);
        endCloseButton.setVisibility(View.GONE);

        endCloseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        endImageView.setOnClickListener(this);
    }

    public final void bindBeanViews(VideoBean bean) {
        if (bean == null) {
            finish();
        }
        // A null title or description becomes an empty string so setText never gets null.
        String title = bean.title;
        if (title == null) {
            title = "";
        }
        String desc = bean.description;
        if (desc == null) {
            desc = "";
        }
        titleView.setText(title);
        descView.setText(desc);

        // The description bar stays hidden only when both the title and the icon are empty; the
        // icon view is hidden on its own when the icon is empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(bean.icon)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(bean.icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(bean.icon).into(iconView);

        // The detail button is visible in both branches: an empty buttonText picks a default label
        // by downloadType, otherwise the given text is used.
        if (StringUtil.isEmpty(bean.buttonText)) {
            detailButton.setVisibility(View.VISIBLE);
            if (videoBean.downloadType) {
                detailButton.setText(R.string.qys_download_app);
            } else {
                detailButton.setText(R.string.qys_look_detail);
            }
        } else {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setText(bean.buttonText);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving during playback goes through the confirmation dialog; once the video has
        // stopped, back closes the screen after posting event type 5.
        if (videoView.isPlaying()) {
            showExitDialog();
        } else {
            QYVideoView.handleBackPress();
            postRewardEvent(5);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bn_close) {
            if (videoView.isPlaying()) {
                showExitDialog();
            } else {
                postRewardEvent(5);
                finish();
            }
        } else if (id == R.id.bn_sound) {
            toggleSound();
        } else if (id == R.id.layout_desc || id == R.id.bn_detail) {
            onRewardClick();
        } else if (id == R.id.iv_video_end) {
            onRewardClick();
        } else if (id == R.id.bn_end_close) {
            postRewardEvent(5);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_video);
        // readIntent must come first because bindViews, setupWebView and startPlayback depend on
        // videoBean and reportEvent; finish() there only schedules closing, so the later steps
        // still run and setupVideo's null check stops playback.
        readIntent();
        bindViews();
        setupWebView();
        startPlayback();
    }

    @Override
    public void onDestroy() {
        // Releases the shared player and balances the EventBus registration made in readIntent;
        // reportEvent is null when the intent carried no bean, hence the check.
        QYVideoView.releasePlayer();
        postRewardEvent(5);
        EventBus.getInstance().unregister(busListener);
        if (reportEvent != null) {
            reportEvent.reportDestroy(videoBean);
        }
        endWebView.removeAllViews();
        endWebView.clearCache(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        QYVideoView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video view is hidden once the end screen is shown, so returning to the screen
        // resumes the player only while the video is still on screen.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            QYVideoView.resumePlayer();
        }
    }

    public final void readIntent() {
        // The listener is registered before the null check, so onDestroy's unregister matches it
        // even when the screen closes at once.
        EventBus.getInstance().register(busListener);
        Intent intent = getIntent();
        videoBean = (VideoBean) intent.getSerializableExtra("bean");
        closeDesc = intent.getStringExtra("close_desc");
        if (videoBean == null) {
            finish();
            return;
        }
        reportEvent = new VideoReportEvent();
        // Position and state are copied into the bean here so later reports carry them.
        videoBean.position = DisplayUtil.getPosition();
        videoBean.state = DisplayUtil.getState();
    }

    public final void startPlayback() {
        setupVideo(videoBean);
    }

    public final void onRewardClick() {
        if ((!videoBean.clickable && rewardState == 2) || (videoBean.clickable)) {
            reportEvent.reportClick(videoBean);
            postRewardEvent(4);
            handleClickAction();
        } else {
            showToast("请先播放完视频");
        }
    }

    /**
     * The player is paused before the dialog appears; continuing resumes it, confirming reports
     * the close, posts event type 5 and finishes.
     */
    public final void showExitDialog() {
        QYVideoView.pausePlayer();
        CloseDialog.create(this, closeDesc, new CloseDialog.OnCloseListener() {
            @Override
            public void onContinue() {
                QYVideoView.resumePlayer();
            }

            @Override
            public void onConfirmClose() {
                reportEvent.reportClose(videoBean);
                postRewardEvent(5);
                finish();
            }
        }).show();
    }

    public final void toggleSound() {
        // The flag is flipped first, so the branch below reflects the new state: icon, player
        // volume and report all follow it.
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
            reportEvent.reportSoundOn(videoBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
            reportEvent.reportSoundOff(videoBean);
        }
    }

    /**
     * 广告点击处理
     **/
    public final void handleClickAction() {
        if (videoBean == null || reportEvent == null) {
            return;
        }
        // When AppUtil.handleDeepLink returns false the app-link report is sent and nothing else
        // runs; only a true result continues to the download or landing-page handling.
        if (!AppUtil.handleDeepLink(this, videoBean.extra)) {
            reportEvent.reportAppLink(videoBean);
            return;
        }
        if (!StringUtil.isEmpty(videoBean.extra)) {
            // 深度链接
            reportEvent.reportDeepLink(videoBean);
        }
        if (videoBean.downloadType) {
            // 下载
            if (!StringUtil.isEmpty(videoBean.fileUrl)) {
                VideoService.startDownload(videoBean, reportEvent);
            }
        } else {
            // h5页面
            if (StringUtil.isEmpty(videoBean.landingPageUrl)) {
                return;
            }
            // The macro-expanded address is written back into the bean, so a later click expands
            // the already expanded address again.
            videoBean.landingPageUrl = MacroUtil.replace(videoBean.landingPageUrl, videoBean);
            // A landing page ending in ".apk" is treated as a download: it becomes the bean's
            // fileUrl and goes to VideoService like a regular download.
            if (videoBean.landingPageUrl.endsWith(".apk")) {
                // h5页面但是是一个下载链接，把它看做下载处理
                videoBean.fileUrl = videoBean.landingPageUrl;
                VideoService.startDownload(videoBean, reportEvent);
            } else {
                // 打开网页
                openWebAd(videoBean.landingPageUrl, false, false);
            }
        }
    }

}
