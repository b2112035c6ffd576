package com.calsator.libs.open;

/**
 * Ready = shown, success = loaded.
 */
public interface QYSplashListener {
    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdError(int code, String msg);
}
