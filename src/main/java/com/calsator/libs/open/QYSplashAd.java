/*
 * Splash ad that hands the container, id, key and listener to a SplashAdController at
 * construction. The host's onResume, onPause and onDestroy forward to resumeAd, pauseAd and
 * destroyAd.
 */
package com.calsator.libs.open;

import android.app.Activity;
import android.view.ViewGroup;

import ad.interstitial.SplashAdController;

/**
 * 开机广告
 */
public class QYSplashAd {
    public SplashAdController mInstance;
    public QYSplashListener listener;
    public Activity context;

    public QYSplashAd(Activity context, ViewGroup adContainer, String id, String key, QYSplashListener listener) {
        mInstance = new SplashAdController(context, adContainer, id, key, listener);
    }

    public void onResume() {
        mInstance.resumeAd();
    }

    public void onPause() {
        mInstance.pauseAd();
    }

    public void onDestroy() {
        mInstance.destroyAd();
    }
}
