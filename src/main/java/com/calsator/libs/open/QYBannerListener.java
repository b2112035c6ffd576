package com.calsator.libs.open;

/**
 * Ready = shown, success = loaded.
 */
public interface QYBannerListener {
    void onAdSuccess();

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String msg);
}
