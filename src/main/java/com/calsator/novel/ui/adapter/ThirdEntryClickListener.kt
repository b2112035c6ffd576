package com.calsator.novel.ui.adapter

import android.view.View
import app.util.ActivityNavigator
import com.chad.library.adapter.base.BaseViewHolder
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.utils.ext.clickEnable

/**
 * @description 书城-书单
 */
class ThirdEntryClickListener(holder: BaseViewHolder, private val adapter: BookMallAllAdapter, entity: BookMallListEntity) : View.OnClickListener {
    /**
     * This returns early when clickEnable is false. Otherwise it opens the book-list screen
     * with the adapter's context.
     */
    override fun onClick(v: View) {
        if (!v.clickEnable) return
        ActivityNavigator.openBookList(BookMallAllAdapter.contextOf(adapter))
    }
}
