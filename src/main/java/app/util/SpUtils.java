/*
 * Wraps one SharedPreferences file with typed getters and setters. The instance is built eagerly
 * when the class loads, so GlobalApplication must already supply its instance before SpUtils is
 * first used.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.calsator.novel.GlobalApplication;

public class SpUtils {
    public static SharedPreferences preferences;
    public static SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    @SuppressLint("WrongConstant")
    public SpUtils() {
        Context context = GlobalApplication.getInstance().getApplicationContext();
        // Assigns the static field, so each construction replaces the preferences used by every
        // instance.
        preferences = context.getSharedPreferences("novel", Context.MODE_APPEND);
    }


    public boolean getBoolean(String name, boolean dftval) {
        return preferences.getBoolean(name, dftval);
    }

    public int getInt(String name, int dftval) {
        return preferences.getInt(name, dftval);
    }

    public String getString(String name, String dftval) {
        return preferences.getString(name, dftval);
    }


    /**
     * Each put commits synchronously, blocking the caller until the write ends and ignoring the
     * success flag; a null Boolean throws when unboxed.
     */
    public void putBoolean(String name, Boolean value) {
        preferences.edit().putBoolean(name, value).commit();
    }

    public void putInt2(String name, int value) {
        preferences.edit().putInt(name, value).commit();
    }

    public void putString(String name, String value) {
        preferences.edit().putString(name, value).commit();
    }



}
