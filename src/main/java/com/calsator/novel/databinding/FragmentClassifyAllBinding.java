/*
 * Holds final references to five views (a LinearLayoutCompat, two RecyclerViews, a
 * SmartRefreshLayout and a LoadTipView), supplied by a subclass and set once after the parent
 * ViewDataBinding is set up.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentClassifyAllBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat contentView;

  @NonNull
  public final RecyclerView fragmentClassifyAllRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView fragmentClassifyCategoryNameRv;

  @NonNull
  public final LoadTipView loadTip;

  public FragmentClassifyAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat contentView, RecyclerView fragmentClassifyAllRv, SmartRefreshLayout refreshLayout,
      RecyclerView fragmentClassifyCategoryNameRv, LoadTipView loadTip) {
    // The parent constructor must run first. Each argument is then stored as given, and the
    // annotations add no runtime check, so callers must supply non-null views.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.fragmentClassifyAllRv = fragmentClassifyAllRv;
    this.refreshLayout = refreshLayout;
    this.fragmentClassifyCategoryNameRv = fragmentClassifyCategoryNameRv;
    this.loadTip = loadTip;
  }
}
