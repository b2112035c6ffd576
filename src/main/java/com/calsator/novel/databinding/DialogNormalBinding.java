package com.calsator.novel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of layout/dialog_normal.xml that the code reads; there are no bindable variables.
 */
public abstract class DialogNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View buttonLayout;

  @NonNull
  public final TextView leftButtonText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView rightButtonText;

  public DialogNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon,
      TextView titleText,
      TextView contentText,
      View topDivider,
      View buttonLayout,
      TextView leftButtonText,
      View bottomDivider,
      TextView rightButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.contentText = contentText;
    this.topDivider = topDivider;
    this.buttonLayout = buttonLayout;
    this.leftButtonText = leftButtonText;
    this.bottomDivider = bottomDivider;
    this.rightButtonText = rightButtonText;
  }
}
