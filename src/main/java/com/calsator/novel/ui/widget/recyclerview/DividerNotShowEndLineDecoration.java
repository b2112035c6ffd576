/*
 * Draws a drawable divider before each visible child of a linear list: above it when vertical, to
 * its left when horizontal. It reserves matching space through item offsets. The child at visible
 * index 0 gets no line unless drawFirstDivider is set; that child is whichever item is first on
 * screen, not adapter item 0. Because each line sits before its item, none appears after the last
 * item.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.R;

public class DividerNotShowEndLineDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public int orientation;
    public Paint paint;
    /**
     * Overwritten by the constructor; the false default applies only before construction finishes.
     */
    public boolean drawFirstDivider = false;

    public DividerNotShowEndLineDecoration(Context context, int orientation, @DrawableRes int id, boolean drawFirstDivider) {
        divider = context.getResources().getDrawable(id);
        this.drawFirstDivider = drawFirstDivider;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.cl_fafafa));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Validated here, so an unsupported orientation fails at construction.
        setOrientation(orientation);
    }

    /**
     * 在每个子view左侧绘制竖向分割线
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            // i counts on-screen children, so while scrolled the skipped child is the leftmost
            // visible one.
            if (drawFirstDivider || i != 0) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int right = child.getLeft() - param.leftMargin;
                // Fills the gap reserved by getItemOffsets left of the child's margin. For
                // example, with a left of 100, no margin and a width of 1, the bounds run from 99
                // to 100.
                final int left = right - divider.getIntrinsicWidth();
                //这个就是是控制话分割线的位置，根据情况绘制
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 在每个子view上方绘制横向分割线
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            // i counts on-screen children, so while scrolled the skipped child is the topmost
            // visible one.
            if (drawFirstDivider || i != 0) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int bottom = child.getTop() - param.topMargin;
                // Fills the gap reserved above the child's margin. For example, with a top of 200,
                // a margin of 8 and a height of 2, the bounds run from 190 to 192.
                final int top = bottom - divider.getIntrinsicHeight();
                //这个就是是控制话分割线的位置，根据情况绘制
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 每个Item对应的偏移
     * 根据绘制的方向和divider大小来
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Views without an adapter position, such as ones being removed, keep the zero offsets
        // super set.
        if (parent.getChildAdapterPosition(view) < 0) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            //竖直情况的偏移量
            outRect.top = divider.getIntrinsicHeight();
        } else {
            //水平情况的偏移量
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    /**
     * 根据方向进行绘制
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the items, so a child's own background can cover the divider.
        super.onDraw(c, parent, state);
        if (divider == null) {
            // Without a drawable nothing is drawn, but the offsets would still need its size.
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 设置方向
     */
    public void setOrientation(int orientation) {
        // Only LinearLayoutManager's two constants are accepted; any other value throws
        // IllegalArgumentException.
        if (orientation == LinearLayoutManager.HORIZONTAL ||
                orientation == LinearLayoutManager.VERTICAL) {
            this.orientation = orientation;
        } else {
            throw new IllegalArgumentException("invalid orientation");
        }
    }
}
