package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class ConfigKeys {
    // The cache folder inside the app's own files; "" before the SDK has a context.
    public static String cacheRootPath() {
        Context context = SessionState.getContext();
        return context == null ? "" : new File(context.getFilesDir(), "imt").getAbsolutePath();
    }

    // The device-id file on external storage, used below Android 10 only.
    public static String checksumFilePath() {
        return new File(Environment.getExternalStorageDirectory(), ".imt/.uid").getAbsolutePath();
    }
}
