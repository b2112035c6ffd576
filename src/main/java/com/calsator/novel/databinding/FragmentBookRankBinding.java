package com.calsator.novel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/fragment_book_rank.xml that the code reads; there are no bindable variables.
 */
public abstract class FragmentBookRankBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentBookRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTipView,
      LinearLayout mainContent,
      SmartRefreshLayout smartRefreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTipView = loadTipView;
    this.mainContent = mainContent;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }
}
