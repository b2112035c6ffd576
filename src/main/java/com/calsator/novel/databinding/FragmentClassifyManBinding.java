/*
 * Holds final references to a LoadTipView and a RecyclerView, set once in the constructor after
 * the parent ViewDataBinding is initialised; subclasses supply both views.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;

public abstract class FragmentClassifyManBinding extends ViewDataBinding {
  @NonNull
  public final LoadTipView loadTip;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentClassifyManBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadTipView loadTip, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTip = loadTip;
    this.recyclerView = recyclerView;
  }
}
