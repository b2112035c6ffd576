/*
 * Handles a reading dialog's two buttons according to login state. For a logged-in user, the
 * positive button saves a reading record for the current chapter and the negative button adds the
 * book to the shelf. For anyone else, the positive button dismisses the dialog and exits through
 * the activity's record exit path. The negative button then shows a toast and opens login 500 ms
 * later.
 */
package com.calsator.novel.ui.activity.reading

import app.util.ActivityNavigator
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.model.bean.ReadingRecordSaveParmsBean
import com.calsator.novel.ui.dialog.NormalDialog

class ReadingLoginDialogListener(
  private val dialog: NormalDialog,
  private val activity: BaseReadImplActivity
) : NormalDialog.ButtonListener {

  override fun onPositiveClick() {
    if (GlobalApplication.getInstance().isLoggedIn && GlobalApplication.getInstance().userInfo != null) {
      val userInfo = GlobalApplication.getInstance().userInfo
      if (userInfo != null) {
        // The activity's record-saving flag is set to true before the save request is built and
        // sent.
        BaseReadImplActivity.getRecordSaving(activity).set(true)
        val bean = ReadingRecordSaveParmsBean()
        bean.bid = activity.bookId.toLong()
        bean.bchapterid = BaseReadImplActivity.getCurrentChapter(activity).chapterId
        bean.uid = userInfo.id.toLong()
        bean.bchaptername = BaseReadImplActivity.getCurrentChapter(activity).title
        bean.bname = activity.collBook.title
        bean.bimageurl = activity.collBook.cover
        // A null bookScId is sent as an empty string.
        bean.bookScId = activity.collBook.bookScId ?: ""
        bean.bookSource = activity.collBook.bookSource
        bean.bauthor = activity.collBook.author
        bean.isShelf = activity.collBook.isShelf
        BaseReadImplActivity.getReadingRecordController(activity).saveReadingRecord(bean)
      }
    } else {
      if (dialog.isShowing()) {
        dialog.dismiss()
      }
      BaseReadImplActivity.exitWithRecordFromActivity(activity)
    }
  }

  override fun onNegativeClick() {
    if (GlobalApplication.getInstance().isLoggedIn && GlobalApplication.getInstance().userInfo != null) {
      BaseReadImplActivity.addToBookShelfFromActivity(activity)
    } else {
      activity.showToast(activity.resources.getString(R.string.need_login_again))
      activity.binding.drawerLayout.postDelayed(object : Runnable {
        override fun run() {
          ActivityNavigator.openLoginForTab(activity, false)
        }
      }, 500L)
    }
  }
}
