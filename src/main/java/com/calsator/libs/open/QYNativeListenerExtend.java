package com.calsator.libs.open;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A native ad listener that also hears how the ad's images loaded.
 */
public interface QYNativeListenerExtend extends QYNativeListener {

    void onAdViewLoadFailed(int code, @Nullable Drawable errorDrawable, @NonNull List<String> failedUrls);

    void onAdViewLoadSuccess(int code, @NonNull WeakReference<List<Drawable>> drawables, @NonNull List<String> successUrls,
                             @Nullable List<String> failedUrls);
}
