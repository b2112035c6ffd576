/*
 * Sets spacing around classification items in a GridLayoutManager list. Each item's bound
 * ClassifyInfoEntity supplies its index within its type and that type's item count. Full-width
 * items get the outer left and right spacing. Items spanning 2 are treated as three per row and
 * items spanning 3 as two per row, with left, middle or right padding picked from the list index.
 * Top and bottom spacing depend on the index and on hasEndLine. The last adapter items take their
 * bottom offset from a child's top, cached once in lastTop.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calsator.novel.model.bean.ClassifyInfoEntity;
import com.calsator.novel.ui.adapter.ClassifyAllAdapter;

import app.util.LogUtils;
import app.util.ScreenUtils;

public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {
    // 分割线高度默认值
    public int spaceSize = (int) ScreenUtils.dp2px(15.0F);

    /**
     * Half of the constructor's spacing, using integer division, so a spacing of 15 gives 7.
     */
    public int halfSpacing;
    public int leftSpacing;
    public int rightSpacing;

    public boolean hasEndLine = true;

    /**
     * -1 means not yet captured; once set by applyLastRowBottom, it is reused for every later call
     * and this class never resets it.
     */
    public int lastTop = -1;

    public ClassifyItemDecoration(int spacing, int leftSpacing, int rightSpacing, boolean hasEndLine) {
        this.halfSpacing = spacing / 2;
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
        this.hasEndLine = hasEndLine;
    }

    /**
     * Returns null when no adapter is attached. The cast requires a ClassifyAllAdapter.
     */
    public final ClassifyInfoEntity getEntity(RecyclerView parent, View view) {
        int layoutPosition = parent.getChildLayoutPosition(view);
        ClassifyAllAdapter adapter = (ClassifyAllAdapter) parent.getAdapter();
        if(adapter != null) {
            return adapter.getData().get(layoutPosition);
        }
        return null;
    }

    /**
     * 某Item是否在某Div的最左边一条
     *
     * @return true: 在最左边
     */
    public final boolean isLeftColumn(int spanCount, int position) {
        // For example, index 3 with a span count of 3 gives 0, so the item is left.
        return position % spanCount == 0;
    }


    /**
     * 某Item是否在某Div的最右边一条
     *
     * @return true: 在最右边
     */
    public final boolean isRightColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // For example, pos 2 with a span count of 3 gives (2+1)%3 == 0, so the item is right.
            // Horizontal staggered grids and any other manager fall through to false.
            return (pos + 1) % spanCount == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    public final void applyLastRowBottom(@NonNull Rect outRect, @NonNull RecyclerView parent, ClassifyInfoEntity entity) {
        // 处理最后一行底部分割线
        if(lastTop != -1) {
            outRect.bottom = lastTop;
        } else {
            // Picks a visible child from the end of the list. For example, with 10 children and a
            // type count of 4, this gives 10-5=5, which the next step lowers to 4.
            int callCalculateIndex = (parent.getChildCount() - (entity.getCurrentTypeTotalItemCounts() + 1));

            if(callCalculateIndex > 1) {
                callCalculateIndex -= 1;
            }

            View lastView = parent.getChildAt(callCalculateIndex);
            if (lastView != null) {
                int topMargin = lastView.getTop();
                LogUtils.debugTag("ClassifyItemDecoration","last view topMargin is: " + topMargin);
                // The top is only captured while the list is scrolling. Until then lastTop stays
                // -1 and the bottom already set by applyOffsets is kept.
                if(lastTop == -1 && parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    lastTop = topMargin;
                }
                if(lastTop == -1) {
                    return;
                }
                if(entity.getCurrentTypeTotalItemCounts() % 2 == 0) {
                    // With an even count, the last row holds two items, so the second-to-last
                    // child is stretched to the same bottom.
                    parent.getChildAt(parent.getChildCount() - 2).setBottom(lastTop);
                }

                outRect.bottom = lastTop;
            }
        }
    }

    public final void applyOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent) {
        // The cast assumes a GridLayoutManager, or none at all; any other manager throws.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int adapterPosition = parent.getChildAdapterPosition(view);
        final ClassifyInfoEntity entity = getEntity(parent, view);
        if(null == entity) {
            LogUtils.error("ClassifyItemDecoration","null == entity");
            // outRect stays as super left it, which is all zeros.
            return;
        }

        if(null != layoutManager) {
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(adapterPosition);
            // 对GridLayoutManager的分割线的处理
            if(spanSize == layoutManager.getSpanCount()) {
                outRect.left = leftSpacing;
                outRect.right = rightSpacing;
            } else {
                // spanSize == 2
                if(spanSize == 2) {
                    // Three items per row, so the column comes from the list index modulo 3. For
                    // example, index 4 gives 4%3=1 and (4+1)%3=2, so the item is a middle one with
                    // halfSpacing on both sides.
                    if (isLeftColumn(3, entity.getListIndex())) {
                        // 某Item在最左边
                        outRect.left = leftSpacing;
                        outRect.right = halfSpacing;
                    } else if (isRightColumn(parent, entity.getListIndex(), 3)) {
                        // 某Item在最右边
                        outRect.left = halfSpacing;
                        outRect.right = rightSpacing;
                    } else {
                        outRect.left = halfSpacing;
                        outRect.right = halfSpacing;
                    }
                } else if(spanSize == 3) {
                    // Two items per row: even indices sit on the left and odd ones on the right.
                    if(isLeftColumn(2, entity.getListIndex())) {
                        outRect.left = leftSpacing;
                        outRect.right = halfSpacing;
                    } else {
                        outRect.left = halfSpacing;
                        outRect.right = rightSpacing;
                    }
                }
            }
        }

        // The first item overall, and the first item of each type, get top spacing.
        if(adapterPosition == 0 || entity.getListIndex() == 0) {
            // 顶部分割线处理
            outRect.top = spaceSize;
        }
        if(entity.getCurrentTypeTotalItemCounts() > 1) {
            // Index 1 also gets top spacing, so the second item of a two-wide first row lines up
            // with index 0.
            if(entity.getListIndex() == 1) {
                outRect.top = spaceSize;
            }
        }

        if(hasEndLine) {
            // 底部分割线处理
            outRect.bottom = spaceSize;
        } else {
            if (entity.getCurrentTypeTotalItemCounts() > 1) {
                // Without an end line, the final row of the type gets no bottom gap. For example,
                // a count of 4 zeroes indices 2 and 3, while a count of 5 zeroes only index 4.
                if (entity.getListIndex() == entity.getCurrentTypeTotalItemCounts() - 1) {
                    // 某Item在最底部
                    outRect.bottom = 0;
                } else if(entity.getListIndex() == entity.getCurrentTypeTotalItemCounts() - 2) {
                    // 某Item在倒数第二项
                    if ((entity.getCurrentTypeTotalItemCounts() % 2 == 0)) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = spaceSize;
                    }
                } else {
                    outRect.bottom = spaceSize;
                }
            } else {
                outRect.bottom = 0;
            }
        }

        if(!hasEndLine) {
            if(null != layoutManager && null != parent.getAdapter()) {
                // The second-to-last adapter item shares the last row only when its type count is
                // even, so only then does it take the cached bottom.
                if(adapterPosition == parent.getAdapter().getItemCount() - 2 && (entity.getCurrentTypeTotalItemCounts() % 2 == 0)) {
                    applyLastRowBottom(outRect, parent, entity);
                }

                if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
                    applyLastRowBottom(outRect, parent, entity);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // super resets outRect to zero, so applyOffsets starts from a clean rect.
        super.getItemOffsets(outRect, view, parent, state);

        applyOffsets(outRect, view, parent);
    }
}
