/*
 * Exposes the editor and title bar of the edit-nickname screen, and declares a bindable userInfo
 * whose setter a subclass implements. ActivityModifyNicknameBindingImpl writes the user's nickname
 * into the editor whenever userInfo is set.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.ui.widget.ClearEditText;
import com.calsator.novel.ui.widget.HeadView;

public abstract class ActivityModifyNicknameBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText activityModifyNicknameEt;

  @NonNull
  public final HeadView titleBar;

  @Bindable
  public UserInfoBean userInfo;

  public ActivityModifyNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText activityModifyNicknameEt, HeadView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityModifyNicknameEt = activityModifyNicknameEt;
    this.titleBar = titleBar;
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind.
   */
  public abstract void setUserInfo(@Nullable UserInfoBean userInfo);
}
