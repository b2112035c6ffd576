package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.RecyclerViewEmpty;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/activity_book_rank_old.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityBookRankOldBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final RecyclerViewEmpty recyclerView;

  @NonNull
  public final View emptyView;

  public ActivityBookRankOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      View contentLayout,
      RecyclerViewEmpty recyclerView,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
}
