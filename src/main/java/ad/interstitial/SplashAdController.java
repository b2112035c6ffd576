/*
 * Shows a splash ad in a caller's container by choosing one ad network per load and relaying that
 * network's callbacks to a single QYSplashListener. The constructor calls loadSplash at once,
 * which asks SdkWeightSelector for a weighted placement among "ylh_sdk" and "csj_sdk" and
 * dispatches on its sdkName. When no placement comes back, it falls back to the in-house SplashAd.
 * Network listeners go through the static fire* helpers into the notify* methods, which skip a
 * null listener and deliver errors and dismissal at most once per instance. Network events are
 * also sent to AdCensusReporter with the network name, an event code and the placement id.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.baidu.mobads.AdSettings;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.calsator.libs.QYSdk;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.QYSplashListener;
import com.calsator.libs.sdks.SdkWeightTempBean;

import com.calsator.libs.utils.DisplayUtil;
import com.calsator.libs.utils.DownloadTracker;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import ads.wrappers.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;

/**
 * 聚合开屏
 */
public class SplashAdController {
    public Activity activity;
    public ViewGroup container;
    public String appId, posId;
    public QYSplashListener listener;

    /**
     * Set only on the fallback path, so pauseAd, resumeAd and destroyAd do nothing when a
     * third-party network was chosen.
     */
    public SplashAd internalSplashAd;

    public TTAdNative csjAdNative;

    /**
     * The placement ids are kept in fields because the network listeners fire long after the load
     * method returns and must still report which placement they belong to.
     */
    public String csjPosId;
    public String baiduPosId;

    /**
     * Loading starts inside the constructor, so the assignments must come first. Field
     * initializers such as baiduListener and errorReported have already run by this point in Java,
     * so they are ready when loadSplash uses them.
     */
    public SplashAdController(Activity activity, ViewGroup container, String appId, String posId, QYSplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        // 加载开屏广告
        loadSplash();
    }
    /**
     * Each in-house callback goes straight to the notify* methods, so the once-only error and
     * dismissal guards apply here too. This path sends no census events.
     */
    public final void loadInternalSplash(){
        internalSplashAd = new SplashAd(activity, container, appId, posId, new QYSplashListener() {
            @Override
            public void onAdReady() {
                notifyReady();

            }

            @Override
            public void onAdClick() {
                notifyClick();
            }

            @Override
            public void onAdDismissed() {
                notifyDismissed();
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                notifyError(errorCode,errorMsg);
            }
        });

    }
    /**
     * A missing placement or empty codeId is reported as NO_DATA through the once-only error path
     * and nothing is loaded.
     */
    public final void loadBaiduSplash(SdkWeightTempBean sdkWeightTempBean) {
        if (sdkWeightTempBean == null || StringUtil.isEmpty(sdkWeightTempBean.codeId)){
            ErrorCode errorCode = ErrorCode.NO_DATA;
            notifyError(errorCode.getCode(),errorCode.getMessage());
            return;
        }

        // Stored before the ad is created so that baiduListener can report this placement from its
        // callbacks.
        baiduPosId = sdkWeightTempBean.posId;
        AdSettings.b(false);
        new com.baidu.mobads.SplashAd(activity, container, baiduListener, sdkWeightTempBean.codeId, true);
    }

    public SplashAD qqSplashAd;

    public final void loadYlhSplash(SdkWeightTempBean sdkWeightTempBean){
        if (sdkWeightTempBean == null || StringUtil.isEmpty(sdkWeightTempBean.codeId)){
            ErrorCode errorCode = ErrorCode.NO_DATA;
            notifyError(errorCode.getCode(),errorCode.getMessage());
            return;
        }

        // Copied into a final local so the anonymous listener can report the placement id of this
        // load.
        final String adPosId = sdkWeightTempBean.posId;

        qqSplashAd = new SplashAD(activity, sdkWeightTempBean.codeId, new SplashADListener() {
            // Per-listener flag: the first click registers the install watcher, and later clicks
            // still report click events without adding more watchers.
            public boolean installNotified = false;
            @Override
            public void onADDismissed() {
                fireDismiss(SplashAdController.this);
                fireEvent(SplashAdController.this,"ylh_sdk",4,adPosId);
            }

            @Override
            public void onNoAD(AdError adError) {
                // The network's own code and message are only logged; the caller receives the
                // generic NO_DATA error instead.
                LogUtils.debugTag("splash", "splash:" + "onAdError:" + adError.getErrorCode() + "=" + adError.getErrorMsg());
                fireError(SplashAdController.this,ErrorCode.NO_DATA);
                fireEvent(SplashAdController.this,"ylh_sdk",2,adPosId);
            }

            @Override
            public void onADPresent() {
                fireReady(SplashAdController.this);
                fireEvent(SplashAdController.this,"ylh_sdk",1,adPosId);
            }

            @Override
            public void onADClicked() {
                fireClick(SplashAdController.this);
                fireEvent(SplashAdController.this,"ylh_sdk",3,adPosId);
                if (!installNotified){
                    fireInstall(SplashAdController.this,"ylh_sdk",adPosId);
                    installNotified = true;
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                fireEvent(SplashAdController.this,"ylh_sdk",13,adPosId);
            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 3000);

        // The fetch is started only after the listener object is fully built, so every callback
        // goes through the handlers above.
        qqSplashAd.fetchAndShowIn(container);
    }

    /*
     * 策略选择
     * */
    public final void loadSplash() {
        // A non-null error here ends loading before any network is tried.
        ErrorCode errorCode = SdkWeightSelector.checkSdkError();
        if (errorCode != null){
            notifyError(errorCode.getCode(),errorCode.getMessage());
            return;
        }

        SdkWeightTempBean sdkWeightTempBean = SdkWeightSelector.pickWeighted(1, "ylh_sdk", "csj_sdk");
        // A null pick or one without a name falls back to the in-house ad, so a load always makes
        // some attempt to fill the container.
        if (sdkWeightTempBean == null || sdkWeightTempBean.sdkName == null) {
            loadInternalSplash();
            return;
        }
        switch (sdkWeightTempBean.sdkName) {
            case "baidu_sdk":
                loadBaiduSplash(sdkWeightTempBean);
                break;
            case "ylh_sdk":
                loadYlhSplash(sdkWeightTempBean);
                break;
            case "csj_sdk":
                loadCsjSplash(sdkWeightTempBean);
                break;
            // Any sdkName that has no loader here also falls back to the in-house ad.
            default:
                loadInternalSplash();
        }
    }

    public void loadCsjSplash(SdkWeightTempBean sdkWeightTempBean){
        // Same guard as the other network loaders: without a code id the caller gets NO_DATA once
        // and no request is made.
        if (sdkWeightTempBean == null || StringUtil.isEmpty(sdkWeightTempBean.codeId)){
            ErrorCode errorCode = ErrorCode.NO_DATA;
            notifyError(errorCode.getCode(),errorCode.getMessage());
            return;
        }
        csjPosId = sdkWeightTempBean.posId;

        LogUtils.debugTag("splash", "initTTad:" + DisplayUtil.getScreenWidth() + "=" + DisplayUtil.getScreenHeight());

        csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot carries the placement's code id, enables deep links and asks for creatives
        // sized 1080 by 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkWeightTempBean.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        csjAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                // Unlike onTimeout, which maps to SERVICE_TIMEOUT, this passes the network's raw
                // error code and message straight to the caller.
                fireEvent(SplashAdController.this,"csj_sdk",2,csjPosId);
                fireErrorCode(SplashAdController.this,i,s);
            }

            @MainThread
            @Override
            public void onTimeout() {
                fireEvent(SplashAdController.this,"csj_sdk",2,csjPosId);
                fireError(SplashAdController.this,ErrorCode.SERVICE_TIMEOUT);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                fireEvent(SplashAdController.this,"csj_sdk",1,csjPosId);
                // A loaded ad without a view counts as NO_DATA, so the caller never gets a ready
                // signal for an empty container.
                if (ttSplashAd != null && ttSplashAd.getSplashView() != null) {
                    View view = ttSplashAd.getSplashView();
                    // The container is cleared first so only the splash view is shown, and ready
                    // fires only after that view is attached.
                    getContainer(SplashAdController.this).removeAllViews();
                    getContainer(SplashAdController.this).addView(view);
                    fireReady(SplashAdController.this);
                    //设置SplashView的交互监听器
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            fireClick(SplashAdController.this);
                            fireEvent(SplashAdController.this,"csj_sdk",3,csjPosId);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            fireEvent(SplashAdController.this,"csj_sdk",13,csjPosId);
                        }

                        @Override
                        public void onAdSkip() {
                            // Both skip and time-over dismiss; the dismissed flag ensures the
                            // caller hears it once even if both callbacks arrive.
                            fireDismiss(SplashAdController.this);
                            fireEvent(SplashAdController.this,"csj_sdk",4,csjPosId);
                        }

                        @Override
                        public void onAdTimeOver() {
                            fireDismiss(SplashAdController.this);
                            fireEvent(SplashAdController.this,"csj_sdk",4,csjPosId);
                        }
                    });
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {
                            fireEvent(SplashAdController.this,"csj_sdk",8,csjPosId);
                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {
                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {
                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {
                            // Finishing a download reports two event codes back to back for the
                            // same placement.
                            fireEvent(SplashAdController.this,"csj_sdk",9,csjPosId);
                            fireEvent(SplashAdController.this,"csj_sdk",10,csjPosId);
                        }

                        @Override
                        public void onInstalled(String s, String s1) {
                            fireEvent(SplashAdController.this,"csj_sdk",11,csjPosId);

                        }
                    });
                } else {
                    fireError(SplashAdController.this,ErrorCode.NO_DATA);
                }
            }
        }, 4000);

    }

    /**
     * Created as a field initializer, so it exists before the constructor body runs and is shared
     * by any Baidu load on this instance.
     */
    public SplashLpCloseListener baiduListener = new SplashLpCloseListener() {
        @Override
        public void onAdPresent() {
            fireReady(SplashAdController.this);
            fireEvent(SplashAdController.this,"baidu_sdk",1,baiduPosId);

        }

        @Override
        public void onAdClick() {
            fireClick(SplashAdController.this);
            fireEvent(SplashAdController.this,"baidu_sdk",3,baiduPosId);
        }

        @Override
        public void onAdDismissed() {
            fireDismiss(SplashAdController.this);
            fireEvent(SplashAdController.this,"baidu_sdk",4,baiduPosId);
        }

        @Override
        public void onAdFailed(String s) {
            LogUtils.debugTag("splash", "splash:" + "onAdError:" + s);
            // Any failure text is logged and mapped to NO_DATA for the caller.
            fireError(SplashAdController.this,ErrorCode.NO_DATA);
            fireEvent(SplashAdController.this,"baidu_sdk",2,baiduPosId);
        }

        @Override
        public void onLpClosed() {
        }

    };

    /**
     * Shared by notifyError and notifyErrorCode, so the first error from either path is the only
     * one the caller receives.
     */
    public boolean errorReported = false;
    public final void notifyError(int error, String msg) {
        if (listener != null) {
            if (!errorReported){
                listener.onAdError(error, msg);
                errorReported = true;
            }
        }
    }

    /**
     * Once set, later dismissal callbacks from any network are ignored.
     */
    public boolean dismissed;

    public final void notifyDismissed() {
        if (listener != null && !dismissed) {
            listener.onAdDismissed();
            dismissed = true;
        }
    }

    /**
     * Ready and click are not guarded, so every network callback reaches the caller, repeats
     * included.
     */
    public final void notifyReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public final void notifyErrorCode(ErrorCode errorCode) {
        if (listener != null) {
            if (!errorReported){
                listener.onAdError(errorCode.getCode(),errorCode.getMessage());
                errorReported = true;
            }
        }
    }

    public final void notifyClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void pauseAd() {
        if (internalSplashAd != null) {
            internalSplashAd.onPause();
        }
    }

    public void resumeAd() {
        if (internalSplashAd != null) {
            internalSplashAd.onResume();
        }
    }

    public void destroyAd() {
        if (internalSplashAd != null) {
            internalSplashAd.onDestroy();
        }
    }

    /**
     * Every census report from this class passes the same fixed value in the second position
     * together with the network name, event code and placement id.
     */
    public final void reportEvent(String sdkType, int adEventType, String posId) {
        AdCensusReporter.getInstance().reportCensus(sdkType, 1, adEventType, posId);
    }

    //回调封装
    public static void fireReady(SplashAdController splashAdController) {
        splashAdController.notifyReady();
    }

    public static void fireDismiss(SplashAdController splashAdController) {
        splashAdController.notifyDismissed();
    }

    public static void fireClick(SplashAdController splashAdController) {
        splashAdController.notifyClick();
    }

    public static void fireEvent(SplashAdController splashAdController, String s, int i, String csjPosId) {
        splashAdController.reportEvent(s, i, csjPosId);
    }

    public static ViewGroup getContainer(SplashAdController splashAdController) {
        return splashAdController.container;
    }

    public static void fireError(SplashAdController s,ErrorCode i) {
         s.notifyErrorCode(i);
    }

    public static void fireInstall(SplashAdController s,String a, String b) {
        s.awaitInstallCallback(a,b);
    }

    public static void fireErrorCode (SplashAdController s,int a,String b) {
        s.notifyError(a,b);
    }

    public static String getCsjPosId(SplashAdController s) {
        return s.csjPosId;
    }

    public static String getBaiduPosId(SplashAdController s) {
        return s.baiduPosId;
    }

//    回传下载统计
    public final void awaitInstallCallback(final String chanelId, final String posId) {
        final DownloadTracker tracker = DownloadTracker.getInstance(QYSdk.getAppContext());
        tracker.addCallback(new DownloadTracker.DownloadCallback(){
            @Override
            public void onInstalled(String pkgName) {
                fireEvent(SplashAdController.this, chanelId, 10, posId);
                fireEvent(SplashAdController.this, chanelId, 11, posId);
                // 记得解绑：1 次回调就取消监听（一次性）
                if (tracker != null) tracker.removeCallback(this);
            }
        });
    }
}
