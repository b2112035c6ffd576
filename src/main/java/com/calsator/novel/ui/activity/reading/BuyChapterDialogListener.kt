/*
 * Handles the buy-chapter dialog that ChapterItemClickListener builds. The positive button only
 * dismisses the dialog, and the negative button sends a coin consume request for the chapter
 * through the activity's coin controller.
 */
package com.calsator.novel.ui.activity.reading

import com.calsator.novel.GlobalApplication
import com.calsator.novel.model.bean.CoinConsumeParmsBean
import com.calsator.novel.ui.dialog.NormalDialog
import com.calsator.novel.ui.widget.page.TxtChapter

class BuyChapterDialogListener(
  private val dialog: NormalDialog,
  private val listener: ChapterItemClickListener,
  private val chapter: TxtChapter
) : NormalDialog.ButtonListener {

  override fun onPositiveClick() {
    if (dialog.isShowing()) {
      dialog.dismiss()
    }
  }

  override fun onNegativeClick() {
    val bean = CoinConsumeParmsBean()
    bean.chapterId = chapter.chapterId.toString()
    bean.srType = 1
    bean.srSourceType = 5
    // userInfo is read with !!, so this depends on the login check made before the dialog was
    // shown.
    bean.srSourceId = GlobalApplication.getInstance().userInfo!!.id.toLong()
    bean.srNum = 20
    bean.srDescribion = "\u9605\u8bfb: \u300a"+listener.activity.collBook.title+"\u300b-"+chapter.title
    val coinController = BaseReadImplActivity.getCoinController(listener.activity)
    coinController.consumeSpecies(bean)
  }
}
