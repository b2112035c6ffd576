package cn.com.welvinor.android.imobiletracker.core;

import java.util.List;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log gate: a record is kept only while isLogEnabled() is true and its level bit is set.
 * Levels used here: 1 errors, 2 send statistics, 4 status, 16 custom.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    // Stores a log record when logging is on and the level bit is enabled; newlines and tabs are escaped.
    public static void log(int level, String type, String message) {
        try {
            AppConfig instance = AppConfig.instance;
            // Every bit of level must be set in the configured mask. Example: mask 5 admits errors
            // (1) and status (4) but drops custom messages (16).
            if (instance.isLogEnabled() && (instance.getLogLevel() & level) == level) {
                CacheFileManager.saveWithCurrentTime(new LogRecord(type, kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(message, "\n", "\\n", false), "\t", "\\t", false)));
            }
        } catch (Throwable th) {
        }
    }

    public static void logCustom(String str) {
        log(16, "c", str);
    }

    // Builds a record counting the rows per table about to be sent.
    public static LogRecord buildStatsLog(List<? extends Pair<String, ? extends List<?>>> list) throws JSONException {
        AppConfig instance = AppConfig.instance;
        // Statistics use level bit 2 and return null when it is off.
        if (!(instance.isLogEnabled() && (instance.getLogLevel() & 2) == 2)) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        for (Pair pair : list) {
            String str = (String) pair.getFirst();
            List list2 = (List) pair.getSecond();
            if (kotlin.jvm.internal.Intrinsics.areEqual(str, ClientInfoEvent.Companion.getTableName())) {
                jSONObject.put("clt", list2.size());
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, SessionEvent.Companion.getTableName())) {
                jSONObject.put("aps", list2.size());
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, PageRecord.Companion.defaultCategory())) {
                jSONObject.put("act", list2.size());
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, VideoRecord.Companion.defaultCategory())) {
                jSONObject.put("vid", list2.size());
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, LogRecord.Companion.defaultCategory())) {
                // Reports one more than the queued log rows, matching the default of 1 set below
                // when no log list is present.
                jSONObject.put("log", list2.size() + 1);
            }
        }
        if (jSONObject.keys().hasNext() && !jSONObject.has("log")) {
            jSONObject.put("log", 1);
        }
        // Null when the list names none of the five tables, including an empty list. Example:
        // three page rows and nothing else give {"act":3,"log":1}.
        if (!jSONObject.keys().hasNext()) {
            return null;
        }
        String jSONObject2 = jSONObject.toString();
        return new LogRecord("n-s", jSONObject2);
    }

    public static void logError(Throwable th) {
        log(1, "e", StatsUtil.throwableToString(th));
    }

    public static void logStatus(String str) {
        log(4, "s", str);
    }
}
