// The project's plain stand-in for the iBookStar book-store SDK (com.iBookStar.views), not served by any registry here: its settings.
package com.iBookStar.views;

import android.content.Context;

public final class YmConfig {
    private YmConfig() {
    }

    /** The stand-in joins no store, so the app id is not needed. */
    public static void initNovel(Context context, String appId) {
    }

    /** Colours of the store pages' title bar; the stand-in shows no store page. */
    public static void setTitleBarColors(int backgroundColor, int textColor) {
    }
}
