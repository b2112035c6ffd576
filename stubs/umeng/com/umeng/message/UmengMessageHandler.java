// The project's plain stand-in for the Umeng SDK (com.umeng.message), not served by any registry here: builds the notification for a pushed message (none arrives).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** null: the message gets no notification of its own. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /** The message carries no large icon here. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return null;
    }

    /** The app's own icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
