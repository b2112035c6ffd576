// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: an empty banner view that, once made, answers onAdFailed on the main looper.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    /** The banner requests as soon as it is made; the answer comes once the caller has set its listener. */
    public AdView(Context context, String adPlaceId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed("no ad: stand-in SDK");
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /** Registers the app id; nothing is registered anywhere. */
    public static void c(Context context, String appId) {
    }
}
