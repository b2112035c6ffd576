package com.calsator.libs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App name and deep links.
 */
public class AppUtil {

    public static String getAppName(Context context) {
        try {
            return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the deep link. True when there is none or it opened; false when it can't be opened.
     */
    public static boolean handleDeepLink(Context context, String deepLink) {
        if (StringUtil.isEmpty(deepLink)) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
