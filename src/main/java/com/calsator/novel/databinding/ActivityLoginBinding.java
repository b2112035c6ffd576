/*
 * Holds typed references to the login screen's views, one final field per view, each set once by
 * the constructor from views that ActivityLoginBindingImpl finds. It declares no bindable
 * variables, so nothing is ever bound into these views.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.CheckStyleTextView;
import com.calsator.novel.ui.widget.HeadView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final CheckStyleTextView checkStyleAgreement;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView textAgreement;

  /**
   * Passes the root and the local field count to ViewDataBinding first, then stores the views in
   * parameter order, which ActivityLoginBindingImpl matches slot by slot.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLogin, ImageView imageBack, ImageView imageClose,
      CheckStyleTextView checkStyleAgreement, EditText inputPhone, EditText inputCode,
      EditText inputPassword, HeadView headView, TextView textAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.checkStyleAgreement = checkStyleAgreement;
    this.inputPhone = inputPhone;
    this.inputCode = inputCode;
    this.inputPassword = inputPassword;
    this.headView = headView;
    this.textAgreement = textAgreement;
  }
}
