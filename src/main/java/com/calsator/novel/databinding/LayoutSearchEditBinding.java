package com.calsator.novel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of layout/layout_search_edit.xml that the code reads; there are no bindable variables.
 */
public abstract class LayoutSearchEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearch;

  public LayoutSearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      EditText etSearch,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.etSearch = etSearch;
    this.tvSearch = tvSearch;
  }
}
