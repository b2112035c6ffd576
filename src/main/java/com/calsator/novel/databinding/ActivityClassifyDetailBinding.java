package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/activity_classify_detail.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityClassifyDetailBinding extends ViewDataBinding {
  @NonNull
  public final HeadView headView;

  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityClassifyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView headView,
      LoadTipView loadTipView,
      View contentLayout,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.loadTipView = loadTipView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
