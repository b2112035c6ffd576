/*
 * Lays out grid items by writing spacing into each child's RecyclerView.LayoutParams margins, not
 * into the offset rectangle, and can force a child's width so a row fits the smaller screen
 * dimension. getItemOffsets hands GridLayoutManager children to applyOffsets, which by default
 * runs setMargins. setMargins derives four margins from these inputs: the per-row count from
 * getSpanCount, the leftover width from calculateRemainingWidth, the column from getItemPosition,
 * and the first-row and last-row tests. Spacing settings live in public mutable fields, filled by
 * the full constructor or by a Builder subclass. Subclasses can replace drawDivider and
 * getItemPosition, and onDrawOver calls drawDivider only once divider is set.
 */
package com.calsator.novel.ui.widget.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.ScreenUtils
import kotlin.math.floor
import kotlin.math.roundToInt

abstract class CommonItemDecoration : RecyclerView.ItemDecoration {
    private val TAG: String = CommonItemDecoration::class.java.simpleName
    var spacing: Int = 0
    var edgeSpacing: Int = 0
    var firstRowSpacing: Int = 0
    var includeEdge: Boolean = false
    var bottomSpacing: Int = 0
    var includeBottomEdge: Boolean = false
    /**
     * Set only by the full constructor; while it is null, onDrawOver returns without drawing.
     */
    protected var divider: Drawable? = null
    protected lateinit var paint: Paint
    protected var mLines: MutableList<List<View>> = mutableListOf()
    /**
     * Assigned only by the full constructor; with the no-arg constructor it must be set before the
     * first layout pass, because calculateRemainingWidth reads it outside any try.
     */
    lateinit var context: Context


    constructor()

    /**
     * Spacing arguments are stored as given, in pixels; the one colour feeds both divider and
     * paint.
     */
    constructor(context: Context, spacing: Int, edgeSpacing: Int, firstRowSpacing: Int, includeEdge: Boolean, includeBottomEdge: Boolean, bottomSpacing: Int, @ColorInt itemDecoration: Int) : this() {
        this.context = context
        this.spacing = spacing
        this.edgeSpacing = edgeSpacing
        this.firstRowSpacing = firstRowSpacing
        this.includeEdge = includeEdge
        this.includeBottomEdge = includeBottomEdge
        this.bottomSpacing = bottomSpacing
        val ColorDrawable =  ColorDrawable(itemDecoration)
        this.divider = ColorDrawable
        this.paint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.paint.color = itemDecoration
        this.paint.style = Paint.Style.FILL
        val dp4 = ScreenUtils.dp2px(4f)
    }

    @SuppressLint("NewApi")
    abstract class Builder<D : CommonItemDecoration> constructor(protected val context: Context) {
        protected val resources: Resources
        var spacing: Int = 0
            private set
        var edgeSpacing: Int = 0
        var includeEdge: Boolean = false
        var bottomSpacing: Int = 0
            private set
        var includeBottomEdge: Boolean = false
        var topSpacing: Int = 0
            private set
        /**
         * Colour stored by setColor and setColorRes; defaults to -0x1, which as an ARGB int is
         * opaque white.
         */
        var ColorDrawable = -0x1

        init {
            this.resources = context.resources
        }

        fun setColor(@ColorInt color: Int): Builder<D> {
            this.ColorDrawable = color
            return this
        }

        /**
         * Resolves the resource to a colour int through the builder's context, then stores it
         * exactly as setColor does.
         */
        fun setColorRes(@ColorRes colorRes: Int): Builder<D> {
            setColor(ContextCompat.getColor(context, colorRes))
            return this
        }

        /**
         * Despite the parameter name, the value is treated as dp and converted with the display
         * density, e.g. 8 at density 2.0 stores 16; setTopSpacing and setBottomSpacing convert the
         * same way.
         */
        fun setSpacing(px: Int): Builder<D> {
            spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), resources.displayMetrics
            ).roundToInt()
            return this
        }

        fun setTopSpacing(px: Int): Builder<D> {
            topSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), resources.displayMetrics
            ).roundToInt()
            return this
        }

        fun setOpenIncludeBottomEdge(open: Boolean): Builder<D> {
            includeBottomEdge = open
            return this
        }

        fun setOpenIncludeEdge(open: Boolean): Builder<D> {
            includeEdge = open
            return this
        }

        fun setBottomSpacing(px: Int): Builder<D> {
            bottomSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), resources.displayMetrics
            ).roundToInt()
            return this
        }

        /**
         * Subclasses create the concrete decoration from the values gathered in this builder.
         */
        abstract fun build(): D
    }

    /**
     * Gives one item an equal share of the smaller screen dimension after removing both edge
     * spacings when includeEdge is on. For example, 1080 px with edgeSpacing 20 and spanCount 3
     * gives (1080 - 40) / 3 = 346.67, which is rounded to 347. Any exception, such as layout
     * params that are not MarginLayoutParams, yields 0.
     */
    fun calculateItemWidth(view: View, spanCount: Int): Int {
        return try {

            val i = context.resources.displayMetrics.widthPixels
            // Taking the smaller of width and height makes the result the same in portrait and
            // landscape.
            val i1 =
                if (i > context!!.resources.displayMetrics.heightPixels) context!!.resources.displayMetrics.heightPixels else context!!.resources.displayMetrics.widthPixels
            val i2 = (i1 -if (includeEdge) 2 * edgeSpacing else 0) * 1.0f / spanCount
            val toInt = Math.rint(i2.toDouble()).toFloat().toInt()

            val marginStart = (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart
            val marginEnd = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
            toInt
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * super zeroes outRect and nothing sets it again, so all spacing reaches layout through
     * margins; children under any other layout manager keep their margins unchanged.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            applyOffsets(outRect, view, parent, layoutManager, parent.getChildAdapterPosition(view))
        }
    }

    /**
     * Empty by default; onDrawOver calls it only when divider is non-null.
     */
    protected open fun drawDivider(canvas: Canvas, parent: RecyclerView) {}

    /**
     * setMargins takes the column from this value; the base -1 gives -1 % spanCount = -1 in
     * Kotlin.
     */
    protected open fun getItemPosition(parent: RecyclerView, view: View): Int {
        return -1
    }


    /**
     * Returns the width left over when spanCount items of the view's current width sit side by
     * side on the smaller screen dimension. If the width is negative (MATCH_PARENT or
     * WRAP_CONTENT), or includeEdge is on and the leftover would not exceed (spanCount - 1) *
     * edgeSpacing, the child's width is overwritten with calculateItemWidth and the leftover is
     * recomputed. This mutates the child's layout params as a side effect.
     */
    private fun calculateRemainingWidth(view: View, spanCount: Int): Int {

        val width = view.layoutParams.width
        val height = view.layoutParams.height

        val i = context.resources.displayMetrics.widthPixels
        val i1 =
            if (i > context!!.resources.displayMetrics.heightPixels) context!!.resources.displayMetrics.heightPixels else context!!.resources.displayMetrics.widthPixels
        val marginStart = (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val marginEnd = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        var remainingWidth = i1 - width* spanCount
        if (width < 0 || (includeEdge && remainingWidth <= (spanCount - 1) * this.edgeSpacing)) {
            view.layoutParams.width = calculateItemWidth(view, spanCount)
            remainingWidth = i1 - view.layoutParams.width * spanCount
        }
        return remainingWidth
    }

    protected open fun applyOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        position: Int
    ) {
        setMargins(outRect, view, parent, layoutManager, position)
    }

    private fun setMargins(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        position: Int
    ) {
        val remainingWidth: Int

        // Items per row for this child: spanCount divided by the child's span size.
        val spanCount = getSpanCount(parent, view)
        val itemCount = parent.adapter!!.itemCount
        remainingWidth = calculateRemainingWidth(view, spanCount)
        val startSpacing = if (this.includeEdge) this.edgeSpacing else 0
        // sizeItemWidth is the share of leftover width each item gives up, and sizeItemSpace is
        // the gap between neighbours once both edge spacings are removed. A single column divides
        // by spanCount instead of by zero.
        val sizeItemWidth = floor(remainingWidth * 1.0f / spanCount).toInt()
        val sizeItemSpace = if (spanCount - 1 > 0) floor((remainingWidth - 2 * startSpacing) * 1.0f / (spanCount - 1)).toInt()
        else floor((remainingWidth - 2 * startSpacing) * 1.0f / spanCount).toInt()
        val itemPosition = getItemPosition(parent, view)
        // Column c starts at c * (gap - share) + edge and ends at share - start, so every item
        // loses the same share and each end/start pair sums to the gap. For example, with leftover
        // 180, spanCount 3 and edge 20, the share is 60 and the gap is 70, and the columns get
        // 20/40, 30/30 and 40/20.
        val starOffset = itemPosition % spanCount * (sizeItemSpace - sizeItemWidth) + startSpacing
        val endOffset = sizeItemWidth - starOffset
        // Shadows the field and falls back to edgeSpacing when bottomSpacing is zero or negative.
        val bottomSpacing = if (bottomSpacing > 0) bottomSpacing else edgeSpacing
        val topSpacing =
            if (firstRowSpacing > 0 && isFirstRow(parent, itemPosition, spanCount, itemCount)) {
                firstRowSpacing
            } else {
                0
            }
        // Every row except the last gets bottom spacing; the last row gets it only with
        // includeBottomEdge.
        val bottomSpace = if (includeBottomEdge || !isLastRow(
                parent, itemPosition, spanCount, itemCount
            )
        ) {
            bottomSpacing
        } else {
            0
        }

        // RecyclerView children carry RecyclerView.LayoutParams; assigning the params back makes
        // the new margins take effect in the next layout.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.leftMargin = starOffset
        layoutParams.topMargin = topSpacing
        layoutParams.rightMargin = endOffset
        layoutParams.bottomMargin = bottomSpace
        view.layoutParams = layoutParams
    }


    /**
     * Grid layouts and vertical staggered layouts test for the last row. Horizontal staggered
     * layouts treat a position as bottom when it closes a group of spanCount.
     */
    protected open fun isBottomEdge(
        parent: RecyclerView, position: Int, spanCount: Int, childCount: Int
    ): Boolean {
        val layoutManager = parent.layoutManager
        return if (layoutManager is GridLayoutManager) {
            isInLastRow(position, spanCount, childCount)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val orientation = layoutManager.orientation
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                isInLastRow(position, spanCount, childCount)
            } else {
                (position + 1) % spanCount == 0
            }
        } else {
            false
        }
    }
    /**
     * The last row holds length % numColumns items, or a full numColumns when that remainder is 0.
     * For example, 7 items in 3 columns puts only position 6 there, and 6 items puts positions 3
     * to 5.
     */
    private fun isInLastRow(pos: Int, numColumns: Int, length: Int): Boolean {
        val remainder = length % numColumns
        if (remainder == 0) {
            if (pos >= length - numColumns) {
                return true
            }
        } else {
            if (pos >= length - remainder) {
                return true
            }
        }
        return false
    }

    /**
     * Returns -1 with no layout manager or an unsupported one. For GridLayoutManager, spanCount is
     * divided by the item's span size, e.g. 4 spans with span size 2 gives 2 per row. A
     * non-positive span size falls back to spanCount.
     */
    fun getSpanCount(parent: RecyclerView, view: View): Int {
        var spanCount = -1
        val layoutManager = parent.layoutManager
        if (layoutManager != null) {
            val itemPosition = parent.getChildAdapterPosition(view)
            if (layoutManager is GridLayoutManager) {
                spanCount =
                    if (layoutManager.spanSizeLookup.getSpanSize(itemPosition) <= 0) layoutManager.spanCount else layoutManager.spanCount / layoutManager.spanSizeLookup.getSpanSize(
                        itemPosition
                    )
            } else if (layoutManager is StaggeredGridLayoutManager) {
                spanCount = layoutManager.spanCount
            }
        }
        return spanCount
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            return
        }
        drawDivider(canvas, parent)
    }

    /**
     * The row number is pos / spanCount + 1, so positions below spanCount are in the first row;
     * the result is always false outside GridLayoutManager, and childCount is not read.
     */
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
     * The row count is ceil(childCount / spanCount). For example, 7 items with spanCount 3 gives 3
     * rows, so positions 6 and up are in the last row. The result is always false outside
     * GridLayoutManager.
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
