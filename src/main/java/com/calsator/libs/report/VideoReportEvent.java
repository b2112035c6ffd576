package com.calsator.libs.report;

import com.calsator.libs.bean.VideoBean;

/**
 * Sends an own reward video's tracking urls (VideoBean) for each event, its macros filled in. A bean
 * that isn't report-repeatable reports each event once.
 */
public class VideoReportEvent extends ReportEventListener {
    public void send(String event, VideoBean bean, String[] urls) {
        send(event, bean, bean != null && bean.reportRepeatable, urls);
    }

    public void reportShow(VideoBean bean) {
        send("show", bean, bean.showUrls);
    }

    public void reportStart(VideoBean bean) {
        send("start", bean, bean.startUrls);
    }

    public void reportPlay(VideoBean bean) {
        send("loadSuccess", bean, bean.loadSuccessUrls);
    }

    public void reportReplay(VideoBean bean) {
        send("continue", bean, bean.continueUrls);
    }

    public void reportPause(VideoBean bean) {
        send("pause", bean, bean.pauseUrls);
    }

    public void reportComplete(VideoBean bean) {
        send("end", bean, bean.endUrls);
    }

    public void reportError(VideoBean bean) {
        send("loadError", bean, bean.loadErrorUrls);
    }

    public void reportClick(VideoBean bean) {
        send("click", bean, bean.clickUrls);
    }

    public void reportClose(VideoBean bean) {
        send("close", bean, bean.closeUrls);
    }

    public void reportDestroy(VideoBean bean) {
        send("interrupt", bean, bean.interruptUrls);
    }

    public void reportOpenWeb(VideoBean bean) {
        send("landingShow", bean, bean.landingShowUrls);
    }

    public void reportSoundOn(VideoBean bean) {
        send("unMute", bean, bean.unMuteUrls);
    }

    public void reportSoundOff(VideoBean bean) {
        send("mute", bean, bean.muteUrls);
    }

    public void reportAppLink(VideoBean bean) {
        send("deeplinkFail", bean, bean.deeplinkFailUrls);
    }

    public void reportDeepLink(VideoBean bean) {
        send("deeplinkSuccess", bean, bean.deeplinkSuccessUrls);
    }

    /**
     * Sends each check point the video has reached (percent), once.
     */
    public void reportProgress(VideoBean bean, int progress) {
        if (bean != null) {
            sendCheckPoints(bean.checkPoints, progress);
        }
    }
}
