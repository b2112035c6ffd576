package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Exposes the views of layout/fragment_book_mall_man.xml that the code reads; there are no bindable variables.
 */
public abstract class FragmentBookMallManBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View scrollView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final View topLayout;

  @NonNull
  public final View middleLayout;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentBookMallManBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTipView,
      SmartRefreshLayout smartRefreshLayout,
      View scrollView,
      XBanner banner,
      View topLayout,
      View middleLayout,
      View bottomLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTipView = loadTipView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.scrollView = scrollView;
    this.banner = banner;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
  }
}
