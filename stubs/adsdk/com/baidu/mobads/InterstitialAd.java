// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: an interstitial whose load answers onAdFailed on the main looper.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed("no ad: stand-in SDK");
            }
        });
    }

    /** Nothing is ever loaded. */
    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
    }
}
