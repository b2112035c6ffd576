/*
 * Holds final references to a Button and an ImageView, stored by the constructor after the parent
 * ViewDataBinding is set up; a subclass chooses the views.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFlashBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView splashImage;

  public FragmentFlashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView splashImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.splashImage = splashImage;
  }
}
