package com.calsator.libs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered callbacks when a package is installed.
 */
public class DownloadTracker extends BroadcastReceiver {
    public static volatile DownloadTracker instance;
    public final List<DownloadCallback> callbacks = new ArrayList<>();

    public interface DownloadCallback {
        void onInstalled(String pkgName);
    }

    public static DownloadTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker();
                    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                    filter.addDataScheme("package");
                    context.getApplicationContext().registerReceiver(instance, filter);
                }
            }
        }
        return instance;
    }

    public synchronized void addCallback(DownloadCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void removeCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        List<DownloadCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        // a copy, as the callbacks remove themselves
        for (DownloadCallback callback : copy) {
            callback.onInstalled(pkgName);
        }
    }
}
