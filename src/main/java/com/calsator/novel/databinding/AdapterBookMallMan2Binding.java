package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the root of layout/adapter_book_mall_man2.xml; no view is read; there are no bindable variables.
 */
public abstract class AdapterBookMallMan2Binding extends ViewDataBinding {
  public AdapterBookMallMan2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
