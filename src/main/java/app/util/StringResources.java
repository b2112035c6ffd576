package app.util;

import android.content.Context;
import android.icu.text.Transliterator;
import android.text.TextUtils;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.model.local.ReadSettingManager;

/**
 * App strings, and book text shown in the script the reader's settings choose: "simple" keeps it,
 * "traditional" converts simplified Chinese to traditional (the platform's ICU transliterator).
 */
public class StringResources {

    public static String convert(String text, Context context) {
        if (TextUtils.isEmpty(text) || !TextUtils.equals(ReadSettingManager.getInstance().getConvertType(), "traditional")) {
            return text;
        }
        return Transliterator.getInstance("Hans-Hant").transliterate(text);
    }

    /** A chapter title as shown: trimmed and in the chosen script. */
    public static String formatTitle(String title, Context context) {
        return convert(title == null ? "" : title.trim(), context);
    }

    public static String getString(int res) {
        return GlobalApplication.appContext.getString(res);
    }

    public static String getFormattedString(int res, Object... args) {
        return GlobalApplication.appContext.getString(res, args);
    }
}
