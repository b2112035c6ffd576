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

    public static String e(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    public static String deviceParams(Context context) {
        return "os=1&osVersion=" + e(Build.VERSION.RELEASE) + "&model=" + e(Build.MODEL)
                + "&pkgName=" + e(context.getPackageName()) + "&appName=" + e(AppUtil.getAppName(context))
                + "&oaid=" + e(QYSdk.getOaid()) + "&ip=" + e(PrefsStore.getInstance().getString("s_ip_global"));
    }

    public String getUrlParams() {
        return urlParams;
    }

    public String getBodyParams() {
        return bodyParams;
    }
}
