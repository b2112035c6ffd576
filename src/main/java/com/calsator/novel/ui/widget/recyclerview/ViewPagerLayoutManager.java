/*
 * A LinearLayoutManager that pages one item at a time through a PagerSnapHelper and reports the
 * page that comes to rest. When attached, it connects the snap helper and the child attach
 * listener to the RecyclerView. When scrolling stops, it asks the snap helper for the centred view
 * and calls the page listener with that view's position and whether it is the last item.
 * snapHelper and attachStateListener must be assigned before the manager is attached to a window,
 * because onAttachedToWindow uses both.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {
  public RecyclerView.OnChildAttachStateChangeListener attachStateListener;
  public PagerSnapHelper snapHelper;
  public RecyclerView recyclerView;
  public OnPageSelectedListener pageListener;

  @Override
  public void onAttachedToWindow(RecyclerView recyclerView) {
    super.onAttachedToWindow(recyclerView);
    snapHelper.attachToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
    recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
  }

  @Override
  public void onScrollStateChanged(int state) {
    switch (state) {
      case RecyclerView.SCROLL_STATE_IDLE:
        // 停止滚动时候调用

        View snapView = snapHelper.findSnapView(this);
        // The listener is called only when two or fewer children are attached, which leaves out
        // idle states where more than two children are still on screen. The boolean is true only
        // when pos is the adapter's final index.
        if (snapView != null) {
          int pos = getPosition(snapView);
          int count = getChildCount();

          if (pageListener != null && getChildCount() <= 2) {
            pageListener.onPageSelected(pos, pos == getItemCount() - 1);
          }
        }
        break;
    }
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  protected ViewPagerLayoutManager() {
    super(null);
  }

  public interface OnPageSelectedListener {
    void onPageSelected(int pos, boolean isButtom);
  }
}
