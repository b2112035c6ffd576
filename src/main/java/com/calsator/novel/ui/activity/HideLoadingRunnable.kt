package com.calsator.novel.ui.activity

import shared.novel.core.util.ToastUtils

/**
 * Hides the loading indicator without a reference to the adapter or view.
 */
class HideLoadingRunnable(val clickListener: ChapterItemClickListener): Runnable {
    override fun run() {
        ToastUtils.hideLoading(clickListener.activity, false)
    }
}
