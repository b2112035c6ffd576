package com.calsator.novel.ui.activity

import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.model.bean.ReadingRecordSaveParmsBean
import com.calsator.novel.ui.dialog.NormalDialog
import shared.novel.core.util.ToastUtils

/**
 * Handles the two buttons of the dialog shown on leaving the reader. The outcome depends on
 * whether a user is logged in with user info loaded.
 */
class ReadDialogListener(val dialog: NormalDialog, val activity: ReadActivity) : NormalDialog.NormalDialogListener {
    override fun onConfirm() {
        val appContext = GlobalApplication.getInstance()
        if (appContext.isLogin && appContext.userInfo != null) {
            var userInfoBean = appContext.userInfo
            if (userInfoBean != null) {
                // Marks that a record save is in flight before the request is sent. The dialog is
                // left open and the activity is not finished here.
                activity.recordSaveFlag.set(true)
                val parmsBean = ReadingRecordSaveParmsBean()
                // Assumes bookId is numeric text; a non-numeric value throws.
                parmsBean.bid = activity.bookId.toLong()
                parmsBean.bchapterid = activity.currentChapter.chapterId
                parmsBean.uid = userInfoBean.id.toInt()
                parmsBean.bchaptername = activity.currentChapter.title
                parmsBean.bname = activity.collBook.title
                parmsBean.bimageurl = activity.collBook.cover
                activity.readRecordPresenter.saveRecord(parmsBean)
            }
            return
        }
        // Reached only when not logged in: close the dialog and leave without saving.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        activity.finishWithResult()
    }

    override fun onCancel() {
        val appContext = GlobalApplication.getInstance()
        if (appContext.isLogin && appContext.userInfo != null) {
            // A logged-in user gets the book added to the shelf and nothing else.
            activity.addToBookRack()
            return
        }
        activity.showToast(activity.resources.getString(R.string.please_login_first))
        // Hides the loading indicator 500 ms after the login prompt.
        activity.binding.m.postDelayed({
            ToastUtils.hideLoading(activity, false)
        }, 500)
    }
}
