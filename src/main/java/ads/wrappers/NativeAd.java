/*
 * Fetches a native creative and binds it to a NativeAdView, which the caller places in the layout
 * itself. loadAd stores the first parsed FlashBean. show builds the view and binds the bean to it
 * with a listener that forwards clicks, closes, errors and render results. show adds the view to
 * no container, so the caller reaches it through the public adView field or the View passed to the
 * render callbacks. onPause, onResume and onDestroy forward lifecycle calls to the view once show
 * has created it.
 */
package ads.wrappers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.widget.NativeAdView;

import ad.interstitial.SdkWeightSelector;
import app.http.ApiClient;
import app.http.ResultCallback;
import com.calsator.libs.config.ErrorFactory;

import java.util.List;

public class NativeAd {

  public AdParameter adParameter;

  public Context context;
  public String appId;
  public String placementId;
  public QYNativeListener listener;

  public FlashBean flashBean;
  public NativeAdView adView;

  public NativeAd(
      Context context, String appId, String placementId, QYNativeListener listener,
      AdParameter adParameter) {
    this.adParameter = adParameter;
    this.context = context;
    this.appId = appId;
    this.placementId = placementId;
    this.listener = listener;
  }

  public void loadAd() {
    ErrorCode error = SdkWeightSelector.checkSdkError();
    if (error != null) {
      if (listener != null) {
        listener.onAdError(error.getCode(), error.getMessage());
      }
      return;
    }
    // When no AdParameter was given, a width and height of zero are requested.
    int width = 0, height = 0;
    if (adParameter != null) {
      width = adParameter.getImageWidth();
      height = adParameter.getImageHeight();
    }
    // The native request goes through requestSplash, carrying the image size from AdParameter.
    ApiClient.getInstance()
        .requestSplash(
            appId,
            placementId,
            width,
            height,
            new ResultCallback() {
              public DialogCallbackEvent callbackEvent;

              @Override
              public void onSuccess(int httpCode, String body) {
                List<FlashBean> list = FlashBean.parseList(body);
                if (list == null || list.isEmpty()) {
                  sendCallback(2, "", ErrorCode.NO_DATA);
                } else {
                  // An empty list keeps any earlier flashBean, while a null first entry overwrites
                  // it with null; both cases report NO_DATA with an empty message.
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
                if (listener == null) {
                  return;
                }
                // Built lazily and reused across callbacks, with only its type and message
                // updated.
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
                    // Every type-2 caller passes a non-null ErrorCode; an eventType other than 1
                    // or 2 notifies nobody.
                    listener.onAdError(error.getCode(), error.getMessage());
                    break;
                }
              }
            });
  }

  public void show() {
    ErrorCode error = SdkWeightSelector.checkSdkError();
    if (error != null) {
      // On an SDK error, show returns without building a view or notifying the listener.
      return;
    }
    // createAdView must run before bindListener, which dereferences adView; each call to show
    // replaces the previous view.
    createAdView();
    bindListener();
  }

  public void onPause() {
    // adView stays null until show has run, so these lifecycle calls do nothing before then.
    if (adView != null) {
      adView.pause();
    }
  }

  public void onResume() {
    if (adView != null) {
      adView.resume();
    }
  }

  public void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
  }

  public final void createAdView() {
    adView = new NativeAdView(context, null);
    // The view fills the parent's width and wraps its content height; AdParameter's view size is
    // not applied here, unlike in the banner.
    adView.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public final void bindListener() {
    // The view's onAdSuccess is ignored because loadAd has already reported success to the caller.
    adView.setAdData(flashBean, new QYNativeListener() {
      @Override
      public void onAdSuccess() {

      }

      @Override
      public void onAdClick() {
        if(listener != null){
          listener.onAdClick();
        }
      }

      @Override
      public void onAdClose() {
        if(listener != null){
          listener.onAdClose();
        }
      }

      @Override
      public void onAdError(int errorCode, String msg) {
        if(listener != null){
          listener.onAdError(errorCode, msg);
        }
      }

      @Override
      public void onRenderFail(View view) {
        // Render results carry the view straight through to the caller's listener.
        if(listener != null){
          listener.onRenderFail(view);
        }
      }

      @Override
      public void onRenderSuccess(View view) {
        if(listener != null){
          listener.onRenderSuccess(view);
        }
      }
    });
  }
}
