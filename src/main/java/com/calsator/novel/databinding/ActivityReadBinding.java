/*
 * Holds the reading screen's views: the page view, the top and bottom bars with their title and
 * page-info texts, the left and right frames, the drawer, and two nested bindings for the read
 * menus. The constructor stores each one once and registers both nested bindings as contained, so
 * a rebind request from either nested binding is routed through this binding.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calsator.novel.ui.widget.page.PageView;

public abstract class ActivityReadBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView textChapterTitle;

  @NonNull
  public final AppCompatTextView textPageInfo;

  @NonNull
  public final LayoutReadBottomMenuBinding bottomMenu;

  @NonNull
  public final LayoutReadMenuBinding readMenu;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final DrawerLayout drawerLayout;

  public ActivityReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatTextView textChapterTitle, AppCompatTextView textPageInfo,
      LayoutReadBottomMenuBinding bottomMenu, LayoutReadMenuBinding readMenu, PageView pageView,
      Toolbar toolbar, LinearLayout layoutBottom, TextView textTitle, LinearLayout layoutTop,
      FrameLayout frameLeft, FrameLayout frameRight, DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.textChapterTitle = textChapterTitle;
    this.textPageInfo = textPageInfo;
    this.bottomMenu = bottomMenu;
    // Must follow the field assignment, since it links the nested binding just stored; the same is
    // done for readMenu below.
    setContainedBinding(this.bottomMenu);
    this.readMenu = readMenu;
    setContainedBinding(this.readMenu);
    this.pageView = pageView;
    this.toolbar = toolbar;
    this.layoutBottom = layoutBottom;
    this.textTitle = textTitle;
    this.layoutTop = layoutTop;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.drawerLayout = drawerLayout;
  }
}
