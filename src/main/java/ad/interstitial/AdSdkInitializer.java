/*
 * Starts the vendor ad SDKs listed in an SDK init config and records whether startup is complete.
 * initSdks decodes the built-in config, runs initSdkList over it, then reports app info for appId.
 * initSdkList sends each item, by sdkName, to the Baidu, GDT or CSJ starter, then stores the whole
 * config in SdkConfigManager and sets the static initialized flag. SdkConfigManager.getSdkConfig
 * returns null until that flag is true.
 */
package ad.interstitial;

import android.app.Application;

import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.calsator.libs.QYSdk;
import com.calsator.libs.sdks.SdkInitBean;
import com.calsator.libs.sdks.SdkInitItemBean;

import adsdk.core.impl.config.AdConstants;
import app.http.ApiClient;
import com.calsator.libs.utils.StringUtil;

import java.util.List;

/**
 * 广告事业方初始化
 */
public class AdSdkInitializer {
    /**
     * Only initSdkList writes this. It is cleared on a null config, set on a non-null config when
     * online is true, and left unchanged when online is false.
     */
    public static boolean initialized = false;

    /**
     * 初始化各个广告事业方sdk
     */
    public static void initSdks(final Application app, final String appId, final boolean online) {
        // parse may yield null; initSdkList then clears initialized, and app info is still
        // reported below.
        SdkInitBean sdkInitBean = SdkInitBean.parse(AdConstants.decode(AdConstants.sdkInitConfig));
        initSdkList(app, sdkInitBean, online);
        ApiClient.getInstance().reportAppInfo(appId);
    }

    /**
     * 初始化百度sdk
     * @param app 程序
     * @param appId 百度appId
     */
    public static void initBaiduSdk(final Application app, final String appId) {
        AdView.c(app, appId);
    }

    /**
     * 初始化广告sdk的入口
     * @param app 程序
     * @param sdkInitBean sdk初始化信息列表
     * @param online 为true时标记初始化完成
     */
    public static void initSdkList(final Application app, final SdkInitBean sdkInitBean, final boolean online) {
        // With a null config no SDK starts and SdkConfigManager keeps its previous config, so
        // later getSdkConfig calls return null.
        if (sdkInitBean == null) {
            initialized = false;
            return;
        }
        List<SdkInitItemBean> sdkList = sdkInitBean.getItemList();
        // An empty or missing item list starts nothing, but the config is still stored and
        // initialized can still become true.
        if (sdkList != null && !sdkList.isEmpty()) {
            for (SdkInitItemBean bean : sdkList) {
                // bean.sdkName must not be null, because a switch on a null String throws
                // NullPointerException. Unknown names are skipped.
                switch (bean.sdkName) {
                    case "baidu_sdk":
                        initBaiduSdk(app, bean.appId);
                        break;
                    case "ylh_sdk":
                        initGdtSdk(app, bean.appId);
                        break;
                    case "csj_sdk":
                        initCsjSdk(app, bean.appId);
                }
            }
        }
        // Stored whether or not each SDK start succeeded, because CSJ failures are swallowed
        // below.
        SdkConfigManager.getInstance().setSdkInitBean(sdkInitBean);
        if (online) {
            initialized = true;
        }
    }

    /**
     * 初始化穿山甲sdk
     *
     * @param app     程序
     * @param appId   穿山甲appId
     */
    public static void initCsjSdk(final Application app, final String appId) {
        // Any exception while building the CSJ config or starting the SDK is dropped, so the loop
        // in initSdkList goes on to later items. The Baidu and GDT starters have no such guard, so
        // an exception from them leaves initSdkList before the config is stored.
        try {
            String name = QYSdk.getAppName();
            // A null or empty app name is passed to appName as "".
            if (StringUtil.isEmpty(name)) {
                name = "";
            }
            final TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true) //使用TextureView控件播放视频
                    .appName(name)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(true) //打开调试日志
                    .directDownloadNetworkType(new int[]{4, 5}) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
            //初始化sdk
            TTAdSdk.init(app, config);
        } catch (final Exception ignored) {
        }
    }

    /**
     * 初始化广点通sdk
     * @param app 程序
     * @param appId 广点通appId
     */
    public static void initGdtSdk(final Application app, final String appId) {
        // The SDK is started first, and the two global settings are applied after it.
        GDTADManager.getInstance().initWith(app, appId);
        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);
    }
}
