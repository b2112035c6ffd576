package com.calsator.novel.ui.adapter

import android.view.View
import app.util.ActivityNavigator
import com.chad.library.adapter.base.BaseViewHolder
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.utils.ext.clickEnable

/**
 * @description 书城-男频/女频-加载更多
 */
class ChannelClickListener(private val entity: BookMallListEntity, holder: BaseViewHolder, private val adapter: BookMallAllAdapter,
                           entity1: BookMallListEntity) : View.OnClickListener {
    /**
     * Nothing happens when clickEnable is false. Otherwise it opens the "more" list for
     * this entity's type and channelName.
     */
    override fun onClick(v: View) {
        if (!v.clickEnable) return
        ActivityNavigator.openBookLookMore(BookMallAllAdapter.contextOf(adapter), entity.type, entity.channelName)
    }
}
