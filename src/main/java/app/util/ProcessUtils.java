package app.util;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public class ProcessUtils {

    /**
     * The name of the process with this pid (the package name for the app's main process), read
     * from /proc for other processes and before Android 9; null when it can't be read.
     */
    public static String getProcessName(int pid) {
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            String cmdline = new String(BitmapUtils.readStream(in), StandardCharsets.UTF_8);
            int end = cmdline.indexOf('\0');
            return (end < 0 ? cmdline : cmdline.substring(0, end)).trim();
        } catch (Exception e) {
            return null;
        }
    }
}
