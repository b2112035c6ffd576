/*
 * Shows one ad passed in the intent as a serialized bean, either as an image loaded with Glide or
 * as a video in the custom video view, and reports its lifecycle. onCreate reads the bean, binds
 * the views, reports the show and then picks the image or video path by creative type. Clicks,
 * closes, mute toggles and video playback events go to the bean's report object and post numbered
 * status events on the shared EventBus. The video listener also sizes the player once from the
 * first reported video dimensions.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.video.QYVideoView;

import java.io.Serializable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.bus.EventBus;
import com.calsator.libs.bus.EventListener;
import com.calsator.libs.macro.MacroUtil;
import com.calsator.libs.utils.AdActionUtil;
import com.calsator.libs.utils.AppUtil;
import com.calsator.libs.utils.DisplayUtil;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.video.VideoListener;

/**
 * Fields are assigned in onCreate; most methods after initBeanData assume flashBean and
 * reportEvent are set.
 */
public class DialogAdvertActivity extends Activity implements View.OnClickListener {

    public ImageView flashView;
    public ImageButton soundButton;
    public QYVideoView videoView;
    public ImageView closeButton;
    public FlashBean flashBean;
    public Context context;
    public DialogCallbackEvent callbackEvent;
    /**
     * Starts muted; toggleSound flips it, and the video listener reapplies it on every start.
     */
    public boolean soundOn = false;
    /**
     * Guards reportClose so the close report is sent at most once.
     */
    public boolean reported = false;
    public FlashReportEvent reportEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_dialog_advert);

        context = this;

        initBeanData();
        // No bean was passed: the activity is already finishing
        if (flashBean == null) {
            return;
        }

        initView();

        initData();
    }


    /**
     * The listener is registered before the bean null check, so the unconditional unregister in
     * onDestroy always has a matching registration.
     */
    public final void initBeanData() {
        EventBus.getInstance().register(callbackListener);
        Serializable serializable = getIntent().getSerializableExtra("bean");
        flashBean = (FlashBean) serializable;
        if (flashBean == null) {
            finish();
            return;
        }
        // The type is set before the report event is built, so the reporter gets type 3.
        flashBean.type = 3;
        reportEvent = new FlashReportEvent((flashBean.type));
        // A video creative needs no preview image; for an image creative finish() does not end
        // onCreate, so with a non-null bean initView and initData still run.
        if (flashBean.creativeType != 8 && StringUtil.isEmpty(flashBean.getPreviewImageUrl())) {
            finish();
        }

    }

    /**
     * Reuses one DialogCallbackEvent instance, changing only its type before each post.
     */
    public final void sendCallbackEvent(int status) {
        if (callbackEvent == null) {
            callbackEvent = new DialogCallbackEvent();
        }
        callbackEvent.setEventType(status);
        EventBus.getInstance().post(callbackEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up touches are recorded on the bean before normal dispatch; the null check
        // covers touches arriving when no bean was loaded.
        if (flashBean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flashBean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    flashBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void initView() {
        flashView = findViewById(R.id.iv_flash);
        closeButton = findViewById(R.id.iv_close);
        soundButton = findViewById(R.id.bn_sound);
        videoView = findViewById(R.id.dialog_video);

        flashView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);

    }

    public final void initData() {
        // The show is reported before any content loads, so it is sent even if the image or video
        // later fails.
        reportEvent.reportShow(flashBean);
        if (flashBean.creativeType == 8) {
            playVideo();
        } else {
            loadImage();
        }
    }

    public final void loadImage() {
        // The image path hides the video view and the sound button, which only apply to video.
        flashView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);
        String imageUrl = flashBean.getPreviewImageUrl();
        Glide.with(this).load(imageUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = (Drawable) resource;
                if (drawable != null) {
                    flashView.setImageDrawable(drawable);
                    recordViewSize();
                    // For images, status 6 is posted only after the drawable is set; the video
                    // path posts it from the listener's onShow instead.
                    sendCallbackEvent(6);
                }
            }
        });
    }

    public final void recordViewSize() {
        // The 50 ms delay lets layout measure the image view first; measuring straight after
        // setImageDrawable could still give the old size. The measured width goes into position
        // and the height into state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flashBean != null) {
                    flashBean.position = flashView.getMeasuredWidth();
                    flashBean.state = flashView.getMeasuredHeight();
                    LogUtils.debugTag("AdLog", "插屏广告:width=" + flashBean.position + ";height=" + flashBean.state);
                }
            }
        }, 50);
    }

    public final void playVideo() {
        flashView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        soundButton.setVisibility(View.VISIBLE);
        videoView.setUp(flashBean.materialUrl, adListener);
        videoView.startPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is controlled through static methods, so it is resumed and paused alongside
        // the activity only for creative type 8.
        if (flashBean != null && flashBean.creativeType == 8) {
            QYVideoView.resumePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (flashBean != null && flashBean.creativeType == 8) {
            QYVideoView.pausePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // The player is paused before it is released, and only for creative type 8.
        if (flashBean != null && flashBean.creativeType == 8) {
            QYVideoView.pausePlayer();
            QYVideoView.releasePlayer();
        }
        // Status 5 is posted on every destroy, so a close through the button posts it here as well
        // as in onClick.
        sendCallbackEvent(5);
        reportClose();
        EventBus.getInstance().unregister(callbackListener);
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (flashBean != null && flashBean.creativeType == 8) {
            // The player gets the back press first, then super finishes the activity.
            QYVideoView.handleBackPress();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {

            sendCallbackEvent(5);
            finish();

        } else if (i == R.id.iv_flash) {
            handleAdClick();

        } else if (i == R.id.bn_sound) {
            toggleSound();

        }

    }

    public final void handleAdClick() {
        if (flashBean == null || reportEvent == null) {
            return;
        }

        // Macros are replaced in place before any report or action, so later reports and landing
        // pages see the expanded URLs.
        flashBean.extraUrl = MacroUtil.replace(flashBean.extraUrl, flashBean);
        flashBean.downUrl = MacroUtil.replace(flashBean.downUrl, flashBean);

        sendCallbackEvent(4);
        //click
        reportEvent.reportClick(flashBean);
        // Only a true result from the deep-link handler continues; a false result reports the
        // failure and skips the click handling below.
        if (!AppUtil.handleDeepLink(context, flashBean.deepLink)) {
            reportEvent.reportDeepLinkFail(flashBean);
            return;
        } else {
            // The deep-link start is reported only when a link is actually present.
            if (!StringUtil.isEmpty(flashBean.deepLink)) {
                reportEvent.reportDeepLinkStart(flashBean);
            }
        }
        // GDT ads take a separate click handler; both handlers get the report event and the
        // DialogService class.
        if (PlatformGDT.isGdtAd(flashBean)) {
            AdActionUtil.handleGdtClick(context, flashBean, reportEvent, DialogService.class);
        } else {
            AdActionUtil.handleClick(context, flashBean, reportEvent, DialogService.class);
        }

    }

    public final void reportClose() {
        if (reported) {
            return;
        }
        if (flashBean == null || reportEvent == null) {
            return;
        }
        reported = true;
        reportEvent.reportClose(flashBean);
    }

    /**
     * Each toggle updates the icon, the player and the report, so the three stay in step with
     * soundOn.
     */
    public final void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);

            reportEvent.reportUnmute(flashBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);

            reportEvent.reportMute(flashBean);
        }
    }

    /**
     * With isBackWeb the intent also carries type 1. The bean is converted to an advert model
     * together with its report event before being attached.
     */
    public final void openWebAd(String url, boolean isBackWeb) {
        Intent intent = new Intent(DialogAdvertActivity.this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (isBackWeb) {
            intent.putExtra("type", 1);
        }
        if (flashBean != null) {
            intent.putExtra("bean", flashBean.toAdvertModel(reportEvent));
        }
        reportEvent.reportOpenLanding(flashBean);
        startActivity(intent);
    }

    /**
     * Has no overrides; it exists only to be registered and unregistered with the bus.
     */
    public EventListener callbackListener = new EventListener() {
    };

    /**
     * Called when a video completes: an auto-landing bean with a non-empty extraUrl opens that
     * URL; otherwise a non-empty extra opens with the back-web flag; if both are empty nothing
     * opens.
     */
    public final void openAdTarget() {
        if (flashBean == null) {
            return;
        }
        String extraUrl = flashBean.extraUrl;
        String extra = flashBean.extra;
        if (flashBean.autoLanding && !StringUtil.isEmpty(extraUrl)) {
            openWebAd(extraUrl, false);
        } else {
            if (!StringUtil.isEmpty(extra)) {
                openWebAd(extra, true);
            }
        }
    }

    //设置视频播放相关监听，并处理相应的事件回调
    public VideoListener adListener = new VideoListener() {
        // Computed once when the activity instance is built. On a 1080x1920 screen this gives a
        // size box of 864 by 1344.
        public int maxWidth = (int) (DisplayUtil.getScreenWidth() * 0.8);
        public int maxHeight = (int) (DisplayUtil.getScreenHeight() * 0.7);
        // Set by any pause and cleared only on completion, so every start after a pause also
        // reports a resume.
        public boolean paused = false;
        public boolean sizeRecorded = false;

        @Override
        public void onShow() {
            sendCallbackEvent(6);
        }

        @Override
        public void onClick() {

            handleAdClick();
        }

        @Override
        public void onStart() {
            // The current mute state is reapplied because the sound button may have been toggled
            // before playback began.
            videoView.setSoundOn(soundOn);
            reportEvent.reportVideoStart(flashBean);
            if (paused) {
                reportEvent.reportVideoResume(flashBean);
            }
        }

        @Override
        public void onPause() {
            //暂停时上报
            paused = true;
            reportEvent.reportVideoPause(flashBean);
        }

        @Override
        public void onComplete() {
            //播放完成时上报
            reportEvent.reportVideoComplete(flashBean);
            // The landing target opens right after the completion report.
            openAdTarget();
            paused = false;
        }

        @Override
        public void onError(String errorMsg) {
            // On an error playback is paused and the error reported; the dialog stays open.
            QYVideoView.pausePlayer();
            reportEvent.reportVideoError(flashBean);
        }

        @Override
        public void onProgress(int currentProgress, int videoDuration, int progressLength) {
            //上报播放进度
            reportEvent.reportProgress(flashBean, currentProgress);
        }

        // Sizes the player to fit inside the maxWidth by maxHeight box while keeping the video's
        // aspect ratio.
        @Override
        public void onVideoSize(int width, int height) {
            //播放时的宽高

            if (sizeRecorded) {
                // 只设置一次宽高的布局参数
                return;
            }

            sizeRecorded = true;

            // A zero or negative dimension falls back to the full box, because the scaling below
            // would be meaningless or divide by zero.
            if (width < 1 || height < 1) {
                //设置默认尺寸

                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, maxHeight)));
                return;
            }

            // With the 864 by 1344 box, a 1280x720 video gets width 864 and height 864*720/1280 =
            // 486.
            if (width >= height) {
                //横屏
                int finalHeight = (int) (maxWidth * height * 1f / width);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, finalHeight)));
            } else {
                // A 720x1280 video gets height 1344 and width 1344*720/1280 = 756.
                int finalWidth = (int) (maxHeight * width * 1f / height);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(finalWidth, maxHeight)));
            }
        }
    };
}
