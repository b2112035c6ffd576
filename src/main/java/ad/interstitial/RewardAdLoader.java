/*
 * Serves one rewarded-video slot, either from the house ad (RewardVideoAd2) or from a Baidu, GDT
 * (ylh) or CSJ ad. The constructor runs an SDK check: on error the loader stays disabled,
 * otherwise it builds the house ad and every vendor ad that has a config. Each loadAd picks a
 * vendor by weight and records it in currentSdk; show then plays that vendor's ad, or the house ad
 * when no vendor was picked. Vendor callbacks reach the single QYRewardVideoListener through the
 * static notify helpers and dispatch methods, and most also send a census report through
 * reportAdEvent, sendCensus and AdCensusReporter, with ad type 5 and an event number. Callers are
 * expected to construct, call loadAd, wait for onAdSuccess, then call show.
 */
package ad.interstitial;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.sdks.SdkWeightTempBean;

import ads.wrappers.RewardVideoAd2;
import com.calsator.libs.utils.DisplayUtil;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;

public class RewardAdLoader {
    private static final String TAG = "reward";

    public Activity activity;
    public String appId, posId;
    public QYRewardVideoListener listener;

    /**
     * Set on each loadAd and read by show and isAdAvailable; null means the house ad.
     */
    public String currentSdk;
    /**
     * True when the constructor's SDK check failed; loadAd and show then return at once. While it
     * is false, qyRewardAd is non-null, because loadSdkConfigs always builds the house ad first.
     */
    public boolean disabled;
    public RewardVideoAd2 qyRewardAd;         // 自有代码联盟广告
    public RewardVideoAD qqRewardAd;          // 广点通广告
    /**
     * Set by the GDT onADLoad and cleared at the start of each loadGdtAd; only isAdAvailable reads
     * it.
     */
    public boolean ylhLoaded = false;
    public RewardVideoAd baiduRewardAd;       // 百度激励广告
    public String baiduSsp;
    /**
     * Limits the listener to one error per Baidu load. loadBaiduAd clears it, and the first
     * onAdFailed or onVideoDownloadFailed sets it, so a second failure is only sent as a census
     * report.
     */
    public boolean baiduLoadFailed = false;
    /**
     * Shared by the single Baidu ad; every event reads baiduSsp when it fires, so the value set by
     * the latest initBaiduAd is the one reported.
     */
    public RewardVideoAd.RewardVideoAdListener baiduListener = new RewardVideoAd.RewardVideoAdListener() {
        @Override
        public void playCompletion() {
            // 播放结束
            notifyVideoCompletion(RewardAdLoader.this);
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 6, getBaiduSsp(RewardAdLoader.this));
        }

        @Override
        public void onAdShow() {
            notifyAdReady(RewardAdLoader.this);
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 13, getBaiduSsp(RewardAdLoader.this));
            // Sends two reports, 13 then 5; GDT sends these same numbers from separate callbacks,
            // onADExpose and onReward.
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 5, getBaiduSsp(RewardAdLoader.this));
        }

        @Override
        public void onAdClick() {
            notifyAdClick(RewardAdLoader.this);
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 3, getBaiduSsp(RewardAdLoader.this));
        }

        @Override
        public void onAdClose(float playScale) {
            notifyAdClose(RewardAdLoader.this);
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 4, getBaiduSsp(RewardAdLoader.this));
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtils.error(TAG, "reward:onAdError:" + reason);
            if (!isBaiduLoadFailed(RewardAdLoader.this)) {
                // A Baidu load failure reaches the listener as SERVICE_CROWDING, while a download
                // failure below reaches it as NO_DATA.
                notifyErrorCode(RewardAdLoader.this, ErrorCode.SERVICE_CROWDING);
                setBaiduLoadFailed(RewardAdLoader.this, true);
            }
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 2, getBaiduSsp(RewardAdLoader.this));
        }

        @Override
        public void onVideoDownloadSuccess() {
            notifyAdSuccess(RewardAdLoader.this);
            // For Baidu, the listener's onAdSuccess comes from video download success rather than
            // from a separate load callback.
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 1, getBaiduSsp(RewardAdLoader.this));
        }

        @Override
        public void onVideoDownloadFailed() {
            if (!isBaiduLoadFailed(RewardAdLoader.this)) {
                notifyErrorCode(RewardAdLoader.this, ErrorCode.NO_DATA);
                setBaiduLoadFailed(RewardAdLoader.this, true);
            }
            reportAdEvent(RewardAdLoader.this, "baidu_sdk", 7, getBaiduSsp(RewardAdLoader.this));
        }
    };

    public TTAdNative csjAdNative;
    public AdSlot csjAdSlot;
    public TTRewardVideoAd csjRewardAd;
    public String csjSsp;

    public RewardAdLoader(Activity activity, String appId, String posId, QYRewardVideoListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        // Starting as disabled means the error path leaves the loader unusable. Its onAdError
        // reaches the listener before the constructor returns.
        disabled = true;
        ErrorCode errorCode = SdkWeightSelector.checkSdkError();
        if (errorCode != null) {
            // sdk检查出现错误
            notifyError(RewardAdLoader.this, errorCode.getCode(), errorCode.getMessage());
        } else {
            // 没有错误时加载各sdk配置
            disabled = false;
            loadSdkConfigs();
        }
    }

    /**
     * 获取各个sdk对应的广告并准备好广告
     */
    public final void loadSdkConfigs() {
        initQyAd();

        SdkConfigManager manager = SdkConfigManager.getInstance();
        // getSdkConfig returns null until AdSdkInitializer.initialized is true, so a loader built
        // before then has no vendor ads. A vendor picked later then gets NO_DATA. Type 5 is the ad
        // type asked for here and also the ad type in every census report.
        SdkWeightTempBean gdtConfig = manager.getSdkConfig("ylh_sdk", 5);
        // 初始化广点通广告
        if (gdtConfig != null && !StringUtil.isEmpty(gdtConfig.appId)) {
            initGdtAd(gdtConfig);
        }
        // 初始化百度广告
        SdkWeightTempBean baiduConfig = manager.getSdkConfig("baidu_sdk", 5);
        if (baiduConfig != null) {
            initBaiduAd(baiduConfig);
        }
        // 初始化穿山甲广告
        SdkWeightTempBean csjConfig = manager.getSdkConfig("csj_sdk", 5);
        if (csjConfig != null) {
            initCsjAd(csjConfig);
        }
    }

    /**
     * 初始化百度广告
     */
    public final void initBaiduAd(SdkWeightTempBean config) {
        // Without config.codeId no Baidu ad is built, and loadBaiduAd will then report NO_DATA.
        if (config == null || StringUtil.isEmpty(config.codeId)) {
            return;
        }
        // Taken only once codeId is present; a config with no codeId leaves baiduSsp and
        // baiduRewardAd unchanged.
        baiduSsp = config.posId;
        baiduRewardAd = new RewardVideoAd(activity, config.codeId, baiduListener, false);
    }

    /**
     * 初始化广点通广告
     */
    public final void initGdtAd(SdkWeightTempBean config) {
        if (config == null || StringUtil.isEmpty(config.codeId)) {
            return;
        }
        // Captured once when the ad is built; Baidu and CSJ instead read their ssp field each time
        // an event fires.
        final String ssp = config.posId;
        qqRewardAd = new RewardVideoAD(activity, config.codeId, new RewardVideoADListener() {
            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                notifyAdReady(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 13, ssp);
            }

            @Override
            public void onADClick() {
                notifyAdClick(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 3, ssp);
            }

            // The reward callback only sends report 5; the listener gets nothing here.
            @Override
            public void onReward() {
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 5, ssp);
            }

            @Override
            public void onADClose() {
                notifyAdClose(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 4, ssp);
            }

            @Override
            public void onADLoad() {
                // Set before onAdSuccess reaches the listener, so a listener that calls
                // isAdAvailable from onAdSuccess already sees true.
                setYlhLoaded(RewardAdLoader.this, true);
                notifyAdSuccess(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 1, ssp);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoComplete() {
                notifyVideoCompletion(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 6, ssp);
            }

            @Override
            public void onError(AdError error) {
                LogUtils.error(TAG, "reward:onAdError:" + error.getErrorCode() + "=" + error.getErrorMsg());
                notifyErrorCode(RewardAdLoader.this, ErrorCode.NO_DATA);
                reportAdEvent(RewardAdLoader.this, "ylh_sdk", 2, ssp);
            }
        });
    }

    /**
     * 初始化自有代码联盟广告
     */
    public final void initQyAd() {
        // Built with the loader's own appId and posId. Its callbacks go straight to the listener
        // and send no census reports.
        qyRewardAd = new RewardVideoAd2(activity, appId, posId, new QYRewardVideoListener() {
            @Override
            public void onAdError(int code, String message) {
                notifyError(RewardAdLoader.this, code, message);
            }

            @Override
            public void onAdReady() {
                notifyAdReady(RewardAdLoader.this);
            }

            @Override
            public void onAdClick() {
                notifyAdClick(RewardAdLoader.this);
            }

            @Override
            public void onAdClose() {
                notifyAdClose(RewardAdLoader.this);
            }

            @Override
            public void onAdVideoCompletion() {
                notifyVideoCompletion(RewardAdLoader.this);
            }

            @Override
            public void onAdSuccess() {
                notifyAdSuccess(RewardAdLoader.this);
            }
        });
    }

    /**
     * 初始化穿山甲广告
     */
    public final void initCsjAd(SdkWeightTempBean config) {
        if (config == null || StringUtil.isEmpty(config.codeId)) {
            return;
        }
        csjSsp = config.posId;
        TTAdManager adManager = TTAdSdk.getAdManager();
        //申请必要权限
        adManager.requestPermissionIfNecessary(activity);
        //创建TTAdNative对象
        csjAdNative = adManager.createAdNative(activity);

        //创建广告请求参数AdSlot
        int imgW = DisplayUtil.getScreenWidth(), imgH = DisplayUtil.getScreenHeight();
        // config.codeId is the CSJ code id; each request asks for one ad, sized to the full screen.
        csjAdSlot = new AdSlot.Builder().setCodeId(config.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500f,500f)
                .setImageAcceptedSize(imgW, imgH)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(1)
                .build();
    }

    /**
     * 广告是否可用
     */
    public boolean isAdAvailable() {
        // Only a GDT pick is checked. For any other currentSdk, including null, this returns true
        // even if no ad has loaded. For GDT it is true only after onADLoad for the latest
        // loadGdtAd, and only until that ad reports hasShown.
        if (currentSdk == null || !currentSdk.equals("ylh_sdk")) {
            return true;
        }
        return ylhLoaded && qqRewardAd != null && !qqRewardAd.hasShown();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        if (disabled) {
            return;
        }
        // Only sdkName is used from the result. A name that is not one of the three vendors goes
        // to the house ad below, while currentSdk keeps that name; show then also falls to its
        // default house-ad branch.
        SdkWeightTempBean sdkWeightResult = SdkWeightSelector.pickWeighted(5, "ylh_sdk", "csj_sdk");
        // 获取到广告加载权限且广告类别不为null时，才进行广告加载
        if (sdkWeightResult != null && sdkWeightResult.sdkName != null) {
            currentSdk = sdkWeightResult.sdkName;
            switch (currentSdk) {
                case "baidu_sdk":
                    loadBaiduAd();
                    break;
                case "ylh_sdk":
                    loadGdtAd();
                    break;
                case "csj_sdk":
                    loadCsjAd();
                    break;
                default:
                    qyRewardAd.loadAd();
            }
        } else {
            // Cleared so that show uses the house ad even if an earlier load had picked a vendor.
            currentSdk = null;
            qyRewardAd.loadAd();
        }
    }

    /**
     * 加载百度广告
     */
    public final void loadBaiduAd() {
        if (baiduRewardAd != null) {
            // Reset before each load so that this attempt can report one failure to the listener.
            setBaiduLoadFailed(RewardAdLoader.this, false);
            baiduRewardAd.load();
        } else {
            notifyErrorCode(RewardAdLoader.this, ErrorCode.NO_DATA);
        }
    }

    /**
     * 加载广点通广告
     */
    public final void loadGdtAd() {
        if (qqRewardAd != null) {
            // Cleared before loading so that isAdAvailable reports false until this load's
            // onADLoad.
            ylhLoaded = false;
            qqRewardAd.loadAD();
        } else {
            notifyErrorCode(RewardAdLoader.this, ErrorCode.NO_DATA);
        }
    }

    /**
     * 加载穿山甲广告
     */
    public final void loadCsjAd() {
        if (csjAdNative != null && csjAdSlot != null) {
            // A new load listener is made for each CSJ load. The loaded ad is stored here, but its
            // interaction and download listeners are bound only in showCsjAd.
            csjAdNative.loadRewardVideoAd(csjAdSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    reportAdEvent(RewardAdLoader.this, "csj_sdk", 2, getCsjSsp(RewardAdLoader.this));
                    notifyError(RewardAdLoader.this, code, message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Report 1 is sent before the null check, so a null ad still counts as a load
                    // report and then leads to NO_DATA.
                    reportAdEvent(RewardAdLoader.this, "csj_sdk", 1, getCsjSsp(RewardAdLoader.this));
                    if (ad == null) {
                        notifyErrorCode(RewardAdLoader.this, ErrorCode.NO_DATA);
                    } else {
                        setCsjRewardAd(RewardAdLoader.this, ad);
                        notifyAdSuccess(RewardAdLoader.this);
                    }
                }

                @Override
                public void onRewardVideoCached() {}
            });
        } else {
            notifyErrorCode(RewardAdLoader.this, ErrorCode.NO_DATA);
        }
    }

    /**
     * 显示广告
     */
    public void show() {
        if (disabled) {
            return;
        }
        // currentSdk is null whenever the last loadAd picked no vendor.
        if (currentSdk == null) {
            qyRewardAd.show();
            return;
        }
        // 显示当前所使用的平台广告
        switch (currentSdk) {
            case "baidu_sdk":
                showBaiduAd();
                break;
            case "ylh_sdk":
                showGdtAd();
                break;
            case "csj_sdk":
                showCsjAd();
                break;
            default:
                qyRewardAd.show();
        }
    }

    /**
     * 显示百度广告
     */
    public final void showBaiduAd() {
        // When no ad exists, show does nothing and the listener gets no callback; the GDT and CSJ
        // variants behave the same way.
        if (baiduRewardAd != null) {
            baiduRewardAd.show();
        }
    }

    /**
     * 显示广点通广告
     */
    public final void showGdtAd() {
        if (qqRewardAd != null) {
            qqRewardAd.showAD();
        }
    }

    /**
     * 显示穿山甲广告
     */
    public final void showCsjAd() {
        if (csjRewardAd != null) {
            // Listeners are bound just before every show of the stored ad.
            bindCsjListeners(csjRewardAd);
            csjRewardAd.showRewardVideoAd(activity);
        }
    }

    /**
     * 绑定穿山甲的监听器
     * @param ad 当前被加载的广告
     */
    public final void bindCsjListeners(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyAdReady(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 13, getCsjSsp(RewardAdLoader.this));
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 5, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onAdVideoBarClick() {
                notifyAdClick(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 3, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onAdClose() {
                notifyAdClose(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 4, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onVideoComplete() {
                notifyVideoCompletion(RewardAdLoader.this);
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 6, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onVideoError() {
                // A CSJ video error only sends report 7; the listener is not told.
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 7, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onSkippedVideo() {
            }
        });

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Each progress callback sends a report of type 8.
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 8, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // A finished download sends two reports, 9 then 10.
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 9, getCsjSsp(RewardAdLoader.this));
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 10, getCsjSsp(RewardAdLoader.this));
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                reportAdEvent(RewardAdLoader.this, "csj_sdk", 11, getCsjSsp(RewardAdLoader.this));
            }
        });
    }

    /**
     * Each dispatch method checks for a null listener, so a loader built with null only sends
     * census reports.
     */
    public final void dispatchSuccess() {
        if (listener != null) {
            listener.onAdSuccess();
        }
    }

    public final void dispatchReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public final void dispatchClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public final void dispatchClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public final void dispatchVideoCompletion() {
        if (listener != null) {
            listener.onAdVideoCompletion();
        }
    }

    public final void dispatchError(int code, String message) {
        if (listener != null) {
            listener.onAdError(code, message);
        }
    }

    /**
     * Unpacks the ErrorCode into the same code-and-message onAdError that dispatchError uses.
     */
    public final void dispatchErrorCode(ErrorCode errorCode) {
        if (listener != null) {
            listener.onAdError(errorCode.getCode(), errorCode.getMessage());
        }
    }

    public final void sendCensus(String vendor, int type, String ssp) {
        // The ad type is always 5; the vendor, event number and ssp come from the caller.
        AdCensusReporter.getInstance().reportCensus(vendor,5, type, ssp);
    }

    /**
     * 通知广告已加载可显示
     * @param loader 当前广告实例
     */
    public static void notifyAdReady(RewardAdLoader loader) {
        // The static notify and report helpers only forward to the given loader's instance
        // methods; the anonymous listeners call them with RewardAdLoader.this.
        loader.dispatchReady();
    }

    /**
     * 通知广告已被点击
     * @param loader 当前广告实例
     */
    public static void notifyAdClick(RewardAdLoader loader) {
        loader.dispatchClick();
    }

    /**
     * 通知广告播放进度到底
     * @param loader 当前广告实例
     */
    public static void notifyVideoCompletion(RewardAdLoader loader) {
        loader.dispatchVideoCompletion();
    }

    /**
     * 通知广告已被关闭
     * @param loader 当前广告实例
     */
    public static void notifyAdClose(RewardAdLoader loader) {
        loader.dispatchClose();
    }

    /**
     * 通知广告加载成功
     * @param loader 当前广告实例
     */
    public static void notifyAdSuccess(RewardAdLoader loader) {
        loader.dispatchSuccess();
    }

    /**
     * 通知有错误出现
     * @param loader 当前广告实例
     * @param code 错误码
     * @param message 错误信息
     */
    public static void notifyError(RewardAdLoader loader, int code, String message) {
        loader.dispatchError(code, message);
    }

    /**
     * 通知错误出现
     * @param loader 当前广告实例
     * @param errorCode 错误信息
     */
    public static void notifyErrorCode(RewardAdLoader loader, ErrorCode errorCode) {
        loader.dispatchErrorCode(errorCode);
    }

    /**
     * 获取百度ssp
     */
    public static String getBaiduSsp(RewardAdLoader loader) {
        return loader.baiduSsp;
    }

    /**
     * 获取穿山甲ssp
     */
    public static String getCsjSsp(RewardAdLoader loader) {
        return loader.csjSsp;
    }

    /**
     * 上报广告事件
     */
    public static void reportAdEvent(RewardAdLoader loader, String vendor, int type, String ssp) {
        loader.sendCensus(vendor, type, ssp);
    }

    /**
     * 百度广告是否加载失败
     */
    public static boolean isBaiduLoadFailed(RewardAdLoader loader) {
        return loader.baiduLoadFailed;
    }

    /**
     * 设置百度广告加载失败
     * @param loader 当前广告实例
     * @param value 是否加载失败
     * @return boolean
     */
    public static boolean setBaiduLoadFailed(RewardAdLoader loader, boolean value) {
        // Returns the value just stored; the callers shown here ignore it.
        loader.baiduLoadFailed = value;
        return loader.baiduLoadFailed;
    }

    /**
     * 设置穿山甲广告加载信息
     * @param loader 当前广告实例
     * @param ad 穿山甲广告信息
     * @return TTRewardVideoAd
     */
    public static TTRewardVideoAd setCsjRewardAd(RewardAdLoader loader, TTRewardVideoAd ad) {
        loader.csjRewardAd = ad;
        return loader.csjRewardAd;
    }

    /**
     * 设置广点通广告是否加载完成
     * @param loader 当前广告实例
     * @param loaded 是否加载完成
     */
    public static boolean setYlhLoaded(RewardAdLoader loader, boolean loaded) {
        loader.ylhLoaded = loaded;
        return loader.ylhLoaded;
    }
}
