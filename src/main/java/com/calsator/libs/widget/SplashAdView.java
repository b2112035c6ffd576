/*
 * Shows one splash ad fetched from the server, either as an image with a timed skip countdown or
 * as a video with a sound toggle, and reports its lifecycle to the caller's SplashCallback. loadAd
 * sends the request with this view as the ResultCallback. onSuccess checks the first FlashBean,
 * fixes the countdown length, creates the FlashReportEvent and calls showContent, which takes the
 * video path for creativeType 8 and the image path otherwise. The countdown timer, video progress,
 * the skip button, video errors and clicks all end in finishAd, skipAd or onAdClicked. The clicked
 * flag stops a timeout from closing an ad the user has already tapped.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.video.QYVideoView;

import com.bumptech.glide.Glide;
import com.calsator.libs.bus.EventListener;
import com.calsator.libs.bus.EventBus;
import app.http.ApiClient;
import app.http.ResultCallback;
import com.calsator.libs.macro.MacroUtil;
import com.calsator.libs.utils.AdActionUtil;
import com.calsator.libs.utils.AppUtil;
import com.calsator.libs.utils.DisplayUtil;
import com.calsator.libs.config.ErrorFactory;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.video.VideoListener;

import java.util.List;

/**
 * 开屏广告
 */
public class SplashAdView extends FrameLayout implements View.OnClickListener, ResultCallback {

    public View mainLayout;
    public ImageView flashImage;
    public QYVideoView videoView;
    public ImageView iconImage;
    public ImageView logoImage;
    public Button skipButton;
    public View bottomLayout;
    public ImageButton soundButton;
    /**
     * May stay null; every notify helper checks it first, so the view still runs without a
     * callback.
     */
    public SplashCallback callback;
    /**
     * Null until a successful response, so touch recording, pause/resume, close reporting and
     * click handling all check it before use.
     */
    public FlashBean flashBean;
    public SkipCountDownTimer skipTimer;//倒计时
    public Context context;
    /**
     * Set in onSuccess to a value from 1 to 5; drives both the image timer and the video skip
     * label.
     */
    public int countdownSeconds = 0;//倒计时时长
    /**
     * Set by onAdClicked and reset by loadAd; the timer, video completion and video progress check
     * it and do not call finishAd once it is true.
     */
    public boolean clicked = false;//是否有点击
    /**
     * True only between the video's onStart and its click, error or completion; resumeVideo does
     * not resume the player while it is false.
     */
    public boolean playing = false;//是否正在播放
    /**
     * Starts false and is applied in the video's onStart, so a video starts muted unless the user
     * toggled sound first.
     */
    public boolean soundOn = false;//是否有声音
    /**
     * Created in onSuccess; while it is null, reportClose and onAdClicked do nothing.
     */
    public FlashReportEvent reportEvent;

    //确保不重复上报
    public boolean reported = false;

    /**
     * 开屏广告接口回调
     */
    public interface SplashCallback {

        /**
         * 点击广告后回调
         */
        void onAdFinished(boolean isFinish);

        /**
         * 请求广告数据成功
         */
        void onSuccess();

        /**
         * 请求广告数据失败
         */
        void onError(int errorCode, String errorMessage);

        /**
         * 开屏广告窗口显示或隐藏状态改变
         */
        void onVisibilityChanged();

        /**
         * 开屏广告关闭
         */
        void onClose();

    }

    /**
     * This is the constructor used when the view is inflated from XML, and it builds the whole
     * child tree at once.
     */
    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;

        // Registered here and unregistered in onDetachedFromWindow.
        EventBus.getInstance().register(eventListener);

        // attachToRoot is true, so the layout's children become children of this FrameLayout; the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.qys_splash_view, this, true);

        mainLayout = findViewById(R.id.layout_main);
        flashImage = findViewById(R.id.iv_flash);
        videoView = findViewById(R.id.flash_video);
        skipButton = findViewById(R.id.tv_time);
        soundButton = findViewById(R.id.bn_sound);
        bottomLayout = findViewById(R.id.layout_bottom);
        iconImage = findViewById(R.id.iv_icons);
        logoImage = findViewById(R.id.iv_logos);

        // The video, skip button and whole main layout stay hidden until showImageAd,
        // startCountdown or showVideo reveals them.
        videoView.setVisibility(GONE);
        skipButton.setVisibility(GONE);
        mainLayout.setVisibility(GONE);

        // One listener serves all four views; onClick picks the action by view id.
        flashImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    /**
     * Resetting clicked keeps a click on an earlier ad from suppressing auto-close. The callback
     * is stored before the request because results come back through onSuccess/onError on this
     * object.
     */
    public void loadAd(String appid,String posid, SplashCallback callback){
        clicked = false;
        this.callback = callback;

        ApiClient.getInstance().requestFlash(appid,posid,this);
    }

    /**
     * Stops the class-wide player through its static methods, then sends the close report if it
     * has not been sent yet.
     */
    public void release(){
        playing = false;

        QYVideoView.pausePlayer();
        QYVideoView.releasePlayer();

        reportClose();
    }

    /**
     * 暂停播放视频
     */
    public void pauseVideo() {
        // Only video creatives use the player, so image ads leave it alone.
        if (null != flashBean && flashBean.creativeType == 8) {
            QYVideoView.pausePlayer();
        }
    }

    /**
     * 恢复视频播放
     */
    public void resumeVideo() {
        if (null != flashBean && flashBean.creativeType == 8) {
            if (playing) {
                QYVideoView.resumePlayer();
            }
        }
    }

    public final void reportClose() {
        // Sends nothing before an ad has loaded, and sends at most once per view because reported
        // is never reset.
        if (reported || null == flashBean || null == reportEvent) {
            return;
        }

        reported = true;
        reportEvent.reportClose(flashBean);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The skip label skips the ad. The ad image and the bottom bar both count as a click on
        // the ad.
        if (id == R.id.tv_time) {
            skipAd();
        } else if (id == R.id.iv_flash) {
            onAdClicked();
        } else if (id == R.id.layout_bottom) {
            onAdClicked();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String message) {
        // A failed request is turned into an ErrorCode by ErrorFactory and passed on to the
        // callback.
        notifyError(ErrorFactory.create(errorCode, message));
    }

    @Override
    public void onSuccess(int requestCode, String data) {
        // Only the first item of the list is used; a null or empty list is reported as NO_DATA.
        List<FlashBean> bodyList = FlashBean.parseList(data);
        if (null == bodyList || bodyList.isEmpty()) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        flashBean = bodyList.get(0);
        if(null == flashBean){
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        //校验数据合法性
        if(flashBean.creativeType == 8){
            // A video creative needs materialUrl and any other type needs a preview image URL. If
            // it is missing, the error is reported and nothing is shown.
            if(StringUtil.isEmpty(flashBean.materialUrl)){
                notifyError(ErrorCode.NO_DATA);
                return;
            }

        }else{
            if(StringUtil.isEmpty(flashBean.getPreviewImageUrl())){
                notifyError(ErrorCode.NO_DATA);
                return;
            }
        }

        //初始化关键参数
        if(flashBean.showDuration > 0 && flashBean.showDuration < 5){
            // Example: showDuration 3 gives 3 seconds, while 0, a negative value or 7 falls back
            // to 5.
            countdownSeconds = flashBean.showDuration;
        }else{
            countdownSeconds = 5;
        }

        // type is set before reportEvent is built, because the report event is constructed from
        // it.
        flashBean.type = 1;
        flashBean.position = DisplayUtil.getPosition();
        flashBean.state = DisplayUtil.getState();

        reportEvent = new FlashReportEvent(flashBean.type);

        // The caller hears success before the show report and before any view becomes visible.
        notifySuccess();
        showContent();
    }

    /**
     * 展示广告内容
     */
    public final void showContent() {
        // The show is reported when display starts, before any image or video has loaded.
        reportEvent.reportShow(flashBean);

        if(flashBean.creativeType == 8){
            showVideo();
        }else{
            showImageAd();
        }
    }

    /**
     * 展示图片广告
     */
    public final void showImageAd() {
        // The image path hides the video and sound views. mainLayout becomes visible in
        // startCountdown.
        flashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(GONE);
        soundButton.setVisibility(GONE);

        String url = flashBean.getPreviewImageUrl();

        // Glide loads asynchronously, so the countdown below starts without waiting for the
        // images.
        Glide.with(this).load(url).into(flashImage);
        //显示ICON
        Glide.with(this).load(flashBean.iconUrl).into(iconImage);
        Glide.with(this).load(flashBean.logo).into(logoImage);

        //开始倒计时
        startCountdown();
    }

    /**
     * 播放视频广告
     */
    public final void showVideo() {
        // The video path creates no SkipCountDownTimer. Its skip label and its end are driven by
        // onProgress and onComplete.
        mainLayout.setVisibility(VISIBLE);
        flashImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        skipButton.setVisibility(VISIBLE);
        skipButton.setText("跳过");
        soundButton.setVisibility(VISIBLE);

        //加载视频封面
        Glide.with(this).load(flashBean.videoCoverUrl).centerCrop().into(videoView.getConverView());
        //开始视频播放
        videoView.setUp(flashBean.materialUrl, videoListener);
        videoView.startPlay();
    }

    public VideoListener videoListener = new VideoListener() {
        @Override
        public void onStart() {
            playing = true;

            // Reapplies the current sound choice, so a toggle made before playback starts takes
            // effect.
            videoView.setSoundOn(soundOn);
            reportEvent.reportVideoStart(flashBean);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onClick() {
            // A tap on the video pauses it and is handled like a click on the ad image.
            playing = false;

            QYVideoView.pausePlayer();

            //结束广告
            onAdClicked();
        }

        @Override
        public void onError(String error) {
            // A playback error closes the ad through skipAd, which also releases the player.
            playing = false;
            QYVideoView.pausePlayer();

            //结束广告
            skipAd();

        }

        @Override
        public void onComplete() {
            playing = false;

            // Completion is always reported; the ad closes only if it has not been clicked.
            reportEvent.reportVideoComplete(flashBean);

            if (!clicked) {
                //结束广告
                finishAd();
            }
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onProgress(int totalTime, int currentPosition, int totalDuration) {
            // Progress before the first second is ignored, so the label keeps its initial text.
            if (currentPosition < 1) {
                return;
            }

            // When the video is longer than the countdown, the label counts the countdown down,
            // and a value below 1 ends the ad. Example: with countdownSeconds 5 and totalDuration
            // 8, position 4 gives 5 - 4 = 1 and shows 跳过1s, while position 5 gives 0, which
            // pauses and finishes.
            if (totalDuration > countdownSeconds) {
                int customPosition = countdownSeconds - currentPosition;
                if (customPosition < 1) {
                    QYVideoView.pausePlayer();

                    skipButton.setVisibility(GONE);

                    if (!clicked) {
                        //结束广告
                        finishAd();
                    }
                }
                skipButton.setText("跳过" + customPosition + "s");
            } else {
                // When the video is no longer than the countdown, the label shows the elapsed
                // seconds instead, and the ad ends through onComplete.
                skipButton.setText("跳过" + currentPosition + "s");
            }
        }

        @Override
        public void onInfo(int length, int currentPos) {

        }
    };

    /**
     * All four notify helpers forward to the callback only when one is set.
     */
    public final void notifySuccess() {
        if (null != callback) {
            callback.onSuccess();
        }
    }

    public final void notifyError(ErrorCode code) {
        if (null != callback) {
            callback.onError(code.getCode(), code.getMessage());
        }
    }

    public final void notifyAdFinished(boolean isFinish) {
        if (null != callback) {
            callback.onAdFinished(isFinish);
        }
    }

    public final void notifyVisibility() {
        if (null != callback) {
            callback.onVisibilityChanged();
        }
    }

    /**
     * Reports the close (at most once) and then calls onClose. It does not cancel the timer or
     * stop the player; skipAd does both.
     */
    public final void finishAd() {

        reportClose();

        if (null != callback) {
            callback.onClose();
        }
    }

    /**
     * 记录按下与抬起的触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before an ad is loaded, touches pass straight through without being recorded.
        if (flashBean == null) {
            return super.dispatchTouchEvent(ev);
        }

        // Only press (true) and release (false) are recorded on the bean. The event always goes on
        // to super, so child click listeners still fire.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                flashBean.recordTouch(ev, true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                flashBean.recordTouch(ev, false);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void skipAd() {
        // Finishes first, then cancels the timer so it cannot call finishAd a second time, then
        // releases the player for video creatives.
        finishAd();

        if (skipTimer != null) {
            skipTimer.cancel();
        }
        if (null != flashBean && flashBean.creativeType == 8) {
            QYVideoView.pausePlayer();
            QYVideoView.releasePlayer();
        }
    }

    public final void onAdClicked() {
        if (null != flashBean && null != reportEvent) {
            // Macros are replaced with values from flashBean, and the result is written back into
            // the same fields.
            flashBean.extraUrl = MacroUtil.replace(flashBean.extraUrl, flashBean);
            flashBean.downUrl = MacroUtil.replace(flashBean.downUrl, flashBean);
            // Set before any handling, so the timer or video progress will not close the ad while
            // the click is processed.
            clicked = true;

            reportEvent.reportClick(flashBean);

            //是否支持deeplink
            boolean isSupportDeeplink = AppUtil.handleDeepLink(context, flashBean.deepLink);
            // When the deep-link check fails, only the deep-link report is sent and the ad is
            // dismissed at once, since nothing was opened; no other click handling runs.
            if (!isSupportDeeplink) {
                reportEvent.reportDeepLinkFail(flashBean);
                notifyAdFinished(false);
                return;
            }

            if (!StringUtil.isEmpty(flashBean.deepLink)) {
                //上报匹配deeplink
                reportEvent.reportDeepLinkStart(flashBean);
            }
            // Stays false on the GDT path. Otherwise it is true only when resolveKind returns 2 or
            // 3, and it is passed to onAdFinished.
            boolean isFinish = false;
            boolean isGdtAd = PlatformGDT.isGdtAd(flashBean);
            //广点通广告
            if (isGdtAd) {
                AdActionUtil.handleGdtClick(context, flashBean, reportEvent, FlashService.class);
            }else{
                int ctaType = flashBean.resolveKind();
                isFinish = ctaType == 2 || ctaType == 3;

                AdActionUtil.handleClick(context, flashBean, reportEvent, FlashService.class);
            }

            notifyAdFinished(isFinish);
        }
    }

    public final void toggleSound() {
        // Changes both the icon and the player at once. If the video has not started yet, onStart
        // applies soundOn again.
        soundOn = !soundOn;

        if(soundOn){
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
        }else{
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        mainLayout.setVisibility(VISIBLE);
        // The timer is created only once; a second call only makes the layout visible. Example: 5
        // seconds gives a 5000 ms timer ticking every 1000 ms.
        if (skipTimer == null) {
            skipTimer = new SkipCountDownTimer(1000L * countdownSeconds, 1000L);
            skipTimer.start();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        LogUtils.debugTag("splash", "splash:onWindowVisibilityChanged=" + visibility);

        //监听页面变化
        notifyVisibility();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtils.debugTag("splash", "splash:onDetachedFromWindow");

        // Cleanup on detach: unregisters the listener, cancels any timer, and stops and releases
        // the shared player.
        EventBus.getInstance().unregister(eventListener);
        if (skipTimer != null) skipTimer.cancel();

        QYVideoView.pausePlayer();
        QYVideoView.releasePlayer();
    }

    /**
     * Inner class, so it drives the outer view's skip button and clicked state directly.
     */
    public class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Making the button visible here means creating the timer is enough to show it.
            skipButton.setVisibility(VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            // The +1 rounds up. Example: 4300 ms left gives 4 + 1, shown as 跳过5s, and 800 ms left
            // gives 跳过1s.
            skipButton.setText("跳过" + (seconds + 1) + "s");
        }

        @Override
        public void onFinish() {
            cancel();

            // When time runs out, the skip button is hidden and the ad closes unless it was
            // clicked.
            skipButton.setVisibility(GONE);

            //不是点击就执行这个方法
            if (!clicked) {
                //结束广告
                finishAd();
            }
        }

    }

    /**
     * Has no overrides. This is the object registered in initView and unregistered on detach.
     */
    public EventListener eventListener = new EventListener() {

    };
}
