/*
 * Spaces grid items through the offset rectangle and paints a divider bar below and to the right
 * of each attached child. getItemOffsets first refreshes the spanCount field. It then gets the
 * leftover width from calculateRemainingWidth, which may resize the child into a square, and
 * splits that width into start and end offsets so inner gaps match. The first-row and last-row
 * tests set the top and bottom offsets. onDraw runs drawDividers with paint and dividerWidth, so
 * the bars are painted beneath the items. context must be assigned before layout, and nothing is
 * drawn while paint is null.
 */
package com.calsator.novel.ui.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridDividerItemDecoration : RecyclerView.ItemDecoration() {
    var paint: Paint? = null
    var dividerWidth = 0
    var topSpacing:Int = 0
    var includeEdge: Boolean = false
    var includeBottomEdge: Boolean=false
    /**
     * Overwritten on every getItemOffsets call; calculateItemWidth and calculateRemainingWidth
     * read this field, so they depend on that call having run first.
     */
    var spanCount: Int = 0
    lateinit var context: Context

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawDividers(c, parent)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        // The column is decided by layout position, not adapter position.
        val itemPosition = layoutParams.viewLayoutPosition

        spanCount = getSpanCount(parent)
        val itemWidth = parent.adapter!!.itemCount
        val remainingWidth = calculateRemainingWidth(view)

        val startSpacing = if (includeEdge) dividerWidth else 0

        // Integer division drops remainders. For example, with the smaller screen side at 1080,
        // spanCount 3, dividerWidth 10, includeEdge on and a resized 313 px item, the leftover is
        // 141, the share is 47 and the gap is (141 - 20) / 2 = 60.
        val sizeItemWidth = remainingWidth / spanCount
        // a single column has no gap between items to divide by
        val sizeItemSpace = if (spanCount - 1 != 0) (remainingWidth - 2 * startSpacing) / (spanCount - 1)
        else (remainingWidth - 2 * startSpacing) / spanCount

        // Continuing that example, the columns get 10/37, 23/24 and 36/11, so each inner gap is 60
        // while the right edge absorbs the rounding loss.
        val startOffset = startSpacing + itemPosition % (spanCount) * (sizeItemSpace - sizeItemWidth)
        val endOffset = sizeItemWidth - startOffset

        val topSpacing = if (topSpacing > 0 && isFirstRow(parent, itemPosition, spanCount, itemWidth)) this.topSpacing else 0


        val spacing =  dividerWidth

        // The last row gets a bottom offset only with includeBottomEdge; every other row gets
        // dividerWidth.
        val bottomSpacing = if (includeBottomEdge || !isLastRow(parent, itemPosition, spanCount, itemWidth)) spacing else 0

        outRect.set(startOffset, topSpacing, endOffset, bottomSpacing)

    }

    fun drawDividers(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val layoutParams = childView.layoutParams as RecyclerView.LayoutParams
            var thisLeft: Int
            var thisRight: Int
            var thisTop: Int
            var thisBottom: Int
            //画水平方向分割线
            thisLeft = childView.left
            thisRight = childView.right
            // The bar starts below the bottom margin, is dividerWidth tall, and spans the child's
            // width.
            thisTop = childView.bottom + layoutParams.bottomMargin
            var thisBelowBottom = thisTop + dividerWidth

            paint?.let {
                c.drawRect(thisLeft.toFloat(), thisTop.toFloat(), thisRight.toFloat(), thisBelowBottom.toFloat(), it)
            }


            //画垂直方向分割线
            thisTop = childView.top
            // The vertical bar reaches dividerWidth below the child so it meets the horizontal bar
            // at the corner.
            thisBottom = childView.bottom + dividerWidth
            thisLeft = childView.right + layoutParams.rightMargin
            val thisBelowRight = thisLeft + dividerWidth
            paint?.let {
                c.drawRect(thisLeft.toFloat(), thisTop.toFloat(), thisBelowRight.toFloat(), thisBottom.toFloat(), it)
            }
        }
    }


     /**
      * Takes the smaller screen dimension, minus both edge dividers when includeEdge is on,
      * divides it across spanCount and subtracts 40. For example, (1080 - 20) / 3 - 40 = 313. Any
      * exception yields 0.
      */
     fun calculateItemWidth(): Int {
        return try {

            val i = context.resources.displayMetrics.widthPixels
            val i1 =
                    if (i > context.resources.displayMetrics.heightPixels) context.resources.displayMetrics.heightPixels else context.resources.displayMetrics.widthPixels
            val i2 = (i1 - if (includeEdge) 2 * dividerWidth else 0) / spanCount - 40
            i2
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun calculateRemainingWidth(view: View): Int {

        val width = view.layoutParams.width
        val height = view.layoutParams.height

        val i = context.resources.displayMetrics.widthPixels
        val i1 =
                if (i > context.resources.displayMetrics.heightPixels) context.resources.displayMetrics.heightPixels else context.resources.displayMetrics.widthPixels
        var remainingWidth = i1 - width * spanCount

        // A negative width or height (MATCH_PARENT or WRAP_CONTENT), or too little leftover with
        // includeEdge on, makes the child square at calculateItemWidth before the leftover is
        // recomputed.
        if (height < 0 || width < 0 || (includeEdge && remainingWidth <= (spanCount - 1) * this.dividerWidth)) {
            view.layoutParams.width = calculateItemWidth()
             view.layoutParams.height =   calculateItemWidth()
             remainingWidth = i1 - view.layoutParams.width * spanCount
        }
        return remainingWidth
    }

    /**
     * Span sizes are ignored here; layout managers other than the two grid types give -1.
     */
    internal fun getSpanCount(view: RecyclerView):Int {
        val layoutManager = view!!.layoutManager
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> -1
        }
    }

    private fun isFirstRow(parent: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
        if (parent!!.layoutManager is GridLayoutManager) {
            val i: Int = pos / spanCount + 1
            if (i == 1) {
                return true
            }
        } else if (parent.layoutManager is StaggeredGridLayoutManager) {

        }
        return false
    }

    /**
     * Same rule as the first-row test above it: a position is in the last row when pos / spanCount
     * + 1 equals ceil(childCount / spanCount), and the result is false outside GridLayoutManager.
     */
    private fun isLastRow(parent: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
        if (parent.layoutManager is GridLayoutManager) {
            val remainder = childCount % spanCount
            val i1 = if (remainder == 0) childCount / spanCount else childCount / spanCount + 1
            val i: Int = pos / spanCount + 1

            if (i1 == i) {
                return true
            }
        } else if (parent.layoutManager is StaggeredGridLayoutManager) {

        }
        return false
    }
}
