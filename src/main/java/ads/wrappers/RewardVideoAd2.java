/*
 * Fetches a reward video and plays it in VideoActivity, relaying playback events to the caller.
 * loadAd stores the first parsed VideoBean. showWithCloseDesc starts the activity with that bean
 * and an optional close description, then registers dispatcher on the shared EventBus. dispatcher
 * turns the activity's events into ready, click, completion and close callbacks, and unregisters
 * itself when the close event arrives.
 */
package ads.wrappers;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.ui.activity.VideoActivity;

import ad.interstitial.SdkWeightSelector;
import com.calsator.libs.bus.EventBus;
import com.calsator.libs.bus.EventListener;
import app.http.ApiClient;
import app.http.ResultCallback;
import com.calsator.libs.config.ErrorFactory;

import java.util.List;

public class RewardVideoAd2 {

  public Context context;
  public String appId;
  public String placementId;
  public QYRewardVideoListener listener;
  public VideoBean videoBean;

  // the video's events: 7 shown, 4 clicked, 6 watched to the end, 5 closed (sent again as it finishes)
  public EventListener dispatcher =
      new EventListener() {
        @Override
        public void onEvent(Object event) {
          // Other event types are ignored, and so is every event while listener is null.
          if (!(event instanceof RewardVideoCallbackEvent) || listener == null) {
            return;
          }
          switch (((RewardVideoCallbackEvent) event).eventType) {
            case 7:
              listener.onAdReady();
              break;
            case 4:
              listener.onAdClick();
              break;
            case 6:
              listener.onAdVideoCompletion();
              break;
            case 5:
              // Here `this` is the same EventListener held in dispatcher, so the registration from
              // showWithCloseDesc is removed before onAdClose runs.
              EventBus.getInstance().unregister(this);
              listener.onAdClose();
              break;
          }
        }
      };

  public RewardVideoAd2(
      Context context, String appId, String placementId, QYRewardVideoListener listener) {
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
    // Unlike the image formats, the video request sends no size.
    ApiClient.getInstance()
        .requestVideo(
            appId,
            placementId,
            new ResultCallback() {
              public RewardVideoCallbackEvent callbackEvent;

              @Override
              public void onSuccess(int httpCode, String body) {
                List<VideoBean> list = VideoBean.parseList(body);
                if (list == null || list.isEmpty()) {
                  sendCallback(2, "", ErrorCode.NO_DATA);
                } else {
                  // Only the first entry is used. An empty list keeps any earlier videoBean, while
                  // a null first entry overwrites it with null; both cases report NO_DATA.
                  videoBean = list.get(0);
                  if (videoBean == null) {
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
                if (callbackEvent == null) {
                  // Built lazily and reused across callbacks, with only its type and message
                  // updated.
                  callbackEvent = new RewardVideoCallbackEvent();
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

  public void showWithCloseDesc(String desc) {
    ErrorCode error = SdkWeightSelector.checkSdkError();
    // On an SDK error, this returns without notifying the listener.
    if (error != null) {
      return;
    }
    Intent intent = new Intent(context, VideoActivity.class);
    intent.putExtra("bean", videoBean);
    // desc reaches the activity under the key "close_desc"; show passes null here.
    intent.putExtra("close_desc", desc);
    context.startActivity(intent);
    // dispatcher is registered on every call and removed only when a close event arrives while a
    // listener is set.
    EventBus.getInstance().register(dispatcher);
  }

  public void show() {
    showWithCloseDesc(null);
  }
}
