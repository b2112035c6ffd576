/*
 * Adds spacing and bottom dividers to a book-mall grid whose adapter is a WrapRecyclerAdapter with
 * header views ahead of a BookMallNaiveWrapAdapter. In applyOffsets, positions in the header range
 * get no offsets. getEntity maps all other positions into the inner adapter by subtracting the
 * header count. Full-span rows except titles, middle tabs and ads get a top gap of spacing and a
 * bottom gap of six times spacing. These gaps are mirrored into the view's margins so drawDivider
 * can draw a bar of height spacing under those rows. getItemPosition reports the entity's
 * listIndex, or -1 for headers.
 */
package com.calsator.novel.ui.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.ui.adapter.BookMallNaiveWrapAdapter

class BookMallAllItemNaiveWrapDecoration(
    context: Context,
    spacing: Int,
    spacingColor: Int,
    iconResId: Int,
    includeEdge: Boolean,
    includeBottomEdge: Boolean,
    iconHeight: Int,
    iconWidth: Int
) :
    CommonItemDecoration(
        context,
        spacing,
        spacingColor,
        iconResId,
        includeEdge, includeBottomEdge,
        iconHeight,
        iconWidth
    ) {
    override fun applyOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        layoutManager: RecyclerView.LayoutManager, position: Int
    ) {
        // Only a GridLayoutManager is supported; the cast throws for any other layout manager.
        val manager = layoutManager as GridLayoutManager
        //判断是否跨度为满跨
        val isFull = manager.spanSizeLookup.getSpanSize(position) == manager.spanCount

        if (isFull){
            val p = parent.getChildLayoutPosition(view)
            // A full-span header returns before any inset or margin is written, so headers keep
            // their own layout params.
            if ((parent.getAdapter() as WrapRecyclerAdapter).isHeaderPosition(p)) {
                //头部不设置间距
                return
            }
            val itemViewType = layoutManager.getItemViewType(view)
            // Titles, middle tabs and ads are left without offsets from this branch.
            if (itemViewType != BookMallListEntity.BOOKMALL_TYPE_TITLE && itemViewType != BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB && itemViewType != BookMallListEntity.BOOKMALL_TYPE_AD){
                // 满跨，设置顶和底的间距
                outRect.top = spacing
                //设置底部间距
                outRect.bottom = spacing * 6

                // drawDivider relies on these margins to reach past the child; with spacing 10,
                // bottomMargin becomes 60.
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                layoutParams.leftMargin = outRect.left
                layoutParams.topMargin = outRect.top
                layoutParams.rightMargin = outRect.right
                layoutParams.bottomMargin = outRect.bottom
                view.layoutParams = layoutParams

            }

        }else{
            val entity: BookMallListEntity? = getEntity(parent, view)
            // getEntity returns null for header positions, so narrower headers also get no
            // offsets.
            if (entity != null){
                super.applyOffsets(outRect, view, parent, layoutManager, position)
            }
        }
    }

    //绘制间隔
    override fun drawDivider(canvas: Canvas, parent: RecyclerView) {
        super.drawDivider(canvas, parent)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val childCount = parent.childCount
            val gridLayoutManager: GridLayoutManager = layoutManager
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                //是否满跨 -> 是的话画底边线
                 val isFull = gridLayoutManager.spanSizeLookup.getSpanSize(pos) == gridLayoutManager.spanCount
                 // This test excludes titles and middle tabs but not ads, and it does not check
                 // for header positions as applyOffsets does.
                 if (isFull &&(layoutManager.getItemViewType(child) != BookMallListEntity.BOOKMALL_TYPE_TITLE) && (layoutManager.getItemViewType(child) != BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB)) {
                    if (!isBottomEdge(parent, i, 1, childCount) || includeBottomEdge) {
                       val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                       val left = child.left - layoutParams.leftMargin
                       val right = child.right + layoutParams.rightMargin
                       // The bar starts after the bottom margin: with spacing 10, a child bottom
                       // of 500 and a bottomMargin of 60 give a bar from 560 to 570.
                       val top = child.bottom + layoutParams.bottomMargin
                       val bottom = top + spacing
                       //画底边线
                       divider!!.setBounds(left, top, right, bottom)
                       divider!!.draw(canvas)
                   }
                }


            }
        }
    }

    /**
     * Headers map to -1 because getEntity returns null for them.
     */
    override fun getItemPosition(parent: RecyclerView, view: View): Int = getEntity(parent, view)?.listIndex ?: -1

    fun getEntity(parent: RecyclerView, child: View): BookMallListEntity? {
        val p = parent.getChildLayoutPosition(child)
        // This is a non-null cast, so a missing adapter or one that is not a WrapRecyclerAdapter
        // throws here.
        val wrapRecyclerAdapter: WrapRecyclerAdapter = parent.adapter as WrapRecyclerAdapter
        // innerAdapter must be a BookMallNaiveWrapAdapter; with two header views, layout position
        // 5 reads inner item 3.
        val innerAdapter = wrapRecyclerAdapter.innerAdapter
        //判断是否为头部，头部不做间隔
        if (wrapRecyclerAdapter.isHeaderPosition(p)) {
            // Headers have no BookMallListEntity, so null marks them for both applyOffsets and
            // getItemPosition.
            return null
        }
        // The inner adapter's items start after the header views.
        return (innerAdapter as BookMallNaiveWrapAdapter).getItem(p - wrapRecyclerAdapter.headerViews.size())
    }


    //参数的强化型builder
    class NaiveWrapBuilder(context: Context) : CommonItemDecoration.Builder<BookMallAllItemNaiveWrapDecoration>(context) {
        /**
         * Creates the decoration from the fields collected by CommonItemDecoration.Builder.
         */
        override fun build(): BookMallAllItemNaiveWrapDecoration {
            return BookMallAllItemNaiveWrapDecoration(
                context, bottomSpacing, spacing, edgeSpacing,
                includeEdge, includeBottomEdge, topSpacing, ColorDrawable
            )
        }
    }
}
