package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Exposes the views of layout/fragment_book_mall_all.xml that the code reads; there are no bindable variables.
 */
public abstract class FragmentBookMallAllBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final View mainContent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final RecyclerView fragmentBookMallRv;

  public FragmentBookMallAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTipView,
      View mainContent,
      SmartRefreshLayout smartRefreshLayout,
      XBanner banner,
      RecyclerView fragmentBookMallRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTipView = loadTipView;
    this.mainContent = mainContent;
    this.smartRefreshLayout = smartRefreshLayout;
    this.banner = banner;
    this.fragmentBookMallRv = fragmentBookMallRv;
  }
}
