package com.calsator.libs.open;

/**
 * Ready = shown, success = loaded.
 */
public interface QYInterstitialListener {
    void onAdReady();

    void onAdSuccess();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String msg);
}
