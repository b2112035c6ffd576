// The project's plain stand-in for the Umeng SDK (com.umeng.analytics), not served by any registry here: page statistics, of which nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
