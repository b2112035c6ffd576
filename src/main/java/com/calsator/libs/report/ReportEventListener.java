package com.calsator.libs.report;

import com.calsator.libs.bean.BaseBean;
import com.calsator.libs.bean.VideoPlayProgressBean;
import com.calsator.libs.macro.MacroUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.http.ApiClient;

/**
 * An ad's report sender, handed on with the ad (AdvertModel) to the landing page. Unless the ad is
 * report-repeatable, each event and each check point is reported once.
 */
public abstract class ReportEventListener implements Serializable {
    public final Set<String> reported = new HashSet<>();

    /**
     * Sends an event's tracking urls, the bean's macros filled in.
     */
    public void send(String event, BaseBean bean, boolean repeatable, String[] urls) {
        if (bean == null || urls == null || (!repeatable && !reported.add(event))) {
            return;
        }
        String[] filled = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            filled[i] = MacroUtil.replace(urls[i], bean);
        }
        ApiClient.getInstance().reportUrls(filled);
    }

    /**
     * Sends each check point the video has reached (percent), once.
     */
    public void sendCheckPoints(List<VideoPlayProgressBean> points, int progress) {
        if (points == null) {
            return;
        }
        for (VideoPlayProgressBean point : points) {
            if (progress >= point.checkPoint && reported.add("checkPoint" + point.checkPoint)) {
                ApiClient.getInstance().reportUrls(point.urls);
            }
        }
    }
}
