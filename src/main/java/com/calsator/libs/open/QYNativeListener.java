/*
 * Callbacks an ad reports to its host: load success or error, rendering, click and close.
 */
package com.calsator.libs.open;

import android.view.View;

public interface QYNativeListener {

    void onAdSuccess();

    void onRenderFail(View view);

    void onRenderSuccess(View view);

    void onAdError(int code, String message);

    void onAdClick();

    void onAdClose();
}
