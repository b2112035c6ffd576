/*
 * A RecyclerView that always installs a WrapRecyclerAdapter around the adapter it is given, and
 * keeps an optional empty view in step with the inner adapter. setAdapter registers dataObserver
 * on the given adapter, and each change notification is forwarded to the wrapper before
 * updateEmptyView runs. The click listeners are stored on the view so they can be applied again to
 * each new wrapper. addHeaderView only has an effect after setAdapter has created the wrapper.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {
  public Adapter originalAdapter;// RecyclerView原有的Adapter ,有数据可以让它加载数据
  public WrapRecyclerAdapter wrapperAdapter;// 加上头部尾部后的Adapter
  public WrapRecyclerAdapter.OnItemClickListener onItemClickListener; // 专为WrapRecyclerView的WrapRecyclerAdapter而写
  public WrapRecyclerAdapter.OnItemLongClickListener onItemLongClickListener;

  public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public View emptyView;
  public View loadingView;

  public AdapterDataObserver dataObserver =
      new AdapterDataObserver() {
        @Override
        public void onChanged() {
          if (originalAdapter == null) {
            return;
          }
          // When the adapter passed in is already a WrapRecyclerAdapter, both fields hold the same
          // object. Notifying it again would call back into this same observer, so forwarding is
          // skipped.
          if (wrapperAdapter != originalAdapter) {
            wrapperAdapter.notifyDataSetChanged();
          }
          updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
          if (originalAdapter == null) {
            return;
          }
          if (wrapperAdapter != originalAdapter) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
          }
          updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          if (originalAdapter == null) {
            return;
          }
          if (wrapperAdapter != originalAdapter) {
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
          }
          updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
          if (originalAdapter == null) {
            return;
          }
          if (wrapperAdapter != originalAdapter) {
            // Only the start and end positions are forwarded, and the wrapper is told about a
            // single moved item.
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
          }
          updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
          if (originalAdapter == null) {
            return;
          }
          if (wrapperAdapter != originalAdapter) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
          }
          updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
          if (originalAdapter == null) {
            return;
          }
          if (wrapperAdapter != originalAdapter) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
          }
          updateEmptyView();
        }
      };

  /**
   * Before setAdapter there is no wrapper, so the header is dropped rather than stored.
   */
  public void addHeaderView(View view) {
    if (wrapperAdapter != null) {
      wrapperAdapter.addHeaderView(view);
    }
  }

  public final void updateEmptyView() {
    // Only the inner adapter's count is checked, so the empty view shows even when header or
    // footer views are present.
    if (originalAdapter.getItemCount() == 0) {
      if (emptyView != null) {
        emptyView.setVisibility(VISIBLE);
      }
    } else {
      if (emptyView != null) {
        emptyView.setVisibility(GONE);
      }
    }
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // 先移除监听
    if (originalAdapter != null) {
      // The observer is removed first so that the previous adapter's changes no longer reach this
      // view or its empty view.
      originalAdapter.unregisterAdapterDataObserver(dataObserver);
      originalAdapter = null;
    }

    // 赋值
    originalAdapter = adapter;
    if (adapter instanceof WrapRecyclerAdapter) {
      wrapperAdapter = (WrapRecyclerAdapter) adapter;
    } else {
      wrapperAdapter = new WrapRecyclerAdapter(originalAdapter);
    }
    // RecyclerView only ever sees the wrapper. The observer is on the inner adapter, which is
    // where the caller sends its notifications.
    super.setAdapter(wrapperAdapter);
    originalAdapter.registerAdapterDataObserver(dataObserver);

    // Setting an adapter hides a visible loading view.
    if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
      loadingView.setVisibility(GONE);
    }

    // 由于WrapRecyclerAdapter new所以注册一遍
    if (onItemClickListener != null) {
      wrapperAdapter.setOnItemClickListener(onItemClickListener);
    }

    if (onItemLongClickListener != null) {
      wrapperAdapter.setOnItemLongClickListener(onItemLongClickListener);
    }
  }

  public void setOnItemClickListener(WrapRecyclerAdapter.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
    if (wrapperAdapter != null) {
      wrapperAdapter.setOnItemClickListener(onItemClickListener);
    }
  }

  /**
   * This takes the wrapper's item long-click interface and is separate from View's own
   * setOnLongClickListener(View.OnLongClickListener).
   */
  public void setOnLongClickListener(WrapRecyclerAdapter.OnItemLongClickListener onItemLongClickListener) {
    this.onItemLongClickListener = onItemLongClickListener;
    if (wrapperAdapter != null) {
      wrapperAdapter.setOnItemLongClickListener(onItemLongClickListener);
    }
  }
}
