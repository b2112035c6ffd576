package com.calsator.libs.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once at QYSdk.init.
 */
public class DisplayUtil {
    public static DisplayMetrics metrics = new DisplayMetrics();

    public static void init(Application app) {
        metrics = app.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    /**
     * The screen width in dp, the default express width of the CSJ slots.
     */
    public static int getScreenWidthDp() {
        return pxToDp(getScreenWidth());
    }

    public static float getDensity() {
        return metrics.density;
    }

    public static int pxToDp(int px) {
        return (int) (px / getDensity() + 0.5f);
    }

    public static int dip2px(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    /**
     * The width and height that the ads' size macros report ("position" and "state" of a bean).
     */
    public static int getPosition() {
        return getScreenWidth();
    }

    public static int getState() {
        return getScreenHeight();
    }
}
