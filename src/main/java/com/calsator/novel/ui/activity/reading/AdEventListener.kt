/*
 * Turns native ad callbacks for a BaseReadImplActivity into changes to the reading page. Every
 * callback that draws first checks that a page controller exists and that its current page has
 * type "single_ad", so it ignores events that arrive while a text page is shown. Close, error and
 * render-fail work is posted to the page view as small Runnables. Render success lays out the
 * activity's shared single ad view and adds the ad to it, then schedules AdRenderSuccessRunnable
 * 500 ms later to copy it into the page bitmap.
 */
package com.calsator.novel.ui.activity.reading

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.util.LogUtils
import app.util.ScreenUtils
import com.calsator.libs.open.QYNativeListener

class AdEventListener(val activity: BaseReadImplActivity) : QYNativeListener {
  override fun onAdClose() {
    //close ad bar
    BaseReadImplActivity.getSingleAdView(activity).removeAllViews()
    LogUtils.info(activity.className, "media:onAdClose")
    val pageLoader = activity.pageController
    if (pageLoader != null && TextUtils.equals(pageLoader.currentPage?.type, "single_ad")) {
      pageLoader.pageView.post(
        AdCloseRunnable(
          pageLoader,
          this
        )
      )
    }
  }

  override fun onAdSuccess() {
    //ad load success
    LogUtils.info(activity.className, "media:onAdSuccess")
    // Loading and showing are separate steps here: the ad is shown as soon as it has loaded.
    BaseReadImplActivity.getNativeAd(activity).showAd()
  }

  override fun onAdError(code: Int, error: String) {
    //ad error
    LogUtils.info(activity.className, "media:onAdError:" + error)
    val pageLoader = activity.pageController
    if (pageLoader != null && TextUtils.equals(pageLoader.currentPage?.type, "single_ad")) {
      pageLoader.pageView.post(AdErrorRunnable(pageLoader))
    }
  }

  override fun onAdClick() {
    LogUtils.info(activity.className, "media:onAdClick")
  }

  override fun onRenderSuccess(view: View?) {
    //ad render success
    LogUtils.info(activity.className, "media:onRenderSuccess")
    if (view != null) {
      val pageLoader = activity.pageController
      if (pageLoader != null && TextUtils.equals(pageLoader.currentPage?.type, "single_ad")) {
        val pageView = pageLoader.pageView
        pageLoader.prepareAdPage(pageView.bgBitmap)
        pageLoader.pageView.initSingleAdView()
        // The ad sits one sixth of the way down the visible area, so a visibleHeight of 1200 gives
        // a top margin of 200 px. The same value is passed on so that the snapshot is drawn at
        // that offset.
        val topMargin = pageLoader.visibleHeight / 6f
        val layoutParams2: FrameLayout.LayoutParams
        // Existing params are cast to FrameLayout.LayoutParams, so the container's params must be
        // of that type; when it has none, new full-width, wrap-content params are made.
        if (BaseReadImplActivity.getSingleAdView(activity).getLayoutParams() == null) {
          layoutParams2 = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        } else {
          layoutParams2 =
            BaseReadImplActivity.getSingleAdView(activity).getLayoutParams() as FrameLayout.LayoutParams
        }
        layoutParams2.topMargin = topMargin.toInt()
        layoutParams2.leftMargin = 0
        BaseReadImplActivity.getSingleAdView(activity).setLayoutParams(layoutParams2)
        pageLoader.pageView.addAdView()
        // Any earlier ad is removed first, so the container holds only this view.
        BaseReadImplActivity.getSingleAdView(activity).removeAllViews()
        var layoutParams: ViewGroup.LayoutParams
        if (view.getLayoutParams() == null) {
          layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        } else {
          layoutParams = view.getLayoutParams() as ViewGroup.LayoutParams
        }
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = layoutParams2.height
        BaseReadImplActivity.getSingleAdView(activity).addView(view)
        // The 500 ms delay lets the container lay out the new view before it is turned into a
        // bitmap.
        BaseReadImplActivity.getSingleAdView(activity).postDelayed(
          AdRenderSuccessRunnable(
            pageLoader, layoutParams2, topMargin, this, view
          ), 500L
        )
      }
    }
  }

  override fun onRenderFail(view: View?) {
    LogUtils.info(activity.className, "media:onRenderFail")
    // A null view is ignored, so a render failure with no view leaves the page unchanged.
    if (view != null) {
      val pageLoader = activity.pageController
      if (pageLoader != null && TextUtils.equals(pageLoader.currentPage?.type, "single_ad")) {
        pageLoader.pageView.post(AdRenderFailRunnable(pageLoader))
      }
    }
  }

}
