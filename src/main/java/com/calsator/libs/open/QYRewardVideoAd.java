/*
 * Facade over a RewardAdLoader created in the constructor. loadAd and showAd forward to it, and
 * isAdEnable returns the loader's isAdAvailable, so callers can check it before showing.
 */
package com.calsator.libs.open;

import android.app.Activity;

import ad.interstitial.RewardAdLoader;

public class QYRewardVideoAd {
    public QYRewardVideoListener listener;
    public Activity context;
    public RewardAdLoader mInstance;
    public String id;
    public String key;

    public QYRewardVideoAd(Activity activity, String id, String key, QYRewardVideoListener listener) {
        this.context = activity;
        this.id = id;
        this.key = key;
        this.listener = listener;
        mInstance = new RewardAdLoader(activity, id, key, listener);
    }


    public void loadAd() {
        mInstance.loadAd();
    }

    public void showAd() {
        mInstance.show();
    }

    public boolean isAdEnable() {
        return mInstance.isAdAvailable();
    }
}
