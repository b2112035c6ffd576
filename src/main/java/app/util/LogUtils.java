/*
 * Android logging helpers, each guarded by the compile-time DEBUG flag, so while it is false every
 * call does nothing. Most methods append text describing the calling code. That text comes from
 * walking the current thread's stack and taking the first frame that lies outside Thread and this
 * class.
 */
package app.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogUtils {
	/**
	 * Fixed to false, so none of the Log calls below run unless this is changed and the code
	 * rebuilt.
	 */
	public static final boolean DEBUG = false;
	public static final String TAG = "LogUtils";
	public static final LogUtils INSTANCE = new LogUtils();
	private static final String SEPARATOR = System.getProperty("line.separator") == null ? "/" : System.getProperty(
			"line.separator");

	private LogUtils() {
	}

	public static void debug(String msg) {
		if (DEBUG) {
			Log.d(TAG, INSTANCE.appendCallerInfo(msg));
		}
	}

	public static void debugTag(@NonNull String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, INSTANCE.appendCallerInfo(msg));
		}
	}

	public static void error(@NonNull String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, INSTANCE.appendCallerInfo(msg));
		}
	}

	public static void debugIfNotNull(@NonNull String tag, @Nullable String msg) {
		// Unlike the other methods, this one passes the message through unchanged with no caller
		// info, and drops a null message.
		if (DEBUG && msg != null) {
			Log.d(tag, msg);
		}
	}

	public static void info(@NonNull String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, INSTANCE.appendCallerInfo(msg));
		}
	}

	public static void warn(@NonNull String tag, @Nullable String msg) {
		if (DEBUG) {
			Log.w(tag, INSTANCE.appendCallerInfo(msg));
		}
	}

	// Describes the first stack frame that is neither Thread's nor this class's own.
	@NonNull
	public String getCallerInfo() {
		Thread currentThread = Thread.currentThread();
		StackTraceElement[] elements = currentThread.getStackTrace();
		if (elements != null) {
			// Skipping frames from this class means the reported frame is whatever called debug,
			// warn and the rest, not the logging helper itself; if no frame qualifies, the result
			// is an empty string.
			for (StackTraceElement element : elements) {
				if (!element.isNativeMethod() && !element.getClassName().equals(Thread.class.getName())
						&& !element.getClassName().equals(LogUtils.class.getName())) {
					return "[ Thread:" + Thread.currentThread().getName() + ", at " + element.getClassName() + "."
							+ element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber()
							+ ") ]";
				}
			}
		}
		return "";
	}

	@NonNull
	public String appendCallerInfo(String msg) {
		return msg + " ;" + getCallerInfo();
	}

}
