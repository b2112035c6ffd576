package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/fragment_book_mall_all_naive.xml that the code reads; there are no bindable variables.
 */
public abstract class FragmentBookMallAllNaiveBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WrapRecyclerView fragmentBookMallRv;

  public FragmentBookMallAllNaiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTipView,
      SmartRefreshLayout smartRefreshLayout,
      WrapRecyclerView fragmentBookMallRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTipView = loadTipView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.fragmentBookMallRv = fragmentBookMallRv;
  }
}
