package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the five views of this layout. All fields are fixed at construction.
 */
public abstract class FragmentClassifyAllBinding extends ViewDataBinding {
  /**
   * This is a child view from slot 3, not the binding root. The subclass keeps the root separately
   * as rootLayout2.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final LoadTipView loadTip;

  public FragmentClassifyAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout, RecyclerView topList, SmartRefreshLayout refreshLayout,
      RecyclerView bookList, LoadTipView loadTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topList = topList;
    this.refreshLayout = refreshLayout;
    this.bookList = bookList;
    this.loadTip = loadTip;
  }
}
