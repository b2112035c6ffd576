/*
 * Loads a single banner ad into a container the caller supplies, using one of several ad sources,
 * and passes that source's events to one QYBannerListener. The constructor starts the work at
 * once. loadBanner stops if SdkWeightSelector reports a global error. Otherwise it takes a
 * weighted pick and dispatches by sdkName to a loader for that source, with ads.wrappers.BannerAd
 * as the fallback. Each loader wires the source's callbacks into the notify helpers and into
 * sendEvent, which reports through AdCensusReporter. All paths share the errorReported flag, so
 * the listener sees at most one onAdError per instance, while other notifications may repeat.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.calsator.libs.QYSdk;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.sdks.SdkWeightTempBean;

import com.calsator.libs.utils.DisplayUtil;
import com.calsator.libs.utils.DownloadTracker;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import com.baidu.mobads.AdViewListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 横幅广告请求以及处理类
 */
public class BannerAd {

    /**
     * Set when the baidu_sdk branch loads, and read by its listener each time it sends an event.
     */
    private String baiduPosId;
    /**
     * Set by loadCsjBanner. The interaction, download and dislike callbacks read this field when
     * they fire, unlike the load callbacks, which capture a local copy.
     */
    private String csjPosId;
    /**
     * Kept so destroy can release the view; it stays null unless the ylh_sdk branch ran.
     */
    private UnifiedBannerView qqBannerView;

    /**
     * Fallback banner; it is shown in container only from its own onAdSuccess callback.
     */
    private ads.wrappers.BannerAd sdkBanner;
    private Activity activity;
    private String appId, placementId;
    private QYBannerListener listener;
    private TTAdNative csjAdNative;
    /**
     * The first ad of the list returned by loadBannerExpressAd; the request asks for a list of
     * one.
     */
    private TTNativeExpressAd csjExpressAd;
    private ViewGroup container;
    /**
     * Set once the listener has received an error and never cleared, so every later error from any
     * source is dropped.
     */
    private boolean errorReported = false;
    /**
     * May be null; only the csj_sdk sizing and the fallback banner read it.
     */
    private AdParameter adParameter;


    /**
     * Passes a null AdParameter, so the csj_sdk branch keeps its default sizes.
     */
    public BannerAd(Activity activity, ViewGroup container, String appId, String placementId, QYBannerListener listener, String... validSdks) {
        this(activity, container, appId, placementId, listener, null, validSdks);
    }


    public BannerAd(Activity activity, ViewGroup container, String appId, String placementId, QYBannerListener listener, AdParameter adParameter, String... validSdks) {
        this.activity = activity;
        this.container = container;
        this.appId = appId;
        this.placementId = placementId;
        this.listener = listener;
        this.adParameter = adParameter;
        // Must stay after the assignments, because loading may call the listener synchronously
        // before the constructor returns, for example with a checkSdkError result or with NO_DATA
        // for an empty codeId.
        loadBanner(validSdks);
    }

    private void loadBanner(String... sdks) {
        // A non-null ErrorCode ends loading before any source is picked and uses up the single
        // error report.
        ErrorCode ec = SdkWeightSelector.checkSdkError();
        if (ec != null) {
            notifyError(ec.getCode(), ec.getMessage());
            return;
        }

        SdkWeightTempBean selectedSdk = SdkWeightSelector.pickWeighted(2, sdks);
        // No pick, a null name, or an unlisted name all fall back to the own banner (ads.wrappers.BannerAd).
        if (selectedSdk == null || selectedSdk.sdkName == null) {
            loadSdkBanner();
            return;
        }

        // The switch matches exact text, so a name that differs only in case, such as "CSJ_SDK",
        // lands in default.
        switch (selectedSdk.sdkName) {
            case "baidu_sdk":
                loadBaiduBanner(selectedSdk);
                break;
            case "ylh_sdk":
                loadQqBanner(selectedSdk);
                break;
            case "csj_sdk":
                loadCsjBanner(selectedSdk);
                break;
            default:
                loadSdkBanner();
                break;
        }
    }

    private void loadSdkBanner() {
        sdkBanner = new ads.wrappers.BannerAd(activity, appId, placementId, new QYBannerListener() {
            @Override
            public void onAdReady() {
                notifyReady();
            }

            @Override
            public void onAdSuccess() {
                notifySuccess();
                // The banner is shown only after success, so a failed fallback load leaves
                // container as it was.
                if (sdkBanner != null) {
                    sdkBanner.show(container);
                }
            }

            @Override
            public void onAdClose() {
                notifyClose();
            }

            @Override
            public void onAdClick() {
                notifyClick();
            }

            @Override
            public void onAdError(int code, String msg) {
                notifyError(code, msg);
            }
        },false,adParameter);
        sdkBanner.loadAd();
    }

    /**
     * A null bean or an empty codeId reports NO_DATA without creating an ad loader.
     */
    public void loadCsjBanner(SdkWeightTempBean bean) {
        if (bean == null || StringUtil.isEmpty(bean.codeId)) {
            ErrorCode errorCode = ErrorCode.NO_DATA;
            notifyError(errorCode.getCode(), errorCode.getMessage());
            return;
        }

        csjPosId = bean.posId;
        csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Defaults are screen width in dp by 250 for the express view, and 640 by 320 for images.
        int expressWidth = DisplayUtil.getScreenWidthDp();
        int expressHeight = 250;
        int imageWidth = 640;
        int imageHeight = 320;
        AdParameter param = adParameter;
        if (param != null) {
            // View sizes arrive in px and are converted to dp. Each replaces its default only
            // above a floor: if pxToDp gives 360 and 40, width becomes 360 and height stays 250.
            int parseViewWidth = DisplayUtil.pxToDp(adParameter.getViewWidth());
            int parseViewHeight = DisplayUtil.pxToDp(adParameter.getViewHeight());

            if (parseViewWidth > 100) {
                expressWidth = parseViewWidth;
            }
            if (parseViewHeight > 50) {
                expressHeight = parseViewHeight;
            }
            // Image sizes are used as given, with no dp conversion, and only as a pair: 600 by 5
            // keeps 640 by 320.
            if (adParameter.getImageWidth() > 10 && adParameter.getImageHeight() > 10) {
                imageWidth = adParameter.getImageWidth();
                imageHeight = adParameter.getImageHeight();
            }
        }
        // The load callbacks report with this captured copy rather than the field.
        final String posId = csjPosId;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bean.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();

        // Both load outcomes send an event before the listener is told. An empty or null list
        // still sends event 1 and then reports NO_DATA.
        csjAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                sendEvent("csj_sdk", 2, posId);
                notifyError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                sendEvent("csj_sdk", 1, posId);
                if (ads == null || ads.size() == 0) {
                    notifyErrorCode(ErrorCode.NO_DATA);
                    return;
                }
                csjExpressAd = ads.get(0);
                if (csjExpressAd == null) {
                    notifyErrorCode(ErrorCode.NO_DATA);
                    return;
                }
                // The listener hears success before rendering, but the view enters container only
                // in onRenderSuccess.
                notifySuccess();
                // Binding comes first so that the listener that places the rendered view is set
                // before render() is called.
                bindExpressAd(csjExpressAd);
                csjExpressAd.render();
            }
        });
    }

    /**
     * Maps the express ad's callbacks: onAdShow goes to notifyReady, clicks go to notifyClick, and
     * a successful render replaces container's children with the ad view.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                notifyClick();
                sendEvent("csj_sdk", 3, csjPosId);
            }

            @Override
            public void onAdShow(View view, int type) {
                notifyReady();
                sendEvent("csj_sdk", 13, csjPosId);
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
            }

            @Override
            public void onRenderSuccess(View v, float width, float height) {
                // Clearing first leaves the ad as container's only child.
                BannerAd.this.container.removeAllViews();
                BannerAd.this.container.addView(v);
            }
        });
        setupDislike(ad, false);
        // 仅下载类广告需要监听下载状态
        if (ad.getInteractionType() != 4) {
            return;
        }

        // onDownloadActive sends event 8 on every call, a finished download sends 9 then 10, and
        // installation sends 11. Idle, pause and failure send nothing.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                sendEvent("csj_sdk", 8, csjPosId);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                sendEvent("csj_sdk", 9, csjPosId);
                sendEvent("csj_sdk", 10, csjPosId);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                sendEvent("csj_sdk", 11, csjPosId);
            }
        });
    }

    /**
     * Only a selected dislike option acts: container is emptied before notifyClose, then event 4
     * is sent. Cancel and refuse do nothing.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean ifePressAd) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                BannerAd.this.container.removeAllViews();
                notifyClose();
                sendEvent("csj_sdk", 4, csjPosId);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * The view is added to container before loadAD, so loading happens into a view already in
     * place; results come through the listener.
     */
    private void loadQqBanner(SdkWeightTempBean bean) {
        if (bean == null || StringUtil.isEmpty(bean.codeId)) {
            ErrorCode errorCode = ErrorCode.NO_DATA;
            notifyError(errorCode.getCode(), errorCode.getMessage());
            return;
        }
        final String posId = bean.posId;

        qqBannerView = new UnifiedBannerView(activity, bean.codeId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                sendEvent("ylh_sdk", 2, posId);
                LogUtils.debugTag("banner", "banner:onAdError:" + error.getErrorCode() + "=" + error.getErrorMsg());
                notifyErrorCode(ErrorCode.NO_DATA);
            }

            @Override
            public void onADReceive() {
                notifySuccess();
                sendEvent("ylh_sdk", 1, posId);
            }

            @Override
            public void onADExposure() {
                notifyReady();
                sendEvent("ylh_sdk", 13, posId);
            }

            @Override
            public void onADClosed() {
                notifyClose();
                sendEvent("ylh_sdk", 4, posId);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }

            // Each click registers one more DownloadTracker callback before the listener is told.
            @Override
            public void onADClicked() {
                reportCachedEvents("ylh_sdk", posId);
                notifyClick();
                sendEvent("ylh_sdk", 3, posId);
            }
        });
        qqBannerView.setRefresh(0);

        container.removeAllViews();
        // Replaces container's children and gives the banner view the container's own
        // LayoutParams.
        container.addView(qqBannerView, container.getLayoutParams());
        qqBannerView.loadAD();
    }

    private void loadBaiduBanner(SdkWeightTempBean bean) {
        if (bean == null || StringUtil.isEmpty(bean.codeId)) {
            ErrorCode errorCode = ErrorCode.NO_DATA;
            notifyError(errorCode.getCode(), errorCode.getMessage());
            return;
        }

        baiduPosId = bean.posId;
        // Results arrive through AdViewListener; the view goes into container as the last step of
        // this method.
        AdView banner = new AdView(activity, bean.codeId);
        banner.setListener(new AdViewListener() {
            @Override
            public void onAdFailed(String reason) {
                LogUtils.debugTag("banner", "banner:onAdError:" + reason + "");
                // Unlike the csj_sdk path, the listener is told before event 2 is sent.
                notifyErrorCode(ErrorCode.NO_DATA);
                sendEvent("baidu_sdk", 2, baiduPosId);
            }

            @Override
            public void onAdSuccess(AdView banner) {
                notifySuccess();
                sendEvent("baidu_sdk", 1, baiduPosId);
            }

            @Override
            public void onAdClick(JSONObject object) {
                notifyClick();
                sendEvent("baidu_sdk", 3, baiduPosId);
            }

            @Override
            public void onAdClose(JSONObject object) {
                notifyClose();
                sendEvent("baidu_sdk", 4, baiduPosId);
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdReady(JSONObject object) {
                notifyReady();
            }
        });
        container.removeAllViews();
        container.addView(banner, container.getLayoutParams());
    }

    /**
     * Every report from this class passes 2 as the second argument to reportCensus; only sdk,
     * eventType and posId vary.
     */
    private static void sendEvent(String sdk, int eventType, String posId) {
        AdCensusReporter.getInstance().reportCensus(sdk, 2, eventType, posId);
    }

    /**
     * A null listener turns this and the other notify helpers into no-ops. Success, ready, click
     * and close are not deduplicated.
     */
    private void notifySuccess() {
        if (listener != null) {
            listener.onAdSuccess();
        }
    }

    private void notifyReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }


    private void notifyClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * The first error wins: a second call on the same instance is dropped, even with a different
     * code. With a null listener the flag stays false.
     */
    private void notifyError(int code, String msg) {
        if (listener != null && !errorReported) {
            listener.onAdError(code, msg);
            errorReported = true;
        }
    }

    /**
     * Uses the same gate and flag as notifyError, so any mix of the two still yields one report.
     */
    private void notifyErrorCode(ErrorCode ec) {
        if (listener != null && !errorReported) {
            listener.onAdError(ec.getCode(), ec.getMessage());
            errorReported = true;
        }
    }

    /**
     * Acts only on the ylh_sdk view.
     */
    public void destroy() {
        if (qqBannerView != null) {
            qqBannerView.destroy();
        }
    }

    /**
     * The callback sends events 10 and 11 on its first completed download, then unregisters
     * itself. The method is static, so a callback still waiting holds no banner or activity.
     */
    private static void reportCachedEvents(final String sdk, final String posId) {
        Context context = QYSdk.getAppContext();
        final DownloadTracker tracker = DownloadTracker.getInstance(context);
        DownloadTracker.DownloadCallback callback = new DownloadTracker.DownloadCallback() {
            @Override
            public void onInstalled(String pkgName) {
                sendEvent(sdk, 10, posId);
                sendEvent(sdk, 11, posId);
                // 取消注册
                if (tracker != null) {
                    // The anonymous class refers to itself as this because the local callback
                    // variable is not yet definitely assigned inside its own initializer.
                    tracker.removeCallback(this);
                }
            }
        };
        // The callback stays registered in the tracker until an onInstalled call removes it.
        tracker.addCallback(callback);
    }
}
