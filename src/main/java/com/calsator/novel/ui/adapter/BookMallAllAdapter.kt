/*
 * Binds the book-mall home list, where each BookMallListEntity's currType picks how its row is
 * filled. Title rows get a "more" click, and the middle-tab row gets three entry clicks. Four
 * section types show a cover and name from their own bean. The boy/girl selection row also shows a
 * three-line description and keyword tags. The click listeners are created on each bind and hold
 * this adapter, and they reach its protected mContext through contextOf.
 */
package com.calsator.novel.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.imgloaderlib.ImageLoaderFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsator.novel.R
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.ui.widget.EllipsizingTextView

/**
 * The base adapter is given layout id 0 here.
 */
class BookMallAllAdapter protected constructor() : BaseQuickAdapter<BookMallListEntity, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder?, entity: BookMallListEntity?) {
        // The base passes nullable arguments, and a null holder or entity leaves the row
        // untouched.
        if (holder == null || entity == null) return
        // A currType outside the listed constants falls to the empty else branch, and nothing is
        // bound.
        when (entity.currType) {
        //整个一排头
            BookMallListEntity.BOOKMALL_TYPE_TITLE -> {
                holder.setText(R.id.tvTitle, entity.title)
                // The listener opens the "more" list for this entity's type and channelName when
                // the view's clickEnable is true. A new listener replaces the old one on each
                // bind.
                holder.getView<TextView>(R.id.tvEntireChannel).setOnClickListener(ChannelClickListener(entity, holder, this, entity))
            }
        //男女频道(3个图标)
            BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB -> {
              // The three tabs open the completed-novel, ranking and book-list screens. Each one
              // checks clickEnable first.
              holder.getView<LinearLayout>(R.id.llCompleteNovel).setOnClickListener(FirstEntryClickListener(holder, this, entity))
              holder.getView<LinearLayout>(R.id.llPopularityList).setOnClickListener(SecondEntryClickListener(holder, this, entity))
              holder.getView<LinearLayout>(R.id.llNovelList).setOnClickListener(ThirdEntryClickListener(holder, this, entity))
            }
        //每周强推
            BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP -> if (entity.weeklyTopBean != null) {
                val cover = holder.getView<ImageView>(R.id.ivBookCover)
                ImageLoaderFactory.getInstance().loadImage(entity.weeklyTopBean!!.coverImageUrl, cover)
                holder.setText(R.id.tvPlotName, entity.weeklyTopBean!!.bookName)
            }
        //每周强推:: 为你推荐(中间小说封面展示类型)
            BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED -> if (entity.recommendBean != null) {
                val cover = holder.getView<ImageView>(R.id.ivBookCover)
                ImageLoaderFactory.getInstance().loadImage(entity.recommendBean!!.coverImageUrl, cover)
                holder.setText(R.id.tvPlotName, entity.recommendBean!!.bookName)
            }
        //每周力荐(中间小说排行榜类型)
            BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK -> if (entity.weeklyNewBookBean != null) {
                val cover = holder.getView<ImageView>(R.id.ivBookCover)
                ImageLoaderFactory.getInstance().loadImage(entity.weeklyNewBookBean!!.coverImageUrl, cover)
                holder.setText(R.id.tvPlotName, entity.weeklyNewBookBean!!.bookName)
            }
        //出版专区
            BookMallListEntity.BOOKMALL_TYPE_PUBLICATION -> if (entity.publicationBean != null) {
                val cover = holder.getView<ImageView>(R.id.ivBookCover)
                ImageLoaderFactory.getInstance().loadImage(entity.publicationBean!!.coverImageUrl, cover)
                holder.setText(R.id.tvPlotName, entity.publicationBean!!.bookName)
            }
        //男频/女频:: 为你推荐(最后小说描述类型)
            BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION -> if (entity.boyGirlSelectionBean != null) {
                val cover = holder.getView<ImageView>(R.id.ivBookCover)
                ImageLoaderFactory.getInstance().loadImage(entity.boyGirlSelectionBean!!.coverImageUrl, cover)
                holder.setText(R.id.tvPlotName, entity.boyGirlSelectionBean!!.bookName)
                val boolDesc = holder.getView<EllipsizingTextView>(R.id.tvPlotDesc)
                // The line limit is set before the text on each bind.
                boolDesc.maxLines = 3
                boolDesc.text = entity.boyGirlSelectionBean!!.introduction
                //tags
                val amcTagsLayout = holder.getView<RecyclerView>(R.id.amcTagsLayout)
                if (amcTagsLayout != null) {
                    //绘制tags
                    if (!TextUtils.isEmpty(entity.boyGirlSelectionBean!!.keyWord)){
                        // Unlike BookListDetailAdapter, empty pieces are kept here: "a,b," gives
                        // three tags, and the last one is empty.
                        val keys = entity.boyGirlSelectionBean!!.keyWord!!.split(",")
                        if (keys.isNotEmpty()){
                            val keysTag = keys.toTypedArray()
                            val boolTypeAdapter = BookMallManItemAdapter(listOf(*keysTag))
                            amcTagsLayout.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                            amcTagsLayout.adapter = boolTypeAdapter
                            amcTagsLayout.isNestedScrollingEnabled = false
                        }
                    } else {
                        // Only the no-keyword case clears the tags. The keyword case replaces the
                        // adapter instead.
                        amcTagsLayout.adapter = null
                    }

                }
            }
            else -> {
            }
        }
    }

    /**
     * mContext is protected in BaseQuickAdapter. The separate listener classes use this accessor
     * to get a Context for navigation.
     */
    companion object {
        /** Gives the click listeners access to the adapter's protected context. */
        @JvmStatic
        fun contextOf(adapter: BookMallAllAdapter): Context = adapter.mContext
    }
}
