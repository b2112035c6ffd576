package com.calsator.libs.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.utils.DownloadTracker;

import app.http.ApiClient;

/**
 * Downloads the app of a clicked download ad ("url" extra) with the system's DownloadManager and
 * reports the download's start, its end and the app's install ("bean" extra, AdvertModel). The other
 * download services are this one for their kind of ad.
 */
public class FlashService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            long id = manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            AdvertModel model = (AdvertModel) intent.getSerializableExtra("bean");
            if (model != null && model.source instanceof FlashBean) {
                FlashBean bean = (FlashBean) model.source;
                ApiClient.getInstance().reportUrls(bean.downStartUrls);
                track(id, model.pkgName, bean.downSuccessUrls, bean.installSuccessUrls);
            } else if (model != null && model.source instanceof VideoBean) {
                track(id, model.pkgName, ((VideoBean) model.source).downCompleteUrls, ((VideoBean) model.source).installCompleteUrls);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Reports the end of download id, then the install of its app (DownloadTracker), once each.
     */
    public void track(final long id, final String pkgName, final String[] downloaded, final String[] installed) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    context.unregisterReceiver(this);
                    ApiClient.getInstance().reportUrls(downloaded);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(receiver, filter);
        }
        final DownloadTracker tracker = DownloadTracker.getInstance(this);
        tracker.addCallback(new DownloadTracker.DownloadCallback() {
            @Override
            public void onInstalled(String name) {
                if (name != null && name.equals(pkgName)) {
                    tracker.removeCallback(this);
                    ApiClient.getInstance().reportUrls(installed);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
