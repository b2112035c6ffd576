/*
 * Holds the main screen's two views, a FrameLayout container and a TabLayout, each assigned once
 * in the constructor from slots 1 and 2 of ActivityMainBindingImpl.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TabLayout tabLayout;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.tabLayout = tabLayout;
  }
}
