/*
 * Binds each book rank row: a rank icon for the first three positions, then name, introduction,
 * cover, a popularity label and a horizontal list of keyword chips. The click target is registered
 * with addOnClickListener, so its clicks go to the adapter's child click listener instead of being
 * handled here. The rank icon and the keyword list are reset on every bind, so a recycled row does
 * not carry over another item's values.
 */
package com.calsator.novel.ui.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsator.novel.R
import com.calsator.novel.model.bean.BookRankItemBean
import com.calsator.imgloaderlib.ImageLoaderFactory

class BookRankAdapter : BaseQuickAdapter<BookRankItemBean, BaseViewHolder>(2131492932) {

    override fun convert(helper: BaseViewHolder, item: BookRankItemBean) {
        // 前三名显示排名图标
        when (helper.adapterPosition) {
            0 -> {
                helper.setImageResource(2131296619, 2131230903)
            }
            1 -> {
                helper.setImageResource(2131296619, 2131230924)
            }
            2 -> {
                helper.setImageResource(2131296619, 2131230926)
            }
            else -> {
                // Resource 0 clears the icon, so a row reused from the top three loses its rank
                // badge.
                helper.setImageResource(2131296619, 0)
            }
        }
        helper.setText(2131296625, item.bookName)
                .setText(2131296618, item.introduction)
                .addOnClickListener(2131296623)

        ImageLoaderFactory.getInstance().loadImage(item.imageUrl, helper.getView(R.id.item_book_rank_pic_iv))

        if (!TextUtils.isEmpty(item.pop)) {
            // Values of 10000 and above are shown in ten-thousands with two decimals, so "123456"
            // gives 12.3456 and shows "12.35". Smaller values pass through as the original string.
            if (item.pop.toFloat() >= 10000) {
                val pop = String.format("%.2f", (item.pop.toFloat() / 10000))
                val format = mContext.resources.getString(R.string.popularity_)
                helper.setText(2131296621, String.format(format, pop))
            } else {
                val format = mContext.resources.getString(R.string.popularity_)
                helper.setText(2131296621, String.format(format, item.pop))
            }
        } else {
            // An empty pop value is shown as 0.
            val format = mContext.resources.getString(R.string.popularity_)
            helper.setText(2131296621, String.format(format, "0"))
        }

        // The adapter is cleared first, so a row without keywords does not keep the previous
        // item's chips.
        helper.getView<RecyclerView>(2131296622).adapter = null
        if (!TextUtils.isEmpty(item.keyWord)) {
            val keys = item.keyWord.split(",")
            if (keys.isNotEmpty()) {
                val mAdapter = BookMallManItemAdapter(keys)
                val recyclerView = helper.getView<RecyclerView>(2131296622)
                recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = mAdapter
                recyclerView.isNestedScrollingEnabled = false
            }
        }
    }
}
