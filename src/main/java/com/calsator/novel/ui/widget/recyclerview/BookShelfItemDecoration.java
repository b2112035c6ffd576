/*
 * Spacing decoration for the bookshelf grid. The Builder hands its collected spacings, edge flags
 * and color to CommonItemDecoration. This subclass changes only how an item's position is found:
 * it reads the position from the bound BookShelfInfoEntity instead of using the raw layout
 * position.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsator.novel.model.bean.BookShelfInfoEntity;
import com.calsator.novel.ui.adapter.bookshell.BookShelfAdapter;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class BookShelfItemDecoration extends CommonItemDecoration {

    public static final class Builder extends CommonItemDecoration.Builder {
        public final Context context;

        @Override
        public CommonItemDecoration build() {
            // Passes the builder's values in the order the constructor declares them, so
            // reordering either side silently swaps spacings.
            return new BookShelfItemDecoration(context, getBottomSpacing(), getSpacing(), getEdgeSpacing(), getIncludeEdge(), getIncludeBottomEdge(), getTopSpacing(), getColorDrawable());
        }

        public Builder(Context context) {
            super(context);
            this.context = context;
        }
    }

    public BookShelfItemDecoration(Context context, int bottomSpacing, int spacing, int edgeSpacing, boolean includeEdge, boolean includeBottomEdge, int topSpacing, int color) {
        super(context, bottomSpacing, spacing, edgeSpacing, includeEdge, includeBottomEdge, topSpacing, color);
    }

    @Override
    public int getItemPosition(RecyclerView parent, View view) {
        // The layout position is used only to index adapter data; the entity's list index is what
        // gets returned.
        int layoutPosition = parent.getChildLayoutPosition(view);
        // The cast throws ClassCastException if any other adapter type is attached.
        BaseQuickAdapter adapter = (BookShelfAdapter) parent.getAdapter();
        if (adapter == null) {
            // With no adapter the position is reported as -1.
            return -1;
        }
        BookShelfInfoEntity data = (BookShelfInfoEntity) adapter.getData().get(layoutPosition);

        return data.getListIndex();
    }
}
