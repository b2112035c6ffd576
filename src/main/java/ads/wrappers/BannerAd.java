/*
 * Fetches a banner creative from the ad server and later renders it into a container the caller
 * supplies. loadAd must run first: its callback stores the first parsed FlashBean in flashBean,
 * and show hands that bean to a freshly built BannerAdView. show never fetches anything itself.
 * Both entry points stop early when SdkWeightSelector reports an SDK error, and pass that error to
 * the listener. Load results reach the listener as onAdSuccess or onAdError, while ready, click,
 * close and render errors are forwarded from the view's own listener.
 */
package ads.wrappers;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.widget.BannerAdView;

import ad.interstitial.SdkWeightSelector;
import app.http.ApiClient;
import app.http.ResultCallback;
import com.calsator.libs.config.ErrorFactory;

import java.util.List;

public class BannerAd {

  /**
   * May be null; when set, it supplies the requested image size for loadAd and the view size for
   * createAdView.
   */
  public AdParameter adParameter;

  public Context context;
  public String appId;
  public String placementId;
  public QYBannerListener listener;
  public boolean showClose;

  public ViewGroup bannerContainer;
  public FlashBean flashBean;
  public BannerAdView adView;

  public BannerAd(
      Context context,
      String appId,
      String placementId,
      QYBannerListener listener,
      boolean showClose,
      AdParameter adParameter) {
    this.context = context;
    this.appId = appId;
    this.placementId = placementId;
    this.listener = listener;
    this.showClose = showClose;
    this.adParameter = adParameter;
  }

  public void loadAd() {
    ErrorCode error = SdkWeightSelector.checkSdkError();
    if (error != null) {
      if (listener != null) {
        listener.onAdError(error.getCode(), error.getMessage());
      }
      return;
    }
    // When no AdParameter was given, a width and height of zero are sent with the request.
    int width = 0, height = 0;
    if (adParameter != null) {
      width = adParameter.getImageWidth();
      height = adParameter.getImageHeight();
    }
    ApiClient.getInstance()
        .requestFlashWithSize(
            appId,
            placementId,
            width,
            height,
            new ResultCallback() {
              // Created lazily and reused across calls; only its type and message are updated.
              public DialogCallbackEvent callbackEvent;

              @Override
              public void onSuccess(int httpCode, String body) {
                // Only the first parsed entry is used. A non-empty list whose first entry is null
                // still overwrites flashBean with null, while an empty or null list leaves any
                // earlier bean in place; both cases report NO_DATA with an empty message.
                List<FlashBean> list = FlashBean.parseList(body);
                if (list == null || list.isEmpty()) {
                  sendCallback(2, "", ErrorCode.NO_DATA);
                } else {
                  flashBean = list.get(0);
                  if (flashBean == null) {
                    sendCallback(2, "", ErrorCode.NO_DATA);
                  } else {
                    sendCallback(1, null, null);
                  }
                }
              }

              @Override
              public void onError(int httpCode, int errCode, String message) {
                sendCallback(2, message, ErrorFactory.create(errCode, message));
              }

              // eventType 1 reports success, 2 reports an error
              public final void sendCallback(int eventType, String message, ErrorCode error) {
                // With no listener, nothing happens, and not even the event is updated.
                if (listener == null) {
                  return;
                }
                if (callbackEvent == null) {
                  callbackEvent = new DialogCallbackEvent();
                }
                callbackEvent.setEventType(eventType);
                callbackEvent.setMessage(message);
                switch (eventType) {
                  case 1:
                    listener.onAdSuccess();
                    break;
                  case 2:
                    // Every type-2 caller passes a non-null ErrorCode, which this line
                    // dereferences; an eventType other than 1 or 2 updates the event but notifies
                    // nobody.
                    listener.onAdError(error.getCode(), error.getMessage());
                    break;
                }
              }
            });
  }

  public void show(ViewGroup adContainer) {
    ErrorCode error = SdkWeightSelector.checkSdkError();
    if (error != null) {
      if (listener != null) {
        listener.onAdError(error.getCode(), error.getMessage());
      }
      return;
    }
    this.bannerContainer = adContainer;
    // A new view is built on each call, so calling show again replaces the earlier view rather
    // than reusing it.
    createAdView();
    adView.setAdData(
        flashBean,
        showClose,
        new QYBannerListener() {
          @Override
          public void onAdSuccess() {}

          @Override
          public void onAdReady() {
            // The container is emptied before the view is added, so once the view reports ready
            // the container holds only this banner.
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            if (listener != null) {
              listener.onAdReady();
            }
          }

          @Override
          public void onAdError(int errorCode, String message) {
            if (listener != null) {
              listener.onAdError(errorCode, message);
            }
          }

          @Override
          public void onAdClose() {
            // Closing clears the whole container, not just the banner view.
            bannerContainer.removeAllViews();
            if (listener != null) {
              listener.onAdClose();
            }
          }

          @Override
          public void onAdClick() {
            if (listener != null) {
              listener.onAdClick();
            }
          }
        });
  }

  public final void createAdView() {
    adView = new BannerAdView(context, null);
    // Width defaults to the parent's width and height to the content's height; a nonzero view size
    // from AdParameter replaces each default. For example, viewWidth 0 and viewHeight 300 give
    // MATCH_PARENT by 300 pixels, which means a size of 0 cannot be requested.
    int w = ViewGroup.LayoutParams.MATCH_PARENT, h = ViewGroup.LayoutParams.WRAP_CONTENT;
    if (adParameter != null) {
      if (adParameter.getViewWidth() != 0) w = adParameter.getViewWidth();
      if (adParameter.getViewHeight() != 0) h = adParameter.getViewHeight();
    }
    adView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
  }
}
