package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;

/**
 * Exposes the views of layout/viewstub_bookshell_manage.xml that the code reads; there are no bindable variables.
 */
public abstract class ViewstubBookshellManageBinding extends ViewDataBinding {
  @NonNull
  public final HeadView headView;

  public ViewstubBookshellManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView headView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
  }
}
