package com.calsator.novel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/activity_books_downloadlist.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityBooksDownloadlistBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView statusView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityBooksDownloadlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView statusView,
      LinearLayout mainContent,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.mainContent = mainContent;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
