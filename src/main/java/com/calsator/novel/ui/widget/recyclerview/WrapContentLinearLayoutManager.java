/*
 * A LinearLayoutManager that catches any IndexOutOfBoundsException thrown while laying out
 * children, prints its stack trace, and lets the layout pass return normally instead of crashing.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WrapContentLinearLayoutManager extends LinearLayoutManager {

  public WrapContentLinearLayoutManager(Context context) {
    super(context);
  }

  public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                        int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }
}
