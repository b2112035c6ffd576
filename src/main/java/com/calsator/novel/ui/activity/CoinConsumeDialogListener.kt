package com.calsator.novel.ui.activity

import com.calsator.novel.GlobalApplication
import com.calsator.novel.model.bean.CoinConsumeParmsBean
import com.calsator.novel.ui.dialog.NormalDialog
import com.calsator.novel.ui.widget.page.TxtChapter

/**
 * The negative button sends the purchase; the positive one only closes the dialog.
 */
class CoinConsumeDialogListener(val dialog: NormalDialog, val clickListener: ChapterItemClickListener, val chapter: TxtChapter): NormalDialog.NormalDialogListener {
    override fun onConfirm() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onCancel() {
        val srBean = CoinConsumeParmsBean()
        srBean.chapterId = chapter.chapterId.toString()
        // One consume request charges a fixed 20 coins for this chapter.
        srBean.srType = 1
        srBean.srSourceType = 5
        val appContext = GlobalApplication.getInstance()
        // Throws if the user info is null by the time the button is pressed.
        srBean.srSourceId = appContext.userInfo!!.id.toInt()
        srBean.srNum = 20
        srBean.srDescribion = "阅读: 《" + clickListener.activity.collBook.title + "》-" + chapter.title
        clickListener.activity.coinController.consume(srBean)
    }
}
