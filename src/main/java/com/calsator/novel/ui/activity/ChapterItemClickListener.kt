package com.calsator.novel.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.ui.dialog.NormalDialog
import com.calsator.novel.ui.widget.page.TxtChapter

class ChapterItemClickListener(val activity: ReadActivity): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val chapter = adapter.getItem(position) as TxtChapter
        // Only chapters whose vip is not "Y" and whose chapterIndex is 11 or above ask for a
        // purchase; all others open directly.
        if (!TextUtils.equals(chapter.vip, "Y") && chapter.chapterIndex >= 11) {
            val appContext = GlobalApplication.getInstance()
            if (appContext.isLogin && appContext.userInfo != null) {
                val builder = NormalDialog.Builder(activity)
                builder.setTitle("购买该章节?")
                builder.setMessage("${chapter.title} ?")
                builder.setNegativeText("取消")
                builder.setPositiveText("确定")
                activity.pendingDialog = builder.build()
                // The listener gets the dialog instance just built and stored in pendingDialog.
                activity.pendingDialog?.setListener(CoinConsumeDialogListener(activity.pendingDialog!!, this, chapter))
                activity.pendingDialog?.show(activity.supportFragmentManager)
            } else {
                activity.showToast(activity.resources.getString(R.string.please_login_first))
                // Clears the loading indicator 500 ms after the login prompt.
                activity.binding.m.postDelayed(HideLoadingRunnable(this), 500)
            }
        } else {
            activity.binding.m.closeDrawer(Gravity.START)
            var newPosition = position
            // The menu list may be shown in reverse order
            if (activity.isReversed) {
                // Maps a display row back to a chapter index, e.g. 10 items, row 0 → 9.
                newPosition = activity.menuAdapter.itemCount - 1 - position
            }
            activity.readPresenter?.skipToChapter(newPosition)
        }
    }
}
