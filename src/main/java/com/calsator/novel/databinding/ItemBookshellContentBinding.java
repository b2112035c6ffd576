package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the root of layout/item_bookshell_content.xml; no view is read; there are no bindable variables.
 */
public abstract class ItemBookshellContentBinding extends ViewDataBinding {
  public ItemBookshellContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
