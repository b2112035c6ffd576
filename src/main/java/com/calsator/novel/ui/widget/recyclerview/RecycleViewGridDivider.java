/*
 * Adds spacing and draws dividers between items of a grid or staggered grid RecyclerView.
 * getItemOffsets reserves the space for each item, and onDrawOver paints one ColorDrawable into
 * that space above the children. It draws bottom strips through drawHorizontal, then right-hand
 * strips through drawVertical. Both the offsets and the drawing use getSpanCount and isLastInSpan
 * to decide which row or column is at the edge. The Builder takes sizes in dp and converts them to
 * pixels before it calls the constructor.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecycleViewGridDivider extends RecyclerView.ItemDecoration {

  /**
   * A single drawable is shared by every strip, and its bounds are reset just before each draw
   * call.
   */
  public Drawable divider;
  public int dividerHeight;
  /**
   * When false, the last row (or, for a horizontal staggered grid, the last item of each span)
   * gets no bottom divider and no bottom offset.
   */
  public boolean includeEdge;
  public int dividerWidth;

  /**
   * The last row is the final childCount % spanCount items, or the final spanCount items when the
   * count divides evenly. With 10 items and span 3, remain is 1, so only position 9 counts. With 9
   * items, positions 6 to 8 count.
   */
  public final boolean isLastRow(int pos, int spanCount, int childCount) {
    int remain = childCount % spanCount;
    if (remain == 0) {
      if (pos >= childCount - spanCount) {
        return true;
      }
    } else {
      if (pos >= childCount - remain) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns -1 for any other layout manager, so callers that divide or take a modulo by this value
   * depend on the manager being a grid.
   */
  public final int getSpanCount(RecyclerView view) {

    RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

    if (layoutManager instanceof GridLayoutManager) {

      GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;

      return layoutManager1.getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {

      StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;

      return layoutManager1.getSpanCount();
    }
    return -1;
  }

  /**
   * A GridLayoutManager is always judged by row. A StaggeredGridLayoutManager is judged by row
   * when vertical, and by whether pos is the last index of its span group when horizontal.
   */
  public final boolean isLastInSpan(RecyclerView view, int pos, int spanCount, int childCount) {

    RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

    if (layoutManager instanceof GridLayoutManager) {
      return isLastRow(pos, spanCount, childCount);// 如果是最后一行，则不需要绘制底部
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {

      StaggeredGridLayoutManager staggeredGridLayoutManager =
          (StaggeredGridLayoutManager) layoutManager;
      int orientation = staggeredGridLayoutManager.getOrientation();

      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        return isLastRow(pos, spanCount, childCount);
      } else {
        if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Here the index among attached children stands in for the position, and childCount counts only
   * attached views. The result can therefore differ from getItemOffsets, which uses the layout
   * position and the adapter's item count.
   */
  public final void drawHorizontal(Canvas c, RecyclerView parent) {
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      if (isLastInSpan(parent, i, getSpanCount(parent), childCount) && !includeEdge) {
        continue;
      }

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      int left = child.getLeft() - params.leftMargin;
      int right = child.getRight() + params.rightMargin;
      // The strip starts below the child's bottom margin and stretches across its horizontal
      // margins, which fills the bottom space reserved by getItemOffsets.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + dividerHeight;
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  /**
   * Each strip goes to the right of a child. Children whose adapter position ends a span row are
   * skipped. For example, with span 3, positions 2, 5, 8 and so on are skipped.
   */
  public final void drawVertical(Canvas c, RecyclerView parent) {
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      int adapterPosition = parent.getChildViewHolder(child).getAdapterPosition();
      int spanCount = getSpanCount(parent);

      if ((adapterPosition + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
        continue;
      }

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      final int top = child.getTop() - params.topMargin;
      // The strip reaches dividerHeight below the child, so it also covers the corner where a
      // bottom divider meets a right divider.
      final int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
      final int left = child.getRight() + params.rightMargin;
      final int right = left + dividerWidth;

      if (i == childCount - 1) {// 最后一个item右边不需要绘制Drawable
        // For the last attached child, right minus dividerWidth equals left, which gives a
        // zero-width rectangle, so nothing shows.
        divider.setBounds(left, top, right - dividerWidth, bottom);
      } else {
        divider.setBounds(left, top, right, bottom);
      }

      divider.draw(c);
    }
  }

  @Override
  public void getItemOffsets(
      @NonNull Rect outRect,
      @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {

    // Each item gets a left and right inset so that every column loses the same total width. With
    // dividerWidth 30 and span 3, the insets are 0/20 for column 0, 10/10 for column 1 and 20/0
    // for column 2, which is 20 for each column.
    int spanCount = getSpanCount(parent);
    int childCount = parent.getAdapter().getItemCount();

    int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

    // A negative layout position (such as a view being removed) makes the method return without
    // setting any offsets here.
    if (pos < 0) {
      return;
    }

    int column = pos % spanCount; // 计算这个child 处于第几列
    outRect.set(
        column * dividerWidth / spanCount,
        0,
        dividerWidth - (column + 1) * dividerWidth / spanCount,
        isLastInSpan(parent, pos, spanCount, childCount) ? includeEdge ? dividerHeight : 0
            : dividerHeight);
  }

  @Override
  public void onDrawOver(
      @NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Bottom strips are drawn before right strips, so a right strip paints over the overlapping
    // corner.
    drawHorizontal(c, parent);
    drawVertical(c, parent);
  }

  public RecycleViewGridDivider(int dividerHeight, int dividerWidth, int color,
                                boolean includeEdge) {
    this.dividerHeight = dividerHeight;
    this.includeEdge = includeEdge;
    this.dividerWidth = dividerWidth;
    divider = new ColorDrawable(color);
  }

  public static class Builder {

    public Resources resources;
    public int dividerHeight;
    public int dividerWidth;
    public int color;
    public boolean includeEdge;
    public Context context;

    /**
     * Defaults are white, zero-sized dividers with edges included, so a grid built without setting
     * sizes gets no visible dividers.
     */
    public Builder(Context context) {
      this.context = context;
      this.resources = context.getResources();
      this.includeEdge = true;
      this.dividerHeight = 0;
      this.dividerWidth = 0;
      this.color = Color.WHITE;
    }

    public RecycleViewGridDivider build() {
      return new RecycleViewGridDivider(dividerHeight, dividerWidth, color, includeEdge);
    }

    public Builder setColor(@ColorInt int color) {
      this.color = color;
      return this;
    }

    public Builder setColorRes(@ColorRes int res) {
      // The resource is resolved to a color at call time with the context stored by the
      // constructor.
      this.setColor(ContextCompat.getColor(context, res));
      return this;
    }

    public Builder setDividerHeight(int dividerSize) {
      // The value is taken as dp and converted with the display density, then truncated by the int
      // cast. For example, 1 dp at density 2.75 gives 2 px.
      this.dividerHeight =
          (int) TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP, dividerSize, resources.getDisplayMetrics());
      return this;
    }

    public Builder setIncludeEdge(boolean includeEdge) {
      this.includeEdge = includeEdge;
      return this;
    }

    public Builder setDividerWidth(int dividerWidth) {
      // The same dp-to-pixel conversion and truncation as setDividerHeight, applied to the column
      // gap.
      this.dividerWidth =
          (int) TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP, dividerWidth, resources.getDisplayMetrics());
      return this;
    }
  }
}
