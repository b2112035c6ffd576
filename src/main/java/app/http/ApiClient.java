/*
 * Builds the SDK's ad and reporting requests and turns the server's JSON envelope into
 * ResultCallback calls. Each public method fills in a URL and body and calls a BaseHttp helper
 * with a numeric what tag, 10001 to 10004, which comes back unchanged in the callback.
 * createCallback parses the envelope: code 0 passes the data field to onSuccess, and any other
 * code or a parse failure goes to onError. ApiClient is also the callback for reportAppInfo; a
 * successful reply caches the returned config and may start SDK initialization.
 */
package app.http;

import android.content.Context;

import com.calsator.libs.QYSdk;
import com.calsator.libs.request.ResponseBean;
import com.calsator.libs.request.params.FlashParamsBean;
import com.calsator.libs.request.params.VideoParamBean;
import com.calsator.libs.sdks.SdkInitBean;

import app.ad.lib.cache.ConfigCache;
import app.ad.lib.config.Constants;
import ad.interstitial.AdSdkInitializer;
import app.ad.lib.net.HttpCallback;
import com.calsator.libs.utils.AppUtil;
import app.util.DeviceInfo;
import com.calsator.libs.utils.DisplayUtil;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于对接口请求的资源封装
 */
public class ApiClient extends BaseHttp implements ResultCallback {
    public static final String TAG = "a";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    public static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public HttpCallback createCallback(final int what, final ResultCallback callback) {
        return new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Logged before the null check, so requests sent without a callback are still
                // logged.
                LogUtils.info("MyHTTP:success", result + "");
                if (callback == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    ResponseBean data = new ResponseBean();
                    // A body without "code" keeps ResponseBean's starting code. data is taken as
                    // text, so {"code":0,"data":{"a":1}} gives onSuccess(what, "{\"a\":1}").
                    data.code = json.optInt("code", data.code);
                    data.msg = json.optString("msg");
                    data.data = json.optString("data");
                    if (data.code == 0) {
                        callback.onSuccess(what, data.data);
                    } else {
                        callback.onError(what, data.code, data.msg);
                    }
                } catch (Exception e) {
                    callback.onError(what, -101, "json解析异常");
                }
            }

            @Override
            public void onError(String e) {
                LogUtils.debugTag("MyHTTP:error", e + "");
                if (callback == null) {
                    return;
                }
                // Transport failures reach the caller as -100 with the HTTP layer's message.
                callback.onError(what, -100, e);
            }
        };
    }

    /**
     * APP信息上报
     *
     * @param appId 应用编号
     */
    public void reportAppInfo(String appId) {
        String url = Constants.APP_INFO_URL;
        Context context = QYSdk.getAppContext();

        String packageName = context.getPackageName();
        String appName = AppUtil.getAppName(context);

        JSONObject json = new JSONObject();
        // The keys are literals, so put throws only for a non-finite number, and the catch does
        // not run for these values.
        try {
            json.put("appName", appName);
            json.put("pkgName", packageName);
            json.put("os", 1);
            json.put("appId", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 10004 with this as the callback routes the reply to onSuccess below.
        postJson(10004, url, json.toString(), this);
    }

    public void reportUrls(String[] urls) {
        // Every URL gets a GET with tag 10002 and no callback, so responses are only logged. All
        // requests share the same header map, which holds User-Agent only when it is non-empty.
        if (urls != null && urls.length > 0) {
            Map<String, String> headers = new HashMap<>();
            String userAgent = DeviceInfo.getUserAgent(QYSdk.getAppContext());
            if (!StringUtil.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
            for (String url : urls) {
                get(10002, url, headers, null);
            }
        } else {
            LogUtils.debugTag(TAG, "多个数据上报为空");
        }
    }

    /**
     * Same request as the sized variants, using the full screen width and height.
     */
    public void requestFlash(String appId, String positionId, ResultCallback callback) {
        postFlashRequest(appId, positionId, callback, DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    }

    /**
     * @param appId     应用编号
     * @param positionId 广告位编号
     * @param width     广告宽度
     * @param height    广告高度
     * @param callback  回调
     */
    public void requestFlashWithSize(String appId, String positionId, int width, int height, ResultCallback callback) {
        postFlashRequest(appId, positionId, callback, width, height);
    }

    /**
     * @param appId     应用编号
     * @param positionId 广告位编号
     * @param width     广告宽度
     * @param height    广告高度
     * @param callback  回调
     */
    public void requestSplash(String appId, String positionId, int width, int height, ResultCallback callback) {
        postFlashRequest(appId, positionId, callback, width, height);
    }

    public void requestFlashWithSizeAlt(String appId, String positionId, int width, int height, ResultCallback callback) {
        postFlashRequest(appId, positionId, callback, width, height);
    }

    /**
     * Shared by all four flash methods. The bean splits the parameters into a query string
     * appended to the URL and a form body, sent with tag 10003.
     */
    private void postFlashRequest(String appId, String positionId, ResultCallback callback, int width, int height) {
        String url = Constants.FLASH_URL;

        FlashParamsBean params = FlashParamsBean.create(QYSdk.getAppContext(), appId, positionId, width, height);

        String body = params.getBodyParams();
        String query = params.getUrlParams();

        url = StringUtil.buildUrl(url, query);
        postForm(10003, url, body, callback);
    }

    /**
     * 视频
     *
     * @param appId      应用编号
     * @param positionId  广告位编号
     * @param callback   回调
     */
    public void requestVideo(String appId, String positionId, ResultCallback callback) {
        // The same query-plus-form-body split as the flash request, sent with tag 10001.
        VideoParamBean params = VideoParamBean.create(QYSdk.getAppContext(), appId, positionId);
        String query = params.getUrlParams();
        String body = params.getBodyParams();
        String url = StringUtil.buildUrl(Constants.VIDEO_URL, query);
        postForm(10001, url, body, callback);
    }

    @Override
    public void onSuccess(int what, String data) {
        if (what == 10004) {
            // Only the app-info reply is handled. The config is saved before the initialized
            // check, so it is stored even when the SDKs are already set up.
            ConfigCache.saveConfig(data, ConfigCache.CONFIG_KEY);
            if (AdSdkInitializer.initialized) {
                return;
            }
            SdkInitBean bean = SdkInitBean.parse(data);
            AdSdkInitializer.initSdkList(QYSdk.getAppContext(), bean, true);
        }
    }

    /**
     * Failures of its own requests are ignored.
     */
    @Override
    public void onError(int what, int code, String msg) {

    }

}
