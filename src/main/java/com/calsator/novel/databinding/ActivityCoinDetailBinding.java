package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/activity_coin_detail.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityCoinDetailBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final SmartRefreshLayout activityCoinDetailSrl;

  @NonNull
  public final RecyclerView activityCoinDetailRv;

  public ActivityCoinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTipView,
      SmartRefreshLayout activityCoinDetailSrl,
      RecyclerView activityCoinDetailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTipView = loadTipView;
    this.activityCoinDetailSrl = activityCoinDetailSrl;
    this.activityCoinDetailRv = activityCoinDetailRv;
  }
}
