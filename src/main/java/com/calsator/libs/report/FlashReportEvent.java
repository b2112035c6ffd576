package com.calsator.libs.report;

import com.calsator.libs.bean.FlashBean;

/**
 * Sends an own ad's tracking urls (FlashBean) for each event, its macros filled in. A bean that isn't
 * report-repeatable reports each event once.
 */
public class FlashReportEvent extends ReportEventListener {
    public int type;

    public FlashReportEvent(int type) {
        this.type = type;
    }

    public void send(String event, FlashBean bean, String[] urls) {
        send(event, bean, bean != null && bean.reportRepeatable, urls);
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
        if (bean != null) {
            sendCheckPoints(bean.videoCheckPoints, progress);
        }
    }
}
