package com.calsator.libs.open;

/**
 * Ready = shown, success = loaded.
 */
public interface QYRewardVideoListener {
    void onAdSuccess();

    void onAdReady();

    void onAdVideoCompletion();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String msg);
}
