/*
 * Thin facade over InterstitialAdLoader. The constructor creates the loader at once from the id,
 * key, listener and optional AdParameter, and loadAd, showAd and onDestroy forward to that loader.
 */
package com.calsator.libs.open;

import android.app.Activity;

import ad.interstitial.InterstitialAdLoader;

public class QYInterstitialAd {
    public InterstitialAdLoader mInstace;
    public Activity context;
    public String id;
    public String key;
    public QYInterstitialListener listener;

    public QYInterstitialAd(Activity context, String id, String key, QYInterstitialListener listener) {
        // The four-argument form passes a null AdParameter on to the loader.
        this(context, id, key, listener, null);
    }

    public QYInterstitialAd(Activity context, String id, String key, QYInterstitialListener listener, AdParameter parameter) {
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
        mInstace = new InterstitialAdLoader(context, id, key, listener, parameter);
    }

    public void loadAd() {
        mInstace.load();
    }

    public void showAd() {
        mInstace.show();
    }

    public void onDestroy() {
        mInstace.destroy();
    }
}
