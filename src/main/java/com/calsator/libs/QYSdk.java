/*
 * Starts the SDK. The shorter init overloads fill a missing oaid or app name with null and debug
 * with true, then hand off to the five-argument init. That init stores the application, oaid and
 * app name in static fields returned by the getters, then calls DisplayUtil.init, IpClient's
 * requestCityJson, SdkConfigManager's loadConfig and AdSdkInitializer.initSdks, in that order.
 */
package com.calsator.libs;

import android.app.Application;

import ad.interstitial.AdSdkInitializer;
import app.http.IpClient;
import com.calsator.libs.utils.DisplayUtil;
import ad.interstitial.SdkConfigManager;

/**
 * Desc:SDK入口
 */
public class QYSdk {
    public static String mOaid;
    public static String mAppName;
    public static Application mApp;

    public static Application getAppContext() {
        return mApp;
    }

    public static String getOaid() {
        return mOaid;
    }

    public static String getAppName() {
        return mAppName;
    }

    public static void init(Application app, String appKey) {
        init(app, appKey, null);
    }

    public static void init(Application app, String appKey, String oaid) {
        init(app, appKey, oaid, null);
    }

    public static void init(Application app, String appKey, String oaid, String appName) {
        init(app, appKey, oaid, appName, true);
    }

    /**
     * @param app     App的上下文
     * @param appKey  开发者id
     * @param oaid    oaid
     * @param appName App名称
     * @param isDebug 是否为debug模式
     */
    public static void init(Application app, String appKey, String oaid, String appName, boolean isDebug) {
        // The statics are assigned first, so the getters already return these values while the
        // setup calls below run.
        mApp = app;
        mOaid = oaid;
        mAppName = appName;
        DisplayUtil.init(app);
        IpClient.getInstance().requestCityJson();
        SdkConfigManager.getInstance().loadConfig();

        AdSdkInitializer.initSdks(mApp, appKey, isDebug);

    }

}
