/*
 * Screen measurements and unit conversions based on the application-wide context held by
 * GlobalApplication, so they work without an Activity but need that context to be set first.
 * Window size comes from the default display, density conversions from resource display metrics,
 * and bar heights from platform dimension resources looked up by name.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.calsator.novel.GlobalApplication;

import java.lang.reflect.Method;

public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        Context context = GlobalApplication.appContext;
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)GlobalApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager)GlobalApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static float dp2px(float dp) {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        // Adding 0.5 makes a later int cast round to nearest: 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0. The value itself is returned as an unrounded float.
        return dp * displayMetrics.density + 0.5f;
    }

    public static float sp2px(float sp) {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        // Works like dp2px but uses scaledDensity, which also follows the user's font-size
        // setting.
        return sp * displayMetrics.scaledDensity + 0.5f;
    }

    public static int getStatusBarHeight() {
        Resources res = GlobalApplication.appContext.getResources();
        // The platform status_bar_height dimension is looked up by name. If the name is not found
        // the id is 0, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resId);
    }

    public static int getNavigationBarHeight(){
        Context context = GlobalApplication.appContext;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        // The dimension is used only when it exists and hasNavigationBar also reports a bar;
        // otherwise the height stays 0.
        if (resourceId > 0) {
            if (hasNavigationBar()){
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }


    /**
     * 检测是否有虚拟导航栏
     */
    public static boolean hasNavigationBar() {
        Resources res = GlobalApplication.appContext.getResources();
        boolean hasNavigationBar = false;
        // The framework flag config_showNavigationBar gives the first answer. If the resource is
        // absent, the answer stays false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = res.getBoolean(id);
        }

        try {
            // SystemProperties is reached by reflection, and its static get ignores the target
            // passed to invoke. The qemu.hw.mainkeys value overrides the resource flag: "1" forces
            // false and "0" forces true. Any other value, or a reflection failure, keeps the
            // resource answer.
            Class clsUtils = Class.forName("android.os.SystemProperties");
            Method method = clsUtils.getMethod("get", String.class);
            String properties = (String)method.invoke(clsUtils, "qemu.hw.mainkeys");
            if ("1".equals(properties)) {
                hasNavigationBar = false;
            } else if ("0".equals(properties)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

}
