// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: a reward video whose load answers onError on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.NO_AD));
    }

    /** Nothing was loaded, so nothing shows. */
    public void showAD() {
    }

    public boolean hasShown() {
        return false;
    }
}
