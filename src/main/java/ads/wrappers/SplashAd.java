/*
 * Loads a splash ad and puts it into a given container, starting as soon as the object is
 * constructed. The constructor builds a SplashAdView sized like the container and then starts the
 * load, so an SDK error reaches the listener before the constructor returns. The load callback
 * puts the view into the container on success, and turns finish, visibility and close signals into
 * the listener's click and dismissed calls. onPause, onResume and onDestroy forward to the view's
 * video controls.
 */
package ads.wrappers;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.QYSplashListener;
import com.calsator.libs.widget.SplashAdView;

import ad.interstitial.SdkWeightSelector;

public class SplashAd {

  public Context context;
  public ViewGroup container;
  public String appId;
  public String placementId;
  public QYSplashListener listener;

  public SplashAdView adView;

  public SplashAd(
      Context context,
      ViewGroup container,
      String appId,
      String placementId,
      QYSplashListener listener) {
    this.context = context;
    this.container = container;
    this.appId = appId;
    this.placementId = placementId;
    this.listener = listener;
    // The order matters because loadAd uses adView, so the view must exist before loading starts.
    createAdView();
    loadAd();
  }

  public final void loadAd() {
    ErrorCode error = SdkWeightSelector.checkSdkError();
    if (error != null) {
      if (listener != null) {
        listener.onAdError(error.getCode(), error.getMessage());
      }
      return;
    }
    adView.loadAd(
        appId,
        placementId,
        new SplashAdView.SplashCallback() {
          // These flags are fresh for each loadAd call; dismissed limits dismiss() to a single
          // report per load.
          public boolean dismissed = false;
          public boolean adFinished;

          @Override
          public void onSuccess() {
            container.removeAllViews();
            container.addView(adView);
            if (listener != null) {
              listener.onAdReady();
            }
          }

          @Override
          public void onError(int code, String message) {
            if (listener != null) {
              listener.onAdError(code, message);
            }
          }

          @Override
          public void onAdFinished(boolean finished) {
            // When finished is false, dismissal is reported at once; when it is true, dismissal
            // waits for the next visibility change.
            this.adFinished = finished;
            if (listener != null) {
              listener.onAdClick();
              if (!finished) {
                dismiss();
              }
            }
          }

          @Override
          public void onVisibilityChanged() {
            if (adFinished) {
              dismiss();
            }
          }

          @Override
          public void onClose() {
            // Reports dismissal directly, without checking or setting dismissed.
            if (listener != null) {
              listener.onAdDismissed();
            }
          }

          // reports the dismissal at most once
          public final void dismiss() {
            if (listener != null) {
              if (!dismissed) {
                listener.onAdDismissed();
                dismissed = true;
              }
            }
          }
        });
  }

  public void onPause() {
    // No null check is needed here because the constructor creates adView before returning.
    adView.pauseVideo();
  }

  public void onResume() {
    adView.resumeVideo();
  }

  public void onDestroy() {
    adView.release();
  }

  public final void createAdView() {
    adView = new SplashAdView(context, null);
    // Copies the container's own layout params, so the container must already have them, since
    // View.setLayoutParams rejects null.
    adView.setLayoutParams(container.getLayoutParams());
  }
}
