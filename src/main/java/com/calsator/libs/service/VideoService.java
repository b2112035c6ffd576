package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.report.VideoReportEvent;

import app.http.ApiClient;

/**
 * The download service of the reward videos' apps.
 */
public class VideoService extends FlashService {

    public static void startDownload(VideoBean bean, VideoReportEvent report) {
        Intent intent = new Intent(QYSdk.getAppContext(), VideoService.class);
        intent.putExtra("url", bean.fileUrl);
        intent.putExtra("bean", bean.toAdvertModel(report));
        QYSdk.getAppContext().startService(intent);
        ApiClient.getInstance().reportUrls(bean.downBeginLoadUrls);
    }
}
