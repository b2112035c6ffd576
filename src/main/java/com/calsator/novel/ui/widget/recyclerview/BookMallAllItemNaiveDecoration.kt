/*
 * Sets spacing and bottom dividers for a book-mall grid backed by BookMallNaiveAdapter, using the
 * BookMallListEntity type constants to pick rows. Full-span rows other than titles and middle tabs
 * get a top gap of spacing and a bottom gap of six times spacing. applyOffsets also stores these
 * gaps as the view's margins, so drawDivider can draw a bar of height spacing just below them.
 * Narrower rows go through getEntity and use the base class's offsets unless their entity is an
 * ad. NaiveBuilder builds instances from the fields of CommonItemDecoration.Builder.
 */
package com.calsator.novel.ui.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.ui.adapter.BookMallNaiveAdapter

class BookMallAllItemNaiveDecoration(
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
            val itemViewType = layoutManager.getItemViewType(view)
            // Titles and middle tabs get nothing set by this override.
            if (itemViewType != BookMallListEntity.BOOKMALL_TYPE_TITLE && itemViewType != BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB){
                // 满跨，设置顶和底的间距
                outRect.top = spacing
                //设置底部间距
                outRect.bottom = spacing * 6

                // drawDivider relies on these margins to extend the divider past the child's own
                // bounds; with spacing 8, bottomMargin becomes 48.
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                layoutParams.leftMargin = outRect.left
                layoutParams.topMargin = outRect.top
                layoutParams.rightMargin = outRect.right
                layoutParams.bottomMargin = outRect.bottom
                view.layoutParams = layoutParams

            }

        }else{
            // A null entity means the RecyclerView has no adapter; such items still get the base
            // offsets, and only ad items are skipped.
            val entity: BookMallListEntity? = getEntity(parent, view)
            //currType为8的item不设置间距
            if (entity == null || entity.currType != BookMallListEntity.BOOKMALL_TYPE_AD){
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
                // The same view-type test as applyOffsets decides which full-span rows get a
                // divider.
                if (isFull &&(layoutManager.getItemViewType(child) != BookMallListEntity.BOOKMALL_TYPE_TITLE) && (layoutManager.getItemViewType(child) != BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB)) {
                    if (!isBottomEdge(parent, i, 1, childCount) || includeBottomEdge) {
                        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                        val left = child.left - layoutParams.leftMargin
                        val right = child.right + layoutParams.rightMargin
                        // The bar starts after the bottom margin: with spacing 8, a child bottom
                        // of 400 and a bottomMargin of 48 give a bar from 448 to 456.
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

    override fun getItemPosition(parent: RecyclerView, view: View): Int {
        super.getItemPosition(parent, view)
        val p = parent.getChildLayoutPosition(view)
        val wrapAdapterPlus =
            if (parent.getAdapter() is BookMallNaiveAdapter) parent.getAdapter() as BookMallNaiveAdapter? else null
        if (wrapAdapterPlus != null) {
            // getItem(p) uses the layout position directly, so the adapter's items must line up
            // with layout positions; any other adapter type yields -1.
            return wrapAdapterPlus.getItem(p).listIndex
        }
        return -1
    }

    /**
     * The nullable cast yields null only when no adapter is set; an adapter of any other type
     * makes the cast throw, so callers need a BookMallNaiveAdapter.
     */
    fun getEntity(parent: RecyclerView, child: View): BookMallListEntity? {
        val p = parent.getChildLayoutPosition(child)
        val wrapAdapterPlus: BookMallNaiveAdapter? =
            parent.getAdapter() as BookMallNaiveAdapter?
        //没有adapter时为null
        val bookMallAllItem: BookMallListEntity? = wrapAdapterPlus?.getItem(p)

        return bookMallAllItem
    }


    //参数的强化型builder
    class NaiveBuilder(context: Context) : CommonItemDecoration.Builder<BookMallAllItemNaiveDecoration>(context) {
        /**
         * Creates the decoration from the fields collected by CommonItemDecoration.Builder.
         */
        override fun build(): BookMallAllItemNaiveDecoration {
            return BookMallAllItemNaiveDecoration(
                context, bottomSpacing, spacing, edgeSpacing,
                includeEdge, includeBottomEdge, topSpacing, ColorDrawable
            )
        }
    }
}
