// The project's plain stand-in for the Umeng SDK (com.umeng.message), not served by any registry here: handles a tap on a pushed notification (none arrives).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
