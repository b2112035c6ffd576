package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/activity_book_list.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityBookListBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final View mainContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTipView,
      View mainContent,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTipView = loadTipView;
    this.mainContent = mainContent;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
