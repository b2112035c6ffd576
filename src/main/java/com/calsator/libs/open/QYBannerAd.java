package com.calsator.libs.open;

import android.app.Activity;
import android.view.ViewGroup;

import ad.interstitial.BannerAd;

public class QYBannerAd {

    public BannerAd mInstance;

    public Activity context;
    public QYBannerListener listener;
    public AdParameter mAdParameter;

    public QYBannerAd(Activity activity, ViewGroup viewGroup, String id, String key, QYBannerListener listener) {
        // Without an explicit adType, both default type names are passed on in this order.
        this(activity, viewGroup, id, key, listener, "ylh_sdk", "csj_sdk");
    }

    /**
     * 广告默认初始化
     * @param activity
     * @param viewGroup
     * @param id
     * @param key
     * @param listener
     * @param adType "ylh_sdk","csj_sdk"
     */
    public QYBannerAd(Activity activity, ViewGroup viewGroup, String id, String key, QYBannerListener listener, String... adType) {
        this.context = activity;
        this.listener = listener;
        mInstance = new BannerAd(activity, viewGroup, id, key, listener, adType);
    }

    /**
     * 广告自定义尺寸初始化
     * @param activity
     * @param viewGroup
     * @param id
     * @param key
     * @param listener
     * @param adParameter 可选 put {@link AdParameter.Builder}
     * @param adType "ylh_sdk","csj_sdk"
     */
    public QYBannerAd(Activity activity, ViewGroup viewGroup, String id, String key, QYBannerListener listener, AdParameter adParameter, String... adType) {
        this.context = activity;
        this.listener = listener;
        mInstance = new BannerAd(activity, viewGroup, id, key, listener, adParameter, adType);
    }

    /**
     * Skips the call when mInstance is null.
     */
    public void onDestroy() {
        if (mInstance != null) {
            mInstance.destroy();
        }
    }
}
