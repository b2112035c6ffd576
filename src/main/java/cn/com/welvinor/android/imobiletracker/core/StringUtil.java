/*
 * Joins two values with a tab between them, calling toString on the left one, so a null left
 * throws NullPointerException and a null right becomes the text "null".
 */
package cn.com.welvinor.android.imobiletracker.core;

public final class StringUtil {
    public static final String concatWithTab(Object left, Object right) {
        return left.toString() + "\t" + right;
    }
}
