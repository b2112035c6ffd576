package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of layout/activity_book_detail.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBookBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAuthorPenname;

  @NonNull
  public final TextView tvBookstatus;

  @NonNull
  public final TextView tvWords;

  @NonNull
  public final Button bnLabel;

  @NonNull
  public final Button bnStartRead;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTotalChapters;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvCatalogChineseonline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadTipView loadTipView;

  public ActivityBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout mainContent,
      AppBarLayout appBarLayout,
      ImageView ivBookBg,
      ImageView ivBack,
      ImageView ivBook,
      TextView tvTitle,
      TextView tvAuthorPenname,
      TextView tvBookstatus,
      TextView tvWords,
      Button bnLabel,
      Button bnStartRead,
      SmartRefreshLayout refreshLayout,
      NestedScrollView scrollView,
      TextView tvTotalChapters,
      TextView tvSort,
      TextView tvCatalog,
      TextView tvCatalogChineseonline,
      RecyclerView recyclerView,
      LoadTipView loadTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.appBarLayout = appBarLayout;
    this.ivBookBg = ivBookBg;
    this.ivBack = ivBack;
    this.ivBook = ivBook;
    this.tvTitle = tvTitle;
    this.tvAuthorPenname = tvAuthorPenname;
    this.tvBookstatus = tvBookstatus;
    this.tvWords = tvWords;
    this.bnLabel = bnLabel;
    this.bnStartRead = bnStartRead;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvTotalChapters = tvTotalChapters;
    this.tvSort = tvSort;
    this.tvCatalog = tvCatalog;
    this.tvCatalogChineseonline = tvCatalogChineseonline;
    this.recyclerView = recyclerView;
    this.loadTipView = loadTipView;
  }
}
