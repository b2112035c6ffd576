package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.text.StringsKt;

/**
 * Day, network, device and client-info helpers of the SDK.
 */
public final class StatsUtil {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(SessionState.getContext());
        return info != null && info.isConnected();
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = activeNetwork(SessionState.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // "wifi", "mobile" and so on; "" without a network.
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || info.getTypeName() == null ? "" : info.getTypeName().toLowerCase(Locale.US);
    }

    public static int getHourOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String formatDayString(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    // Today at 00:00 local time, in ms.
    public static long getDayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isDifferentDay(Date date) {
        return !formatDayString(date).equals(formatDayString(new Date()));
    }

    // A new random id for each start of the SDK.
    public static String generateUniqueId(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static Triple<String, Long, String> getAppLabelAndVersion(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = pm.getPackageInfo(packageName, 0);
        long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        return new Triple<>(String.valueOf(pm.getApplicationLabel(info.applicationInfo)), code,
                info.versionName != null ? info.versionName : "");
    }

    public static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    // Keeps a hash of the device ids, renewed when forced or absent.
    public static void saveDeviceHash(boolean force) {
        if (force || AppConfig.instance.getString("deviceHash", "").isEmpty()) {
            AppConfig.instance.put("deviceHash", SignUtil.md5Hash(DeviceInfo.getUniqueId() + DeviceInfo.getDeviceId()));
        }
    }

    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    // Caches the client info when forced or when it differs from the last one saved.
    public static void checkAndSaveLci(boolean force) {
        ClientInfoEvent info = new ClientInfoEvent();
        if (force || !info.equals(AppConfig.instance.getCachedInfo())) {
            CacheFileManager.saveWithCurrentTime(info);
            AppConfig.instance.setCachedInfo(info);
        }
    }

    // Whether client rows are waiting to be sent, and those rows.
    public static Pair<Boolean, List<Pair<String, ClientInfoEvent>>> getLciStatus() {
        List<Pair<String, ClientInfoEvent>> entries = CacheFileManager.loadClientInfoEntries();
        return new Pair<>(!entries.isEmpty(), entries);
    }

    private static long today() {
        return (getDayStart() + Calendar.getInstance().get(Calendar.ZONE_OFFSET)) / 86400000L;
    }

    // Bit 0 is today, bit n the day n days ago, for the last seven days.
    public static int getWeekActiveBits() {
        long shift = today() - AppConfig.instance.getValue("activeDay", 0L);
        return shift > 6 ? 0 : (AppConfig.instance.getValue("activeBits", 0) << shift) & 0x7F;
    }

    public static void recordActiveDay() {
        int bits = getWeekActiveBits() | 1;
        AppConfig.instance.put("activeDay", today());
        AppConfig.instance.put("activeBits", bits);
    }

    public static String throwableToString(Throwable th) {
        StringWriter writer = new StringWriter();
        th.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String removeIgnoreCase(String s, String part) {
        return StringsKt.replace(s, part, "", true);
    }
}
