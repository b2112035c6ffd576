package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and display of times for the sign-in calendar, the shelf and reading records.
 */
public class TimeUtils {

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** The date n days before the calendar's time; the calendar itself is left unchanged. */
    public static Date minusDays(Calendar calendar, int n) {
        return plusDays(calendar, -n);
    }

    public static Date plusDays(Calendar calendar, int n) {
        Calendar copy = (Calendar) calendar.clone();
        copy.add(Calendar.DAY_OF_MONTH, n);
        return copy.getTime();
    }

    /** (d1 - d2) in units of unitMs: positive when d2 lies before d1; 0 when either cannot be parsed. */
    public static long daysBetween(String d1, String d2, SimpleDateFormat format, long unitMs) {
        long t1 = parseTime(d1, format);
        long t2 = parseTime(d2, format);
        if (t1 == 0 || t2 == 0) {
            return 0;
        }
        return (t1 - t2) / unitMs;
    }

    /** Milliseconds of the time, or 0 when it cannot be parsed. */
    public static long parseTime(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A short display of a past time: 刚刚, n分钟前, n小时前, n天前, else its date. */
    public static String formatTime(long millis) {
        long gap = System.currentTimeMillis() - millis;
        if (gap < 60000L) {
            return "刚刚";
        } else if (gap < 3600000L) {
            return gap / 60000L + "分钟前";
        } else if (gap < 86400000L) {
            return gap / 3600000L + "小时前";
        } else if (gap < 30 * 86400000L) {
            return gap / 86400000L + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The same display for a time written as "yyyy-MM-dd HH:mm:ss"; an unreadable time is shown as it is. */
    public static String formatTime(String time) {
        long millis = parseTime(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        return millis == 0 ? time : formatTime(millis);
    }
}
