/*
 * Handles taps in the reading drawer's chapter list. A chapter whose vip is "Y" or whose
 * chapterIndex is below 11 opens directly: the drawer closes and the page controller skips to it.
 * Any other chapter needs a purchase. A logged-in user gets a NormalDialog handled by
 * BuyChapterDialogListener, and anyone else gets a toast and then the login screen.
 */
package com.calsator.novel.ui.activity.reading

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.ui.dialog.NormalDialog
import com.calsator.novel.ui.widget.page.TxtChapter

class ChapterItemClickListener(val activity: BaseReadImplActivity) : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
  ) {
    var position = position
    val item = adapter.getItem(position) as TxtChapter
    // Index 10 opens freely, while index 11 needs a purchase unless vip is "Y".
    if (TextUtils.equals(item!!.vip, "Y") || item.chapterIndex < 11) {
      activity.binding.drawerLayout.closeDrawer(Gravity.START)
      if (activity.isReversed) {
        // A reversed list mirrors adapter positions to chapter indexes: with 100 items, position 0
        // becomes chapter 99.
        position = BaseReadImplActivity.getReadMenuAdapter(activity).getItemCount() - 1 - position
      }
      if (activity.pageController != null) {
        activity.pageController!!.skipToChapter(position)
      }
    } else {
      //show buy chapter dialog or prompt login for buy chapter
      if (GlobalApplication.getInstance().isLoggedIn && GlobalApplication.getInstance().userInfo != null) {
        val builder = NormalDialog.NormalDialogBuilder(activity)
        builder.setTitle("\u8d2d\u4e70\u8be5\u7ae0\u8282?")
        builder.setMessage(item.title + " ?")
        builder.setPositiveText("\u53d6\u6d88")
        builder.setNegativeText("\u786e\u5b9a")
        // The dialog is stored on the activity and read back, and it is shown only if that read
        // returns non-null.
        BaseReadImplActivity.setNormalDialog(activity, builder.create())
        val dialog = BaseReadImplActivity.getNormalDialog(activity)
        if (dialog != null) {
          dialog.setListener(
            BuyChapterDialogListener(
              dialog, this@ChapterItemClickListener,
              item
            )
          )
          dialog.showDialog(activity.getSupportFragmentManager())
        }
      } else {
        activity.showToast(activity.resources.getString(R.string.need_login_again))
        // now we have to prompt users to login
        activity.binding.drawerLayout.postDelayed(
          DelayedLoginPromptRunnable(this),
          500L
        )
      }
    }
  }
}
