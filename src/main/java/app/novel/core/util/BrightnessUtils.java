package app.novel.core.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Window brightness of the reader, 0..255.
 */
public class BrightnessUtils {

    public static void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static int getWindowBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
