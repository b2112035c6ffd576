package com.calsator.novel.ui.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: every cell gets the side spacing left and right, and the bottom spacing below.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int leftOrRightSpacing;
    public final int bottomSpacing;

    public GridSpacingItemDecoration(int leftOrRightSpacing, int bottomSpacing) {
        this.leftOrRightSpacing = leftOrRightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(leftOrRightSpacing, 0, leftOrRightSpacing, bottomSpacing);
    }
}
