/*
 * Wraps a NativeAdLoader that either constructor creates, with a null AdParameter when none is
 * given. loadAd, showAd, onDestroy and the onResume/onPause lifecycle calls are all forwarded to
 * that loader, so a host activity calls the lifecycle methods from its own.
 */
package com.calsator.libs.open;

import android.app.Activity;

import ad.interstitial.NativeAdLoader;

public class QYNativeAd {
    public NativeAdLoader mInstance;
    public Activity context;
    public QYNativeListener listener;
    public AdParameter mAdParameter;

    /**
     * Same as the five-argument constructor with a null AdParameter.
     */
    public QYNativeAd(Activity context, String id, String key, QYNativeListener listener) {
        this.context = context;
        this.listener = listener;
        mInstance = new NativeAdLoader(context, id, key, listener, null);
    }

    public QYNativeAd(Activity context, String id, String key, QYNativeListener listener, AdParameter adParameter) {
        this.context = context;
        this.listener = listener;
        mInstance = new NativeAdLoader(context, id, key, listener, adParameter);
    }

    public void loadAd() {
        mInstance.loadAd();
    }

    public void showAd() {
        mInstance.showAd();
    }

    public void onResume() {
        if (mInstance != null) {
            mInstance.onResume();
        }
    }

    public void onPause() {
        if (mInstance != null) {
            mInstance.onPause();
        }
    }

    public void onDestroy() {
        mInstance.destroy();
    }
}
