package app.ad.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsator.libs.QYSdk;

/**
 * The ads library's preferences.
 */
public class PrefsStore {
    public static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    public SharedPreferences prefs() {
        return QYSdk.getAppContext().getSharedPreferences("qy_sdk", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }
}
