package com.calsator.novel.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import shared.novel.core.reader.page.loader.ReadPresenter
import shared.novel.core.util.LogUtils
import shared.novel.core.util.ViewUtils

/**
 * Snapshots the ad container, centres it, and paints the same image into the page background.
 */
class AdRenderRunnable(val presenter: ReadPresenter, val listener: ReadAdListener, val view: View): Runnable {
    override fun run() {
        val activity = listener.activity
        // Page type may have changed during the 500 ms delay, so it is checked again.
        if (TextUtils.equals(presenter.pageConfig.pageType, "single_ad")) {
            val tmpBitmap: Bitmap? = ViewUtils.toBitmap(activity.singleAdView)
            LogUtils.d(activity.TAG, "onRenderSuccess tmpBitmap is: ${tmpBitmap}")
            if (tmpBitmap != null) {
                // Centre the rendered ad vertically on the page
                val topMargin = (presenter.viewHeight - tmpBitmap.height) / 2.0f
                LogUtils.d(activity.TAG, "onRenderSuccess topMargin is: ${topMargin}")
                var adFrameLayoutParams = activity.singleAdView.layoutParams
                if (adFrameLayoutParams == null) {
                    adFrameLayoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                (adFrameLayoutParams as? FrameLayout.LayoutParams)?.apply {
                    this.topMargin = topMargin.toInt()
                    this.leftMargin = 0
                    activity.singleAdView.layoutParams = this
                }
                val canvas = Canvas(presenter.pageView.bgBitmap)
                // Drawn at the same offset as the live view so both line up.
                canvas.drawBitmap(tmpBitmap, 0F, topMargin, null)
                presenter.pageView.invalidate()
            } else {
                // Without a snapshot the page is still redrawn.
                presenter.pageView.invalidate()
            }
        }
    }
}
