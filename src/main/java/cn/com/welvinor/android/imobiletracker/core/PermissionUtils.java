/*
 * Checks runtime permissions for the current process and uid, treating a permission set as granted
 * only when every member is granted and any failure as not granted.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

// Utility class for checking whether storage permissions are granted.
public final class PermissionUtils {

    // Returns true if the application has the required permission
    public static final boolean hasPermission(Context context, String permission) {
        return hasAllPermissions(context, kotlin.collections.CollectionsKt.listOf(permission));
    }

    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        try {
            for (String permission : permissions) {
                // Zero is PackageManager.PERMISSION_GRANTED. The first permission that is not
                // granted ends the loop with false. An empty list passes as true, and any
                // exception, such as a null list, yields false.
                if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != 0) {
                    return false;
                }
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static final boolean hasStoragePermission(Context context) {
        // READ_EXTERNAL_STORAGE only exists from API 16, so older releases check write access
        // alone while newer ones require both.
        if (Build.VERSION.SDK_INT < 16) {
            return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            return hasAllPermissions(
                    context, kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}));
        }
    }
}
