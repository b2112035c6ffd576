/*
 * Self-served native ad. The constructor creates a NativeAdViewOwn that takes the container's
 * layout params. loadAd asks ApiClient for ad data of width by height, keeps the first parsed
 * FlashBean in mBean and reports success or an ErrorCode to the listener. showAd binds mBean into
 * the view and relays the view's callbacks. Because the two steps share only mBean, calling showAd
 * before a load has succeeded binds whatever mBean holds, which is null at first. Closing the ad
 * empties the container.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.widget.NativeAdViewOwn;

import com.calsator.libs.config.ErrorFactory;
import app.http.ApiClient;
import app.http.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自营广告
 */
public class QYNativeAdOwn {
    public Context context;
    public ViewGroup viewGroup;
    public QYNativeListener listener;
    public String id, key;
    public FlashBean mBean;
    public NativeAdViewOwn mediaAdView;

    /**
     * Requested ad size, sent with the load request; the short constructor passes 0 for both.
     */
    public int width;
    public int height;

    public QYNativeAdOwn(Context context, ViewGroup viewGroup, String id, String key, QYNativeListener listener) {
        this(context, viewGroup, id, key, listener, 0, 0);
    }

    public QYNativeAdOwn(Context context, ViewGroup viewGroup, String id, String key, QYNativeListener listener, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.viewGroup = viewGroup;
        this.id = id;
        this.key = key;
        this.listener = listener;
        initView();
    }

    /**
     * Reads the height from the view, which loadAd adjusts with adjustHeightForType once a bean
     * arrives.
     */
    public int getAdHeight() {
        return mediaAdView.getViewHeight();
    }

    public NativeAdViewOwn getMediaAdViewOwn() {
        return mediaAdView;
    }

    private void initView() {
        mediaAdView = new NativeAdViewOwn(context, null);
        // setLayoutParams rejects null, so viewGroup needs layout params at construction time.
        mediaAdView.setLayoutParams(viewGroup.getLayoutParams());
    }

    public void loadAd() {
        ApiClient.getInstance().requestSplash(id, key, width, height, new ResultCallback() {

            // Shared by every callback of one request and created on first use.
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int id, String message) {
                // Only the first parsed bean is used; a null or empty list, or a null first
                // element, is reported as NO_DATA.
                List<FlashBean> result = FlashBean.parseList(message);

                if (result != null && !result.isEmpty()) {
                    mBean = result.get(0);
                    if (mBean != null) {
                        mediaAdView.adjustHeightForType(mBean);
                        // Event type 1 means success; type 2 means error and needs a non-null
                        // ErrorCode.
                        sendVideoEventBus(1, null, null);
                    } else {
                        sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    }

                } else {
                    //无数据
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                }
            }

            @Override
            public void onError(int id, int errorCode, String errMsg) {
                // ErrorFactory turns the server's code and message into the ErrorCode that is
                // reported.
                sendVideoEventBus(2, errMsg, ErrorFactory.create(errorCode, errMsg));
            }

            private void sendVideoEventBus(int eventType, String message, ErrorCode errorCode) {
                // With no listener, nothing is recorded in eventBean either.
                if (listener == null) {
                    return;
                }
                if (eventBean == null) {
                    eventBean = new DialogCallbackEvent();
                }

                eventBean.setEventType(eventType);
                eventBean.setMessage(message);

                // Any other event type is recorded in eventBean but triggers no callback.
                switch (eventType) {
                    case 1:
                        listener.onAdSuccess();
                        break;

                    case 2:
                        // The listener receives the ErrorCode's own code and message; the message
                        // argument only reaches eventBean.
                        listener.onAdError(errorCode.getCode(), errorCode.getMessage());
                        break;
                }
            }
        });
    }

    public void showAd() {
        // Showing makes no request; it only binds the bean from the last load.
        load();
    }

    private void load() {
        mediaAdView.bindAd(mBean, new QYNativeListenerExtend() {

            @Override
            public void onAdError(int code, String errMsg) {
                if (listener != null) {
                    listener.onAdError(code, errMsg);
                }
            }

            @Override
            public void onAdClose() {
                // Removes every child of the container, not only this ad's view, before the
                // listener is told.
                viewGroup.removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            // The view's render failure is not passed on to the caller.
            @Override
            public void onRenderFail(View view) {

            }

            // Success was already reported by loadAd, so the view's success is not forwarded
            // again.
            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onRenderSuccess(View view) {
                if (listener != null) {
                    listener.onRenderSuccess(view);
                }
            }

            @Override
            public void onAdViewLoadFailed(int code, @Nullable Drawable errorDrawable, @NonNull List<String> failedMonitorUrls) {
                // Extended view-load callbacks reach the caller only when its listener also
                // implements QYNativeListenerExtend.
                if (listener != null && listener instanceof QYNativeListenerExtend) {
                    ((QYNativeListenerExtend) listener).onAdViewLoadFailed(code, errorDrawable, failedMonitorUrls);
                }
            }

            @Override
            public void onAdViewLoadSuccess(int code, @NonNull WeakReference<List<Drawable>> nativeDrawable, @NonNull List<String> monitorUrls, @Nullable List<String> clickUrls) {
                if (listener != null && listener instanceof QYNativeListenerExtend) {
                    ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(code, nativeDrawable, monitorUrls, clickUrls);
                }
            }
        });
    }
}
