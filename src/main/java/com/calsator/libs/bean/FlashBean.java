/*
 * Turns a JSON array of ad entries into FlashBean objects, copying each entry's fields and its
 * per-event tracking URL arrays. parseList hands the tracking arrays, the image list and the video
 * checkpoints to the BaseBean helpers, so each of those fields is null when its key is absent or
 * its array is empty. After parsing, resolveKind maps ctype to a small category and
 * getPreviewImageUrl picks an image to show. toAdvertModel wraps the bean and a FlashReportEvent
 * into an AdvertModel.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.FlashReportEvent;

import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flash的数据实体
 */
public class FlashBean extends BaseBean {

    public String appName;
    public String pkgName;
    public String downUrl;
    public String imgUrl;
    public String extraUrl;
    public int width;
    public int height;
    public String channel;
    public String iconUrl;
    public String title;
    public int ctype;
    public String extra;
    public String description;
    public int creativeType;
    public String logo;
    public String deepLink;
    public String materialUrl;
    public String videoCoverUrl;
    public List<String> imgUrlList; // 创意包所带图片集
    public int showDuration;
    public int videoDuration;
    /**
     * When their keys are absent from the JSON, reportRepeatable defaults to true and autoLanding
     * defaults to false.
     */
    public boolean reportRepeatable, autoLanding;


    /**
     * One tracking URL array per ad event, each filled by parseStringArray from a JSON key; null
     * when that key is missing or its array is empty.
     */
    public String[] impTrackingUrls;
    public String[] clkTrackingUrls;
    public String[] downStartUrls;
    public String[] downSuccessUrls;
    public String[] installStartUrls;
    public String[] installSuccessUrls;
    public String[] appStartUrls;
    public String[] deeplinkSuccessUrls;
    public String[] deeplinkFailUrls;
    public String[] videoStartUrls;
    public String[] videoSuccessUrls;
    public String[] replayUrls;
    public String[] muteUrls;
    public String[] unmuteUrls;
    public String[] closeUrls;
    public String[] unusedUrls;
    public String[] fullScreenUrls;
    public String[] pauseUrls;
    public String[] resumeUrls;
    public List<VideoPlayProgressBean> videoCheckPoints;


    /**
     * Returns null when content is not a JSON array, when the array is empty, or when any element
     * is not a JSON object, since one JSONException aborts the whole list; otherwise the list
     * holds one bean per element in array order.
     */
    public static List<FlashBean> parseList(String content) {
        try {
            JSONArray jsonArray = new JSONArray(content);
            if (jsonArray.length() < 1) return null;
            List<FlashBean> flashBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FlashBean flashBean = new FlashBean();

                // optString stores an empty string rather than null for each missing string key,
                // and optInt stores 0 for each missing number.
                flashBean.appName = jsonObject.optString("appName");
                flashBean.pkgName = jsonObject.optString("pkgName");
                flashBean.downUrl = jsonObject.optString("downUrl");
                flashBean.imgUrl = jsonObject.optString("imgUrl");
                flashBean.extraUrl = jsonObject.optString("extraUrl");
                flashBean.width = jsonObject.optInt("width");
                flashBean.height = jsonObject.optInt("height");
                flashBean.channel = jsonObject.optString("channel");
                jsonObject.optString("tags");
                jsonObject.optString("channelWeight");
                flashBean.iconUrl = jsonObject.optString("iconUrl");
                flashBean.title = jsonObject.optString("title");
                jsonObject.optInt("appSize");
                jsonObject.optString("tagline");
                jsonObject.optString("intro");
                jsonObject.optString("downloadCount");
                flashBean.ctype = jsonObject.optInt("ctype");
                jsonObject.optString("adType");
                flashBean.extra = jsonObject.optString("extra");
                flashBean.creativeType = jsonObject.optInt("creativeType");
                jsonObject.optString("appType");
                flashBean.description = jsonObject.optString("description");
                StringUtil.toInt(jsonObject.optString("versionCode"));
                jsonObject.optString("versionName");
                jsonObject.optInt("clickPosition");
                flashBean.logo = jsonObject.optString("logo");
                flashBean.deepLink = jsonObject.optString("deepLink"); // deepLink
                flashBean.reportRepeatable = jsonObject.optBoolean("isReportRepeatAble", true);
                flashBean.imgUrlList = parseStringList(jsonObject.optJSONArray("imgUrlList"));
                flashBean.showDuration = jsonObject.optInt("showDuration");
                flashBean.materialUrl = jsonObject.optString("materialUrl");
                flashBean.videoCoverUrl = jsonObject.optString("videoCoverUrl");
                flashBean.videoDuration = jsonObject.optInt("videoDuration");
                flashBean.autoLanding = jsonObject.optBoolean("autoLanding", false);
                // JSON keys differ from the field names, e.g. impTracking fills impTrackingUrls
                // and reportDeeplinkSuccessUrl fills deeplinkSuccessUrls.
                flashBean.impTrackingUrls = parseStringArray(jsonObject.optJSONArray("impTracking"));
                flashBean.clkTrackingUrls = parseStringArray(jsonObject.optJSONArray("clkTracking"));
                flashBean.downStartUrls = parseStringArray(jsonObject.optJSONArray("downStart"));
                flashBean.downSuccessUrls = parseStringArray(jsonObject.optJSONArray("downSuccess"));
                flashBean.installStartUrls = parseStringArray(jsonObject.optJSONArray("installStart"));
                flashBean.installSuccessUrls = parseStringArray(jsonObject.optJSONArray("installSuccess"));
                flashBean.appStartUrls = parseStringArray(jsonObject.optJSONArray("appStart"));
                flashBean.deeplinkSuccessUrls = parseStringArray(jsonObject.optJSONArray("reportDeeplinkSuccessUrl"));
                flashBean.deeplinkFailUrls = parseStringArray(jsonObject.optJSONArray("reportDeeplinkFailUrl"));
                flashBean.videoStartUrls = parseStringArray(jsonObject.optJSONArray("videoStart"));
                flashBean.videoSuccessUrls = parseStringArray(jsonObject.optJSONArray("videoSuccess"));
                // A non-object entry in videoCheckPointList ends that list early without failing
                // this bean.
                flashBean.videoCheckPoints = parseCheckPoints(jsonObject.optJSONArray("videoCheckPointList"));
                flashBean.replayUrls = parseStringArray(jsonObject.optJSONArray("replay"));
                parseStringArray(jsonObject.optJSONArray("skip"));
                flashBean.unmuteUrls = parseStringArray(jsonObject.optJSONArray("unmute"));
                flashBean.muteUrls = parseStringArray(jsonObject.optJSONArray("mute"));
                flashBean.closeUrls = parseStringArray(jsonObject.optJSONArray("close"));
                flashBean.fullScreenUrls = parseStringArray(jsonObject.optJSONArray("fullScreen"));
                parseStringArray(jsonObject.optJSONArray("exitFullScreen"));
                flashBean.pauseUrls = parseStringArray(jsonObject.optJSONArray("pause"));
                flashBean.resumeUrls = parseStringArray((jsonObject.optJSONArray("resume")));

                flashBeans.add(flashBean);
            }
            return flashBeans;
        } catch (JSONException e) {
            // The parse error is logged with an empty tag before null is returned.
            LogUtils.debugTag("", "" + e.getMessage());
            return null;
        }

    }


    /**
     * Maps ctype to a category: 1 or 3 give 3, 2 gives 2, 4 through 7 give 1, and any other value,
     * including the default 0, gives 0; e.g. ctype 6 yields 1.
     */
    public int resolveKind() {
        int k = 0;
        switch (ctype) {
            case 1:
            case 3:
                k = 3;
                break;
            case 2:
                k = 2;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                k = 1;
                break;
        }
        return k;
    }


    /**
     * Prefers imgUrl. Because parseList stores an empty string for a missing imgUrl, the first
     * entry of imgUrlList is used instead, and null is returned when that list is null or empty.
     */
    public String getPreviewImageUrl() {
        if (!StringUtil.isEmpty(this.imgUrl)) {
            return imgUrl;
        } else {
            if (this.imgUrlList != null && this.imgUrlList.size() > 0) {
                return this.imgUrlList.get(0);
            }
        }
        return null;
    }

    /**
     * The model's source refers back to this bean and its listener is the given event. type is
     * copied from BaseBean's field, which parseList never sets; downloadUrl comes from downUrl,
     * and imageUrl stays null.
     */
    public AdvertModel toAdvertModel(FlashReportEvent reportEvent) {
        AdvertModel advertModel = new AdvertModel();
        advertModel.type = type;
        advertModel.source = FlashBean.this;
        advertModel.appName = appName;
        advertModel.pkgName = pkgName;
        advertModel.downloadUrl = downUrl;
        advertModel.listener = reportEvent;
        return advertModel;
    }
}
