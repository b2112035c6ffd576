/*
 * Sets spacing and draws bottom dividers for a grid of book-mall items whose adapter is
 * BookMallAllAdapter, building on CommonItemDecoration. For a full-span row that is not view type
 * 1 or 2, applyOffsets gives a top gap of spacing and a bottom gap of six times spacing, and
 * copies those insets into the view's margins. drawDivider then reads the margins back to place a
 * bar of height spacing under that row. Rows narrower than the full span keep the base class's
 * handling, and getItemPosition reports each item's listIndex from the adapter data.
 */
package com.calsator.novel.ui.widget.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.ui.adapter.BookMallAllAdapter

/**
 * 书城列表item的间距装饰
 */
class BookMallAllItemDecoration : CommonItemDecoration() {
    override fun applyOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        position: Int
    ) {
        // Only a GridLayoutManager is supported; the cast throws for any other layout manager.
        val manager = layoutManager as GridLayoutManager
        //判断是否跨度为满跨
        val isFull = manager.spanSizeLookup.getSpanSize(position) == manager.spanCount

        if (isFull){
            val itemViewType = layoutManager.getItemViewType(view)
            // Full-span rows of view type 1 or 2 get no offsets from this override.
            if (itemViewType != 1 && itemViewType != 2){
                // 满跨，设置顶和底的间距
                outRect.top = spacing
                //设置底部间距
                outRect.bottom = spacing * 6

                // Mirroring the insets into the margins lets drawDivider find the row's outer
                // edges; with spacing 10, bottomMargin becomes 60.
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                layoutParams.leftMargin = outRect.left
                layoutParams.topMargin = outRect.top
                layoutParams.rightMargin = outRect.right
                layoutParams.bottomMargin = outRect.bottom
                view.layoutParams = layoutParams

            }

        }else{
            super.applyOffsets(outRect, view, parent, layoutManager, position)
        }
    }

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
                // The divider starts below the bottom margin: a child ending at 500 with
                // bottomMargin 60 gets a bar from 560 to 560 + spacing.
                if (isFull &&(layoutManager.getItemViewType(child) != 1) && (layoutManager.getItemViewType(child) != 2)) {
                    if (!isBottomEdge(parent, i, 1, childCount) || includeBottomEdge) {
                        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                        val left = child.left - layoutParams.leftMargin
                        val right = child.right + layoutParams.rightMargin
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
            if (parent.getAdapter() is BookMallAllAdapter) parent.getAdapter() as BookMallAllAdapter? else null
        if (wrapAdapterPlus != null) {
            // Layout position p indexes the adapter data directly, so the data list must line up
            // with the layout positions.
            val bookMallAllItem: BookMallListEntity = wrapAdapterPlus.getData().get(p)
            return bookMallAllItem.listIndex
        }
        return -1
    }

}
