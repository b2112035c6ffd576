/*
 * Fetches an interstitial creative and shows it in a separate DialogAdvertActivity, relaying that
 * activity's events back to the caller. loadAd stores the first parsed FlashBean and reports
 * success only when the creative carries the URL its type needs. show then registers dispatcher on
 * the shared EventBus and starts the activity with the bean. The activity's events arrive through
 * dispatcher until the close event unregisters it. Both entry points check SdkWeightSelector
 * first: loadAd reports an SDK error to the listener, while show just returns without calling it.
 */
package ads.wrappers;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.open.QYInterstitialListener;
import com.calsator.libs.ui.activity.DialogAdvertActivity;

import ad.interstitial.SdkWeightSelector;
import com.calsator.libs.bus.EventBus;
import com.calsator.libs.bus.EventListener;
import app.http.ApiClient;
import app.http.ResultCallback;
import com.calsator.libs.config.ErrorFactory;
import com.calsator.libs.utils.StringUtil;

import java.util.List;

public class InterstitialAd {

  public Context context;
  public String appId;
  public String placementId;
  public QYInterstitialListener listener;
  public FlashBean flashBean;
  /**
   * The requested creative size; the four-argument constructor leaves both at 0.
   */
  public int width;
  public int height;

  // the dialog's events: 6 shown, 4 clicked, 5 closed (sent again as it finishes)
  public EventListener dispatcher =
      new EventListener() {
        @Override
        public void onEvent(Object event) {
          // Events of other types are dropped, and so is every event while no listener is set.
          if (!(event instanceof DialogCallbackEvent) || listener == null) {
            return;
          }
          switch (((DialogCallbackEvent) event).eventType) {
            case 6:
              listener.onAdReady();
              break;
            case 4:
              listener.onAdClick();
              break;
            case 5:
              // Here `this` is the anonymous EventListener, the same object held in dispatcher, so
              // the registration made by show is removed before onAdClose is delivered.
              EventBus.getInstance().unregister(this);
              listener.onAdClose();
              break;
          }
        }
      };

  public InterstitialAd(Context context, String appId, String placementId, QYInterstitialListener listener) {
    // Delegates to the full constructor with a width and height of 0.
    this(context, appId, placementId, listener, 0, 0);
  }

  public InterstitialAd(Context context, String appId, String placementId, QYInterstitialListener listener, int width,
                        int height) {
    this.width = width;
    this.height = height;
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
    // width and height are passed to the request exactly as stored, including 0.
    ApiClient.getInstance()
        .requestFlashWithSizeAlt(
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
                  // Only the first entry is used. An empty list keeps any earlier flashBean, while
                  // a null first entry replaces it with null.
                  flashBean = list.get(0);
                  if (flashBean == null) {
                    sendCallback(2, "", ErrorCode.NO_DATA);
                  } else {
                    // creative type 8 needs its material url, others a preview image
                    if (flashBean.creativeType == 8) {
                      // A blank URL counts as no data, so a bean can parse and still report
                      // NO_DATA; flashBean keeps that bean even then.
                      if (StringUtil.isBlank(flashBean.materialUrl)) {
                        sendCallback(2, "", ErrorCode.NO_DATA);
                      } else {
                        sendCallback(1, null, null);
                      }
                    } else {
                      if (StringUtil.isBlank(flashBean.getPreviewImageUrl())) {
                        sendCallback(2, "", ErrorCode.NO_DATA);
                      } else {
                        sendCallback(1, null, null);
                      }
                    }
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
                // Built lazily and reused across callbacks; only its type and message change.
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
      return;
    }
    // dispatcher is registered before startActivity, so it is in place before the activity can
    // post any events.
    EventBus.getInstance().register(dispatcher);
    Intent intent = new Intent(context, DialogAdvertActivity.class);
    // The activity receives the bean under the key "bean". Before any successful load this is
    // null; otherwise it is whatever the latest load stored.
    intent.putExtra("bean", flashBean);
    context.startActivity(intent);
  }
}
