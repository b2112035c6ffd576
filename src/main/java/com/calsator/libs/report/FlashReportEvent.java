package com.calsator.libs.report;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoPlayProgressBean;
import com.calsator.libs.macro.MacroUtil;

import java.util.HashSet;
import java.util.Set;

import app.http.ApiClient;

/**
 * Sends an own ad's tracking urls (FlashBean) for each event, its macros filled in. A bean that isn't
 * report-repeatable reports each event once.
 */
public class FlashReportEvent implements ReportEventListener {
    public int type;
    public final Set<String> reported = new HashSet<>();

    public FlashReportEvent(int type) {
        this.type = type;
    }

    public void send(String event, FlashBean bean, String[] urls) {
        if (bean == null || urls == null || (!bean.reportRepeatable && !reported.add(event))) {
            return;
        }
        String[] filled = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            filled[i] = MacroUtil.replace(urls[i], bean);
        }
        ApiClient.getInstance().reportUrls(filled);
    }

    public void reportShow(FlashBean bean) {
        send("show", bean, bean.impTrackingUrls);
    }

    public void reportClick(FlashBean bean) {
        send("click", bean, bean.clkTrackingUrls);
    }

    public void reportClose(FlashBean bean) {
        send("close", bean, bean.closeUrls);
    }

    public void reportMute(FlashBean bean) {
        send("mute", bean, bean.muteUrls);
    }

    public void reportUnmute(FlashBean bean) {
        send("unmute", bean, bean.unmuteUrls);
    }

    public void reportOpenLanding(FlashBean bean) {
        send("fullScreen", bean, bean.fullScreenUrls);
    }

    public void reportVideoStart(FlashBean bean) {
        send("videoStart", bean, bean.videoStartUrls);
    }

    public void reportVideoPause(FlashBean bean) {
        send("pause", bean, bean.pauseUrls);
    }

    public void reportVideoResume(FlashBean bean) {
        send("resume", bean, bean.resumeUrls);
    }

    public void reportVideoComplete(FlashBean bean) {
        send("videoSuccess", bean, bean.videoSuccessUrls);
    }

    /**
     * An own ad carries no urls for a video error.
     */
    public void reportVideoError(FlashBean bean) {
    }

    public void reportDeepLinkFail(FlashBean bean) {
        send("deeplinkFail", bean, bean.deeplinkFailUrls);
    }

    public void reportDeepLinkStart(FlashBean bean) {
        send("deeplinkSuccess", bean, bean.deeplinkSuccessUrls);
    }

    /**
     * Sends each check point the video has reached (percent), once.
     */
    public void reportProgress(FlashBean bean, int progress) {
        if (bean == null || bean.videoCheckPoints == null) {
            return;
        }
        for (VideoPlayProgressBean point : bean.videoCheckPoints) {
            if (progress >= point.checkPoint && reported.add("checkPoint" + point.checkPoint)) {
                ApiClient.getInstance().reportUrls(point.urls);
            }
        }
    }
}
