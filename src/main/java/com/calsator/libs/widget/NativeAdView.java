package com.calsator.libs.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.video.QYVideoView;

/**
 * The own native ad of the mediated native ad (QYNativeAd): the own native view, fed with the loaded ad.
 */
public class NativeAdView extends NativeAdViewOwn {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdData(FlashBean bean, QYNativeListener listener) {
        bindAd(bean, listener);
    }

    public void pause() {
        QYVideoView.pausePlayer();
    }

    public void resume() {
        QYVideoView.resumePlayer();
    }

    public void destroy() {
        removeAllViews();
    }
}
