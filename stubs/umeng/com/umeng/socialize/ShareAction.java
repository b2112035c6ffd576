// The project's plain stand-in for the Umeng SDK (com.umeng.socialize), not served by any registry here: a share.
// share() answers onError on the main looper, as the stand-in reaches no platform; nothing is sent.
// The app's ShareUtils.share (InviteActivity) shares through it.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform,
                    new UnsupportedOperationException("sharing is not available: stand-in SDK")));
        }
    }
}
