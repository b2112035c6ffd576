package com.calsator.libs.request.params;

import android.content.Context;
import android.os.Build;

import com.calsator.libs.QYSdk;
import com.calsator.libs.utils.AppUtil;

import java.net.URLEncoder;

import app.ad.lib.util.PrefsStore;

/**
 * The device and app fields of every ad request, form-encoded.
 */
public class BaseParamBean {
    public String urlParams;
    public String bodyParams;

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    public static String deviceParams(Context context) {
        return "os=1&osVersion=" + encode(Build.VERSION.RELEASE) + "&model=" + encode(Build.MODEL)
                + "&pkgName=" + encode(context.getPackageName()) + "&appName=" + encode(AppUtil.getAppName(context))
                + "&oaid=" + encode(QYSdk.getOaid()) + "&ip=" + encode(PrefsStore.getInstance().getString("s_ip_global"));
    }

    public String getUrlParams() {
        return urlParams;
    }

    public String getBodyParams() {
        return bodyParams;
    }
}
