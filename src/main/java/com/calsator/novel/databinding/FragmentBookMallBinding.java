package com.calsator.novel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Exposes the views of layout/fragment_book_mall.xml that the code reads; there are no bindable variables.
 */
public abstract class FragmentBookMallBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentBookMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
