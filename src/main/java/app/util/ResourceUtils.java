/*
 * Reads string arrays, resource id arrays and colors from the application context, which comes
 * from GlobalApplication's single instance.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.calsator.novel.GlobalApplication;

public class ResourceUtils {
    public static String[] getStringArray(int resId, String delimiter) {
        return getAppContext().getResources().getStringArray(resId);
    }

    /**
     * Each array entry is turned into its resource id, 0 where an entry is not a resource. The
     * TypedArray is recycled after reading so it can be reused.
     */
    public static int[] getResourceIds(int resId) {
        TypedArray icons = getAppContext().getResources().obtainTypedArray(resId);
        int count = icons.length();
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = icons.getResourceId(i, 0);
        }
        icons.recycle();
        return ids;
    }

    public static int getColor(int resId) {
        return getAppContext().getResources().getColor(resId);
    }

    public static Context getAppContext(){
        return GlobalApplication.getInstance().getApplicationContext();
    }
}
