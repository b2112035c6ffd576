/*
 * Provides default ad event callbacks that log success, error, click and close through LogUtils
 * under one tag, and do nothing on render success or failure. Being abstract, it lets subclasses
 * override only the events they need.
 */
package e.k.c.listener;

import android.view.View;

import com.calsator.libs.open.QYNativeListenerExtend;

import app.util.LogUtils;

public abstract class FlashAdListener implements QYNativeListenerExtend {
    public FlashAdListener() {
    }

    @Override
    public void onAdSuccess() {
        LogUtils.debugTag("OnFlashListenerImpl", "onAdSuccess!");
    }

    @Override
    public void onAdError(int code, String s) {
        // Only the message is logged; the error code is not included.
        LogUtils.error("OnFlashListenerImpl", "onAdError, errorMsg: " + s);
    }

    @Override
    public void onAdClick() {
        LogUtils.debugTag("OnFlashListenerImpl", "onAdClick!");
    }

    @Override
    public void onAdClose() {
        LogUtils.debugTag("OnFlashListenerImpl", "onAdClose!");
    }

    @Override
    public void onRenderSuccess(View view) {
    }

    @Override
    public void onRenderFail(View view) {
    }
}
