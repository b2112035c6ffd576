/*
 * Binds one book-list detail row per item. It shows the book name and the cover, and a tap on the
 * row opens the book by its bookId. It fills the introduction and turns the comma-separated
 * keyWord into tags. The tags go in a horizontal inner RecyclerView driven by
 * BookMallManItemAdapter. The row layout id comes from the caller.
 */
package com.calsator.novel.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityNavigator
import com.calsator.imgloaderlib.ImageLoaderFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsator.novel.R
import com.calsator.novel.model.bean.BookListDetailEntiryBean
import java.util.Arrays

class BookListDetailAdapter(@LayoutRes layoutResId: Int) :
        BaseQuickAdapter<BookListDetailEntiryBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: BookListDetailEntiryBean) {
        helper.setText(R.id.tvPlotName, item.bookName)
        val cover = helper.getView<ImageView>(R.id.ivBookCover)
        ImageLoaderFactory.getInstance().loadImage(item.imageUrl, cover)
        helper.getView<View>(R.id.llRootView).setOnClickListener {
            ActivityNavigator.openBook(mContext, item.bookId)
        }

        //小说简介
        val contentView = helper.getView<TextView>(R.id.tvPlotDesc)
        if (contentView != null) {
            contentView.text = item.introduction
        }
        val amcTagsLayout = helper.getView<RecyclerView>(R.id.amcTagsLayout)
        if (amcTagsLayout != null ) {
            //绘制tags
            amcTagsLayout.adapter = null
            if (!TextUtils.isEmpty(item.keyWord)){
                // Trailing empty pieces are dropped, so "a,b," gives [a, b] and ",," gives an
                // empty list. That empty list is why the isNotEmpty check follows.
                val keys = item.keyWord!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                if (keys.isNotEmpty()){
                    val keysTag = keys.toTypedArray()
                    val boolTypeAdapter = BookMallManItemAdapter(Arrays.asList(*keysTag))
                    // A new horizontal layout manager and tag adapter are attached on every bind.
                    amcTagsLayout.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    amcTagsLayout.adapter = boolTypeAdapter
                    amcTagsLayout.isNestedScrollingEnabled = false
                }
            }

        }
    }
}
