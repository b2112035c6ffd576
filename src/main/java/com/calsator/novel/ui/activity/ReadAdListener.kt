package com.calsator.novel.ui.activity

import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import com.calsator.libs.open.QYNativeListener
import shared.novel.core.util.LogUtils

/**
 * Logs ad callbacks and updates the page only while the page type is "single_ad".
 */
class ReadAdListener(val activity: ReadActivity): QYNativeListener {
    override fun onAdClick() {
        LogUtils.i(activity.TAG, "media:onAdClick")
    }

    override fun onAdClose() {
        // Removes the live ad view first so only the drawn notice stays visible.
        activity.singleAdView.removeAllViews()
        LogUtils.i(activity.TAG, "media:onAdClose")
        val readPresenter = activity.readPresenter
        if (readPresenter != null && TextUtils.equals(readPresenter.pageConfig.pageType, "single_ad")) {
            // The notice is drawn straight into the background bitmap of the page view.
            val canvas = Canvas(readPresenter.pageView.bgBitmap)
            readPresenter.prepareCanvas(canvas)
            readPresenter.drawMessage(canvas, "该广告已被关闭!")
            // Shows the notice bitmap as the current page before redrawing.
            readPresenter.pageView.curBitmap = readPresenter.pageView.bgBitmap
            readPresenter.pageView.invalidate()
        }
    }

    override fun onAdError(code: Int, error: String) {
        LogUtils.i(activity.TAG, "media:onAdError:$error")
        val readPresenter = activity.readPresenter
        if (readPresenter != null && TextUtils.equals(readPresenter.pageConfig.pageType, "single_ad")) {
            val canvas = Canvas(readPresenter.pageView.bgBitmap)
            readPresenter.prepareCanvas(canvas)
            readPresenter.drawMessage(canvas, "广告加载失败!")
            readPresenter.pageView.invalidate()
        }
    }

    override fun onAdSuccess() {
        LogUtils.i(activity.TAG, "media:onAdSuccess")
        activity.mediaAd.showAd()
    }

    override fun onRenderFail(view: View?) {
        LogUtils.i(activity.TAG, "media:onRenderFail")
        // A null view leaves the page unchanged after logging.
        if (view == null) {
            return
        }
        val readPresenter = activity.readPresenter
        if (readPresenter != null && TextUtils.equals(readPresenter.pageConfig.pageType, "single_ad")) {
            val canvas = Canvas(readPresenter.pageView.bgBitmap)
            readPresenter.prepareCanvas(canvas)
            readPresenter.drawMessage(canvas, "广告加载失败!")
            readPresenter.pageView.invalidate()
        }
    }

    override fun onRenderSuccess(view: View?) {
        LogUtils.i(activity.TAG, "media:onRenderSuccess")
        if (view == null) {
            return
        }
        val readPresenter = activity.readPresenter
        if (readPresenter != null) {
            if (TextUtils.equals(readPresenter.pageConfig.pageType, "single_ad")) {
                // Keeps the current background as cover, then swaps the live ad view in.
                readPresenter.coverBitmap = readPresenter.pageView.bgBitmap
                readPresenter.pageView.clearPageCover()
                activity.singleAdView.removeAllViews()
                activity.singleAdView.addView(view)
                readPresenter.pageView.showAdPage()
            }
            // Posted for every page type; the runnable checks "single_ad" again when it runs 500
            // ms later, after the view was added.
            activity.singleAdView.postDelayed(AdRenderRunnable(readPresenter, this, view), 500)
        }
    }
}
