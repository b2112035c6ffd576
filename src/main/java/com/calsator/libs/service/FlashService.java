package com.calsator.libs.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

import app.http.ApiClient;

/**
 * Downloads the app of a clicked download ad ("url" extra) with the system's DownloadManager and
 * reports the download's start ("bean" extra, AdvertModel). The other download services are this one
 * for their kind of ad.
 */
public class FlashService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            AdvertModel model = (AdvertModel) intent.getSerializableExtra("bean");
            if (model != null && model.source instanceof FlashBean) {
                ApiClient.getInstance().reportUrls(((FlashBean) model.source).downStartUrls);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
