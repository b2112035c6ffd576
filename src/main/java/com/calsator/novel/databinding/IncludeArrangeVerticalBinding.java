package com.calsator.novel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of layout/include_arrange_vertical.xml that the code reads; there are no bindable variables.
 */
public abstract class IncludeArrangeVerticalBinding extends ViewDataBinding {
  @NonNull
  public final TextView includeArrangeVerticalTitle;

  @NonNull
  public final TextView includeArrangeVerticalContent;

  public IncludeArrangeVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView includeArrangeVerticalTitle,
      TextView includeArrangeVerticalContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeArrangeVerticalTitle = includeArrangeVerticalTitle;
    this.includeArrangeVerticalContent = includeArrangeVerticalContent;
  }
}
