package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of layout/activity_test.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
