package com.calsator.libs.utils;

import java.util.Locale;

public class TimeUtil {

    /**
     * Seconds as mm:ss.
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
