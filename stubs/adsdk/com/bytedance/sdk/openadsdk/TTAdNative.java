// The project's plain stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk, not served by any registry here: every load answers "no ad" through the listener's onError, posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class TTAdNative {
    private static final int NO_AD = -1;
    private static final String NO_AD_MESSAGE = "no ad: stand-in SDK";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    private void noExpressAd(final NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
