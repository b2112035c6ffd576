package com.calsator.novel.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;

/**
 * Exposes the views of layout/activity_fill_invitationcode.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityFillInvitationcodeBinding extends ViewDataBinding {
  @NonNull
  public final HeadView titleBar;

  @NonNull
  public final EditText activityFillInvitationcodeEt;

  public ActivityFillInvitationcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView titleBar,
      EditText activityFillInvitationcodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.activityFillInvitationcodeEt = activityFillInvitationcodeEt;
  }
}
