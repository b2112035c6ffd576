/*
 * Parses a JSON array of video ad entries into VideoBean objects. Each bean holds display text,
 * media URLs, click and end-screen settings, and tracking URL arrays for playback, landing-page,
 * deeplink, download and install events. parseList uses the BaseBean helpers, so each tracking
 * array and the checkpoint list is null when its key is absent or empty. toAdvertModel then
 * packages a parsed bean with a VideoReportEvent as an AdvertModel.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.VideoReportEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频的数据实体
 */
public class VideoBean extends BaseBean {
    public String appName;
    public String pkgName;
    public String image;
    public String icon;
    public String title;
    public String description;
    public String videoUrl;
    /**
     * Duration and dimensions are kept as the raw JSON strings, so callers must convert them
     * before doing arithmetic.
     */
    public String videoDuration;
    public String videoWidth;
    public String videoHeight;
    /**
     * When absent from the JSON, clickable and reportRepeatable default to true and downloadType
     * defaults to false.
     */
    public boolean downloadType, clickable, reportRepeatable;
    public String landingPageUrl;
    public String fileUrl;
    public String extra;
    public String buttonText;
    /**
     * videoEndShowType and clickPosition default to 0 when their keys are missing.
     */
    public int videoEndShowType, clickPosition;
    public String videoEndShowValue;
    public List<VideoPlayProgressBean> checkPoints;

    /**
     * Each tracking array is filled from a key of the form report...Url, e.g. reportVideoShowUrl
     * fills showUrls and reportDownloadCompleteUrl fills downCompleteUrls.
     */
    public String[] showUrls;
    public String[] startUrls;
    public String[] closeUrls;
    public String[] endUrls;
    public String[] clickUrls;

    public String[] landingClickUrls;
    public String[] landingShowUrls;
    public String[] landingCloseUrls;

    public String[] pauseUrls; // 暂停
    public String[] interruptUrls; // 中断
    public String[] continueUrls; // 继续

    public String[] deeplinkSuccessUrls; // deeplink
    public String[] deeplinkFailUrls;

    public String[] unMuteUrls, muteUrls, loadErrorUrls;

    public String[] downBeginLoadUrls, downCompleteUrls, installBeginLoadUrls, installCompleteUrls,
            appActivationUrls; // 下载安装
    public String[] loadSuccessUrls;

    /**
     * Returns null for malformed content, an empty array, or any element that is not a JSON
     * object, since the single catch drops the whole list; unlike FlashBean.parseList, the error
     * is not logged.
     */
    public static List<VideoBean> parseList(String content) {
        try {
            // The list is allocated before parsing, but an empty array still returns null rather
            // than this empty list.
            List<VideoBean> videoBeanList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(content);
            if (jsonArray.length() < 1) return null;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VideoBean videoBean = new VideoBean();
                // Missing string keys become empty strings through optString, so string fields
                // such as videoUrl or fileUrl are non-null after parsing.
                videoBean.appName = jsonObject.optString("appName");
                videoBean.pkgName = jsonObject.optString("pkgName");
                videoBean.image = jsonObject.optString("image");
                videoBean.icon = jsonObject.optString("icon");
                videoBean.title = jsonObject.optString("title");
                videoBean.description = jsonObject.optString("description");
                jsonObject.optString("appSize");
                videoBean.videoUrl = jsonObject.optString("videoUrl");

                videoBean.videoDuration = jsonObject.optString("videoDuration");


                videoBean.videoWidth = jsonObject.optString("videoWidth");
                videoBean.videoHeight = jsonObject.optString("videoHeight");
                jsonObject.optString("videoSize");
                videoBean.clickPosition = jsonObject.optInt("clickPosition");
                videoBean.downloadType = jsonObject.optBoolean("isDownLoadType");
                jsonObject.optBoolean("isAutoLanding");
                videoBean.clickable = jsonObject.optBoolean("isClickable", true);
                videoBean.reportRepeatable = jsonObject.optBoolean("isReportRepeatAble", true);
                jsonObject.optString("renderHtml");
                videoBean.videoEndShowType = jsonObject.optInt("videoEndShowType", 0);
                videoBean.videoEndShowValue = jsonObject.optString("videoEndShowValue");
                videoBean.fileUrl = jsonObject.optString("fileUrl");
                // landingPageUrl and fileUrl are kept apart, and toAdvertModel uses only fileUrl
                // as the download address.
                videoBean.landingPageUrl = jsonObject.optString("landingPageUrl");
                jsonObject.optString("expirationTime");
                jsonObject.optString("channel");
                jsonObject.optString("sequence");
                videoBean.extra = jsonObject.optString("extra");
                videoBean.buttonText = jsonObject.optString("buttonText");
                // A checkpoint entry that is not an object ends the checkpoint list early without
                // failing this bean.
                videoBean.checkPoints = parseCheckPoints(jsonObject.optJSONArray("videoCheckPointList"));
                videoBean.showUrls = parseStringArray(jsonObject.optJSONArray("reportVideoShowUrl"));
                videoBean.clickUrls = parseStringArray(jsonObject.optJSONArray("reportVideoClickUrl"));
                videoBean.startUrls = parseStringArray(jsonObject.optJSONArray("reportVideoStartUrl"));
                videoBean.closeUrls = parseStringArray(jsonObject.optJSONArray("reportVideoCloseUrl"));
                videoBean.endUrls = parseStringArray(jsonObject.optJSONArray("reportVideoEndUrl"));
                videoBean.landingShowUrls = parseStringArray(jsonObject.optJSONArray("reportLandingPageShowUrl"));
                videoBean.landingClickUrls = parseStringArray(jsonObject.optJSONArray("reportLandingPageClickUrl"));
                videoBean.pauseUrls = parseStringArray(jsonObject.optJSONArray("reportVideoPauseUrl"));
                videoBean.interruptUrls = parseStringArray(jsonObject.optJSONArray("reportVideoInterruptUrl"));
                videoBean.continueUrls = parseStringArray(jsonObject.optJSONArray("reportVideoContinueUrl"));
                videoBean.deeplinkSuccessUrls = parseStringArray(jsonObject.optJSONArray("reportDeeplinkSuccessUrl"));
                videoBean.deeplinkFailUrls = parseStringArray(jsonObject.optJSONArray("reportDeeplinkFailUrl"));
                videoBean.unMuteUrls = parseStringArray(jsonObject.optJSONArray("reportVideoUnMuteUrl"));
                videoBean.muteUrls = parseStringArray(jsonObject.optJSONArray("reportVideoMuteUrl"));
                videoBean.loadErrorUrls = parseStringArray(jsonObject.optJSONArray("reportVideoLoadErrorUrl"));
                videoBean.downBeginLoadUrls = parseStringArray(jsonObject.optJSONArray("reportDownBeginLoadUrl"));
                videoBean.downCompleteUrls = parseStringArray(jsonObject.optJSONArray("reportDownloadCompleteUrl"));
                videoBean.installBeginLoadUrls = parseStringArray(jsonObject.optJSONArray("reportInstallBeginLoadUrl"));
                videoBean.installCompleteUrls = parseStringArray(jsonObject.optJSONArray("reportInstallCompleteUrl"));
                videoBean.appActivationUrls = parseStringArray(jsonObject.optJSONArray("reportAppActivationUrl"));
                parseStringArray(jsonObject.optJSONArray("reportVideoSkipUrl"));
                videoBean.landingCloseUrls = parseStringArray(jsonObject.optJSONArray("reportLandingPageCloseUrl"));
                videoBean.loadSuccessUrls = parseStringArray(jsonObject.optJSONArray("reportVideoLoadSuccessUrl"));
                parseStringArray(jsonObject.optJSONArray("reportVideoFullScreenUrl"));
                parseStringArray(jsonObject.optJSONArray("reportVideoUnFullScreenUrl"));

                videoBeanList.add(videoBean);
            }
            return videoBeanList;
        } catch (JSONException e) {
            return null;
        }

    }


    /**
     * type is always set to 4 here rather than copied from BaseBean. downloadUrl comes from
     * fileUrl, source refers back to this bean, and imageUrl stays null.
     */
    public AdvertModel toAdvertModel(VideoReportEvent reportEvent) {
        AdvertModel advertModel = new AdvertModel();
        advertModel.type = 4;
        advertModel.source = VideoBean.this;
        advertModel.listener = reportEvent;
        advertModel.appName = appName;
        advertModel.pkgName = pkgName;
        advertModel.downloadUrl = fileUrl;
        return advertModel;
    }

}
