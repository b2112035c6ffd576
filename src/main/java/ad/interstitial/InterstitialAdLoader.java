/*
 * Loads and shows one interstitial ad per cycle from one of several ad networks, and relays its
 * events to a single QYInterstitialListener. The constructor checks SDK availability, builds a
 * fallback InterstitialAd wrapper, and prepares network ad objects from SdkConfigManager entries.
 * load() picks a network by weight, stores its name in sdkName and requests an ad; show() later
 * uses sdkName to display from the same network, or falls back to the wrapper. Errors pass through
 * a once-per-load guard, while ready, success, click and close events are forwarded each time, and
 * most network callbacks also send a status code to AdCensusReporter.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.calsator.libs.QYSdk;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYInterstitialListener;
import com.calsator.libs.sdks.SdkWeightTempBean;

import com.baidu.mobads.InterstitialAdListener;

import ads.wrappers.InterstitialAd;

import com.calsator.libs.utils.DisplayUtil;
import com.calsator.libs.utils.DownloadTracker;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;

import java.util.List;

public class InterstitialAdLoader {
	/**
	 * Starts true and turns false only when the constructor's SDK check passes; while true, load()
	 * and show() return at once.
	 */
	public boolean disabled = true;

	public Activity activity;
	public String qySlotId;
	public String slotId;
	public QYInterstitialListener listener;
	public AdParameter adParameter;

	/**
	 * Built by initQyAd before any network object, so it is non-null whenever disabled is false
	 * and can serve as the fallback in load() and show().
	 */
	public InterstitialAd qyAd;

	public UnifiedInterstitialAD ylhAd;

	public TTAdNative csjAdNative;
	public AdSlot csjAdSlot;
	public TTNativeExpressAd csjExpressAd;
	public String csjAdTag;

	public com.baidu.mobads.InterstitialAd baiduAd;
	public String baiduAdTag;

	/**
	 * Written by load() before a request and read by show(), so both calls of one cycle reach the
	 * same network.
	 */
	public String sdkName;

    // an error is delivered to the listener only once per load
    public boolean errorReported = false;

	public InterstitialAdLoader(Activity activity, String qySlotId, String slotId, QYInterstitialListener l, AdParameter adParameter) {
		this.activity = activity;
		this.qySlotId = qySlotId;
		this.slotId = slotId;
		this.listener = l;
		this.adParameter = adParameter;
		disabled = true;
        // check sdk availability early
        ErrorCode errorCode = SdkWeightSelector.checkSdkError();
        // On an error the listener hears it at once and the loader stays disabled, so neither the
        // fallback wrapper nor any network object is built.
        if (errorCode != null) {
            dispatchError(errorCode.getCode(), errorCode.getMessage());
            return;
        }
        disabled = false;
        // 初始化所有SDK
        loadAllSdks();
	}

    /**
     * Shares errorReported with dispatchErrorCode, so the first failing path in a load cycle is
     * the only error the listener sees; with a null listener the flag stays unset.
     */
    public final void dispatchError(int code, String message) {
        if (listener != null && !errorReported) {
            listener.onAdError(code, message);
            errorReported = true;
        }
    }

    public final void dispatchErrorCode(ErrorCode errorCode) {
        if (listener != null && !errorReported) {
            listener.onAdError(errorCode.getCode(), errorCode.getMessage());
            errorReported = true;
        }
    }

	public final void dispatchAdReady() {
		if (listener != null) {
			listener.onAdReady();
		}
	}

	public final void dispatchAdSuccess() {
		if (listener != null) {
			listener.onAdSuccess();
		}
	}

	/**
	 * Releases only the ylh ad; the other network objects are left untouched.
	 */
	public void destroy() {
		if (ylhAd != null) {
			ylhAd.destroy();
		}
	}

    /**
     * Each event goes to AdCensusReporter with a fixed 3 as the second argument, next to the
     * caller's status code and slot tag.
     */
    public final void reportAdEvent(String sdkName, int statusCode, String adTag) {
        AdCensusReporter.getInstance().reportCensus(sdkName, 3, statusCode, adTag);
    }

	public void show() {
		if (disabled) {
			return;
		}

		// sdkName is null before any load and after a load that picked no sdk; show then goes to qyAd.
		if (sdkName == null) {
			qyAd.show();
			return;
		}

		// Any name other than the three network names falls back to the wrapper, just as load()
		// does.
		switch (sdkName) {
			case "ylh_sdk":
				showYlhAd();
				break;
			case "csj_sdk":
				showCsjAd();
				break;
			case "baidu_sdk":
				showBaiduAd();
				break;
			default:
				qyAd.show();
				break;
		}
	}

	/**
	 * When the Baidu ad has not reported ready, nothing is shown and the listener is not told.
	 */
	public final void showBaiduAd() {
		if(baiduAd != null && baiduAd.isAdReady()) {
			baiduAd.showAd(activity);
		}
	}

	public final void showYlhAd() {
		if (ylhAd != null) {
			ylhAd.show();
		}
	}

	/**
	 * Showing takes two steps: listeners are bound and render() starts here, and the ad is
	 * displayed only later from onRenderSuccess.
	 */
	public final void showCsjAd() {
		if (csjExpressAd != null) {
			bindCsjListeners(csjExpressAd);
			csjExpressAd.render();
		}
	}

	public final void bindCsjListeners(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				dispatchAdClick();
				reportAdEvent("csj_sdk", 3, csjAdTag);
			}

			@Override
			public void onAdShow(View view, int type) {
				dispatchAdReady();
				reportAdEvent("csj_sdk", 13, csjAdTag);
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {

			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				// Reads the field rather than the rendered view, so it displays whatever ad
				// csjExpressAd holds when rendering finishes.
				csjExpressAd.showInteractionExpressAd(activity);
			}

			@Override
			public void onAdDismiss() {
				dispatchAdClose();
				reportAdEvent("csj_sdk", 4, csjAdTag);
			}
		});

		ad.setDownloadListener(new TTAppDownloadListener() {

			@Override
			public void onIdle() {

			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				reportAdEvent("csj_sdk", 8, csjAdTag);
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				// A finished download reports both 9 and 10, in that order.
				reportAdEvent("csj_sdk", 9, csjAdTag);
				reportAdEvent("csj_sdk", 10, csjAdTag);
			}

			@Override
			public void onInstalled(String fileName, String appName) {
				reportAdEvent("csj_sdk", 11, csjAdTag);
			}
		});
	}

	/**
	 * initQyAd runs first so the fallback exists even when no network config is found. The ylh
	 * entry also needs a non-empty appId, and each loader then requires a non-empty codeId.
	 */
	public final void loadAllSdks() {
		initQyAd();

		SdkConfigManager configManager = SdkConfigManager.getInstance();
		SdkWeightTempBean temp = configManager.getSdkConfig("ylh_sdk", 3);
		if (temp != null && !StringUtil.isEmpty(temp.appId)) {
			loadYlhAd(temp);
		}
		temp = configManager.getSdkConfig("baidu_sdk", 3);
		if (temp != null) {
			loadBaiduAd(temp);
		}

		temp = configManager.getSdkConfig("csj_sdk", 3);
		if (temp != null) {
			loadCsjAd(temp);
		}
	}

	public final void loadBaiduAd(SdkWeightTempBean temp) {
		if(temp != null && !StringUtil.isEmpty(temp.codeId)) {
			baiduAdTag = temp.posId;
			// The Baidu ad object is created once and reused; later calls only refresh baiduAdTag.
			if(baiduAd == null) {
				baiduAd = new com.baidu.mobads.InterstitialAd(activity, temp.codeId);
				baiduAd.setListener(baiduListener);
			}
		}
	}

	/**
	 * Baidu's onAdReady maps to the listener's success event and onAdPresent to its ready event,
	 * the same split the ylh and csj callbacks use.
	 */
	public InterstitialAdListener baiduListener = new InterstitialAdListener() {
		@Override
		public void onAdPresent() {
			dispatchAdReady();
		}

		@Override
		public void onAdFailed(String msg) {
			LogUtils.debugTag("dialog", "dialog:onAdError:" + msg);
			dispatchErrorCode(ErrorCode.NO_DATA);
			reportAdEvent("baidu_sdk", 2, baiduAdTag);
		}

		@Override
		public void onAdClick(com.baidu.mobads.InterstitialAd interAd) {
			dispatchAdClick();
			reportAdEvent("baidu_sdk", 3, baiduAdTag);
		}

		@Override
		public void onAdDismissed() {
			dispatchAdClose();
			reportAdEvent("baidu_sdk", 4, baiduAdTag);
		}

		@Override
		public void onAdReady() {
			dispatchAdSuccess();
			reportAdEvent("baidu_sdk", 1, baiduAdTag);
		}
	};

	public final void loadYlhAd(SdkWeightTempBean temp) {
		if (temp == null || StringUtil.isEmpty(temp.codeId)) {
			return;
		}
		// Captured per ad object, so these callbacks report the tag that was current when this ylh
		// ad was built.
		final String adTag = temp.posId;
		ylhAd = new UnifiedInterstitialAD(activity, temp.codeId, new UnifiedInterstitialADListener() {
			@Override
			public void onADReceive() {
				dispatchAdSuccess();
				reportAdEvent("ylh_sdk", 1, adTag);
			}

			@Override
			public void onVideoCached() {

			}

			@Override
			public void onNoAD(AdError error) {
				LogUtils.debugTag("dialog", "dialog:onAdError:" + error.getErrorCode() + "=" + error.getErrorMsg());
				dispatchErrorCode(ErrorCode.NO_DATA);
				reportAdEvent("ylh_sdk", 2, adTag);
			}

			@Override
			public void onADOpened() {

			}

			@Override
			public void onADExposure() {
				dispatchAdReady();
				reportAdEvent("ylh_sdk", 13, adTag);
			}

			@Override
			public void onADClicked() {
				dispatchAdClick();
				// A click on a ylh ad also arms a one-shot install watcher for this tag.
				registerInstallCheck("ylh_sdk", adTag);
				reportAdEvent("ylh_sdk", 3, adTag);
			}

			@Override
			public void onADLeftApplication() {

			}

			@Override
			public void onADClosed() {
				dispatchAdClose();
				reportAdEvent("ylh_sdk", 4, adTag);
			}
		});
	}

	public final void initQyAd() {
		// The wrapper's five events are forwarded unchanged, so its errors also pass through the
		// once-per-load guard.
		qyAd = new InterstitialAd(activity, qySlotId, slotId, new QYInterstitialListener() {
			@Override
			public void onAdReady() {
				dispatchAdReady();
			}

			@Override
			public void onAdError(int code, String message) {
                dispatchError(code, message);
			}

			@Override
			public void onAdSuccess() {
				dispatchAdSuccess();
			}

			@Override
			public void onAdClick() {
				dispatchAdClick();
			}

			@Override
			public void onAdClose() {
				dispatchAdClose();
			}
		});
	}

	public final void loadCsjAd(SdkWeightTempBean temp) {
		if (temp == null || StringUtil.isEmpty(temp.codeId)) {
			return;
		}
		csjAdTag = temp.posId;
		csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);

		// Default size in dp when adParameter is missing or too small. Example: if pxToDp gives 80
		// for the view width and 200 for the height, 80 is not above 100 so the width stays 450,
		// while 200 is above 50 and replaces 300.
		int viewWidth = 450;
		int viewHeight = 300;
		if(adParameter != null) {
			int _vw = DisplayUtil.pxToDp(adParameter.getViewWidth());
			int _vh = DisplayUtil.pxToDp(adParameter.getViewHeight());
			if(_vw > 100) {
				viewWidth = _vw;
			}
			if(_vh > 50) {
				viewHeight = _vh;
			}
			if(adParameter.getImageWidth() > 10 && adParameter.getImageHeight() > 10) {
				int adImageWidth = adParameter.getImageWidth();
				int adImageHeight = adParameter.getImageHeight();

			}
		}
		// Only the slot is built here; no request is sent until requestCsjAd.
		csjAdSlot = new AdSlot.Builder()
				.setCodeId(temp.codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(viewWidth, viewHeight).build();
	}

	/**
	 * Each call adds a new callback that reports 10 and then 11 on the first install event and
	 * removes itself, so repeated clicks leave one pending callback per click until an install
	 * happens.
	 */
	public final void registerInstallCheck(final String sdk, final String tag) {
		DownloadTracker tracker = DownloadTracker.getInstance(QYSdk.getAppContext());
		tracker.addCallback(new DownloadTracker.DownloadCallback() {
			@Override
			public void onInstalled(String s) {
				reportAdEvent(sdk, 10, tag);
				reportAdEvent(sdk, 11, tag);
				if(tracker != null) {
					tracker.removeCallback(this);
				}
			}
		});
	}

	public void load() {
		if(disabled) {
			return;
		}
		// Re-arms the error guard so this cycle can report one error again.
		errorReported = false;
		// sdkName is stored before the request so show later routes to the same sdk. When nothing
		// is picked, qyAd loads and sdkName is cleared.
		SdkWeightTempBean ad = SdkWeightSelector.pickWeighted(3, "ylh_sdk","csj_sdk");
		if (ad != null && ad.sdkName != null) {
			sdkName = ad.sdkName;
			switch (ad.sdkName) {
				case "ylh_sdk":
					requestYlhAd();
					break;
				case "csj_sdk":
					requestCsjAd();
					break;
				case "baidu_sdk":
					requestBaiduAd();
					break;
				default:
					qyAd.loadAd();
					break;
			}
		} else {
			sdkName = null;
			qyAd.loadAd();
		}
	}

	/**
	 * Fails with NO_DATA when loadBaiduAd never built the ad because its config or codeId was
	 * missing; requestYlhAd and requestCsjAd follow the same rule.
	 */
	public final void requestBaiduAd() {
		if (baiduAd != null) {
			baiduAd.loadAd();
		} else {
			ErrorCode errorCode = ErrorCode.NO_DATA;
			dispatchError(errorCode.getCode(), errorCode.getMessage());
		}
	}

	public final void requestYlhAd() {
		if (ylhAd != null) {
			ylhAd.loadAD();
		} else {
			ErrorCode errorCode = ErrorCode.NO_DATA;
			dispatchError(errorCode.getCode(), errorCode.getMessage());
		}
	}

	public final void requestCsjAd() {
		if (csjAdNative != null && csjAdSlot != null) {
			csjAdNative.loadInteractionExpressAd(csjAdSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int i, String s) {
					reportAdEvent("csj_sdk", 2, csjAdTag);
					dispatchError(i, s);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
					// The load report goes out before the list is checked, so an empty result
					// reports 1 and then an error. Only the first ad in the list is kept and shown
					// later.
					reportAdEvent("csj_sdk", 1, csjAdTag);
					if (list != null && list.size() != 0) {
						csjExpressAd = list.get(0);
						dispatchAdSuccess();
					} else {
						dispatchErrorCode(ErrorCode.NO_DATA);
					}
				}
			});
		} else {
			ErrorCode errorCode = ErrorCode.NO_DATA;
			dispatchError(errorCode.getCode(), errorCode.getMessage());
		}
	}

	/**
	 * Unlike errors, clicks and closes are forwarded every time they occur, with no per-cycle
	 * guard.
	 */
	public final void dispatchAdClick() {
		if (listener != null) {
			listener.onAdClick();
		}
	}

	public final void dispatchAdClose() {
		if (listener != null) {
			listener.onAdClose();
		}
	}
}
