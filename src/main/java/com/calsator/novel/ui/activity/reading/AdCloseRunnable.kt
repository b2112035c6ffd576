/*
 * Posted by AdEventListener.onAdClose on a single_ad page: redraws bgBitmap with the background
 * and a fixed tip text, then invalidates the page view.
 */
package com.calsator.novel.ui.activity.reading

import android.graphics.Canvas
import android.text.TextUtils
import app.reader.page.PageLoader
import app.util.LogUtils
import com.calsator.novel.R

class AdCloseRunnable(
  private val pageLoader: PageLoader,
  private val listener: AdEventListener
) : Runnable {
  override fun run() {
    val pageView = pageLoader.pageView
    val canvas = Canvas(pageView.bgBitmap)
    pageLoader.drawBackground(canvas)
    pageLoader.drawTipText(canvas, "\u8be5\u5e7f\u544a\u5df2\u88ab\u5173\u95ed!")
    val tmpTag = BaseReadImplActivity.getSingleAdView(listener.activity).getTag(R.id.second)
    var tmpTagStr: String? = null
    if (tmpTag != null) {
      tmpTagStr = tmpTag as? String
    }
    LogUtils.debugTag(listener.activity.className, "media:"+"onAdClose, tag is: "+tmpTagStr)
    // A non-empty String tag under R.id.second makes bgBitmap the current page bitmap. The tag is
    // then cleared, so later runs skip this step, and a tag of another type counts as empty.
    if (!TextUtils.isEmpty(tmpTagStr) ) {
      pageLoader.pageView.setCurBitmap(pageLoader.pageView.bgBitmap)
      BaseReadImplActivity.getSingleAdView(listener.activity).setTag(R.id.second, null)
    }
    pageLoader.pageView.invalidate()
  }
}
