/*
 * Fetches IP information and arbitrary URLs over GET and hands the raw response text to a
 * ResultCallback, with no envelope parsing. requestUrl reports to the caller's callback with tag
 * 20002. requestCityJson uses IpClient itself as the callback with tag 20001; its onSuccess
 * extracts an address with AdConfig.parseIp and stores it in PrefsStore under "s_ip_global".
 */
package app.http;

import android.text.TextUtils;

import app.ad.lib.config.Constants;
import app.ad.lib.net.HttpCallback;
import app.ad.lib.util.AdConfig;
import app.util.LogUtils;
import app.ad.lib.util.PrefsStore;

/**
 * 用于判定ip的客户端
 */
public class IpClient extends BaseHttp implements ResultCallback {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance.
     */
    public static volatile IpClient instance;

    public static IpClient getInstance() {
        if (instance == null) {
            synchronized (IpClient.class) {
                if (instance == null) {
                    instance = new IpClient();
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
                LogUtils.info("MyHTTP:success", result + "");
                if (callback == null) {
                    return;
                }
                // Unlike ApiClient, the body is passed on unparsed.
                callback.onSuccess(what, result);
            }

            @Override
            public void onError(String e) {
                LogUtils.debugTag("MyHTTP:error", e + "");
                if (callback == null) {
                    return;
                }
                callback.onError(what, -100, e);
            }
        };
    }

    /**
     * 请求指定url
     * @param url 请求地址
     */
    public void requestUrl(String url, ResultCallback callback) {
        get(20002, url, null, callback);
    }

    /**
     * 请求ip地址
     */
    public void requestCityJson() {
        get(20001, Constants.IP_URL, null, this);
    }

    @Override
    public void onSuccess(int what, String data) {
        if (what == 20001) {
            String cip = AdConfig.parseIp(data);
            // An empty parse result leaves any stored address unchanged.
            if (!TextUtils.isEmpty(cip)) {
                PrefsStore.getInstance().putString("s_ip_global", cip);
            }
        }
    }

    /**
     * Errors from its own IP request are ignored.
     */
    @Override
    public void onError(int what, int code, String msg) {

    }
}
