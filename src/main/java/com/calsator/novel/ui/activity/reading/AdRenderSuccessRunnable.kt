/*
 * Runs after the delay set in AdEventListener.onRenderSuccess and copies the rendered ad into the
 * page: it snapshots the shared single ad view, then draws the reading ads hint and that snapshot
 * onto bgBitmap before it invalidates the view.
 */
package com.calsator.novel.ui.activity.reading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.reader.page.PageLoader
import app.util.BitmapUtils
import app.util.LogUtils
import com.calsator.novel.R

class AdRenderSuccessRunnable(
  private val pageLoader: PageLoader,
  private val params: FrameLayout.LayoutParams,
  private val topMargin: Float,
  private val listener: AdEventListener,
  private val view: View
) : Runnable {
  override fun run() {
    // The page type is checked again because the page may have turned during the delay.
    if (TextUtils.equals(pageLoader.currentPage?.type, "single_ad")) {
      val tmpBitmap: Bitmap? = BitmapUtils.createViewBitmap(BaseReadImplActivity.getSingleAdView(listener.activity))
      LogUtils.debugTag(listener.activity.className, "onRenderSuccess tmpBitmap is: $tmpBitmap")
      if (tmpBitmap != null) {
        BaseReadImplActivity.getSingleAdView(listener.activity).setLayoutParams(params)
        val tmpCanvas = Canvas(pageLoader.pageView.bgBitmap)
        // The hint is placed six sevenths of the way down the visible area: 1400 px gives 1200.
        pageLoader.drawAdHint(
          tmpCanvas, listener.activity.resources.getString(R.string.reading_ads_hint),
          (pageLoader.visibleHeight * 6).toFloat() / 7.toFloat()
        )
        tmpCanvas.drawBitmap(tmpBitmap, 0f, topMargin, null)
        pageLoader.pageView.invalidate()
      } else {
        pageLoader.pageView.invalidate()
      }
    }
  }
}
