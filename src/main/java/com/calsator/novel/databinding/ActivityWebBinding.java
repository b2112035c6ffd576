package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.ui.widget.LollipopFixedWebView;

/**
 * Exposes the views of layout/activity_web.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final HeadView headView;

  @NonNull
  public final LollipopFixedWebView webView;

  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView headView,
      LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.webView = webView;
  }
}
