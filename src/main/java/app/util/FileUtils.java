package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calsator.novel.GlobalApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The app's files: its cache, log and download folders, and small file helpers.
 */
public class FileUtils {

    public static File toFile(String path) {
        return new File(path);
    }

    /** The folder at path, made when missing. */
    public static File getDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The bytes of all files under dir (0 when it is missing). */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /** The app's cache folder, ending with a separator. */
    public static String getCachePath() {
        return GlobalApplication.appContext.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getLogDir() {
        return getDirectory(GlobalApplication.appContext.getFilesDir() + File.separator + "log").getAbsolutePath();
    }

    public static String getDownloadDir() {
        return getDirectory(GlobalApplication.appContext.getFilesDir() + File.separator + "download").getAbsolutePath();
    }

    /** Writes data to path, making its folder; false when writing failed. */
    public static boolean saveBytes(String path, byte[] data) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The file path behind a file: or media content: uri, or null. */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A byte count for people, e.g. "1.5MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
