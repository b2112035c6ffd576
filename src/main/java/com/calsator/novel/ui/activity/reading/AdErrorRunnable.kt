/*
 * Posted by AdEventListener.onAdError on a single_ad page: repaints bgBitmap with the background
 * and a fixed failure tip, then redraws the view.
 */
package com.calsator.novel.ui.activity.reading

import android.graphics.Canvas
import app.reader.page.PageLoader

class AdErrorRunnable(private val pageLoader: PageLoader) : Runnable {
  override fun run() {
    val pageView = pageLoader.pageView
    val tmpCanvas = Canvas(pageView.bgBitmap)
    pageLoader.drawBackground(tmpCanvas)
    pageLoader.drawTipText(tmpCanvas, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25!")
    pageLoader.pageView.invalidate()
  }
}
