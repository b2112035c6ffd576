/*
 * Installs itself as the process-wide handler for uncaught exceptions, writes a crash report file
 * to the log directory, then passes the exception on to the handler that was installed before.
 * init must run once with a Context before any crash, because saveCrashInfo reads the stored
 * application context. The earlier handler is kept in a static field so the usual crash flow still
 * runs after the report is written.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler that init replaced, possibly null. uncaughtException forwards to it after each
     * report.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;
    /**
     * Eagerly created single instance, returned by getInstance.
     */
    public static CrashHandler instance = new CrashHandler();

    public final static String crashDir = FileUtils.getLogDir();

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The previous handler must be read before this object replaces it. Reversing the two
        // lines would store this object as its own successor, and uncaughtException would then
        // forward to itself without end.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The application context is stored so that the long-lived singleton does not hold on to
        // the caller's Context.
        this.context = context.getApplicationContext();// 获得全局Context
    }


    /**
     * 保存错误信息到文件中(判断是否有插入的SD卡)
     *
     * @param ex 未捕获的异常
     * @throws PackageManager.NameNotFoundException
     * @throws IOException
     */
    public final void saveCrashInfo(Throwable ex) throws PackageManager.NameNotFoundException, IOException {

        LogUtils.info("CrashHandler", "是否有SD卡--->" + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
        // Without mounted external storage, no file is written and the method returns quietly.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        File crashFile = new File(crashDir);
        if (!crashFile.exists()) {
            crashFile.mkdirs();// 创建文件夹
        }


        long nowTime = System.currentTimeMillis();
        // The time uses underscores instead of colons so it can be part of the file name. Two
        // crashes in the same second get the same name, and FileWriter overwrites the earlier
        // file.
        String now = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date(nowTime));
        File crashInfoFile = new File(crashDir + File.separator + "ReaderApp_crash" + now + ".trace");
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(crashInfoFile)));
        LogUtils.error("CrashHandler", "错误日志文件路径--->"+crashInfoFile.getAbsolutePath());
        // The report body holds the timestamp, app version, OS release and API level,
        // manufacturer, model and CPU ABI, followed by the full stack trace.
        pw.println(now);// 当前的时空。
        PackageManager pm = context.getPackageManager();// 获得包管理器
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);// 得到该应用程序的信息。
        pw.println("App Version:" + pi.versionName + "_" + pi.versionCode);

        pw.println("OS version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT); // Android os 版本
        pw.println("Vendor:" + Build.MANUFACTURER); // 手机 Vendor 厂商
        pw.println("Model:" + Build.MODEL);			//手机型号
        pw.println("CPU ABI:" + Build.CPU_ABI);		//cpu架构
        ex.printStackTrace(pw);
        pw.close();

    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // The trace is printed to stderr first so it still appears even if saving the file
            // throws.
            e.printStackTrace();
            saveCrashInfo(e);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Forwarding lets the platform's normal crash handling continue after the report.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 是否出现异常
     */
    public final boolean hasThrowable(Throwable e){
        // True exactly when e is non-null.
        boolean isThrowable = false;
        if(e != null){
            isThrowable=true;
        }
        return isThrowable;
    }
}
