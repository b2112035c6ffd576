package com.calsator.novel.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of layout/activity_invite.xml that the code reads; there are no bindable variables.
 */
public abstract class ActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityInviteSumUpTv;

  @NonNull
  public final IncludeArrangeVerticalBinding includeFirst;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final IncludeArrangeVerticalBinding includeSecond;

  @NonNull
  public final RelativeLayout relativeSecond;

  public ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityInviteSumUpTv,
      IncludeArrangeVerticalBinding includeFirst,
      RelativeLayout relativeFirst,
      IncludeArrangeVerticalBinding includeSecond,
      RelativeLayout relativeSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInviteSumUpTv = activityInviteSumUpTv;
    this.includeFirst = includeFirst;
    setContainedBinding(this.includeFirst);
    this.relativeFirst = relativeFirst;
    this.includeSecond = includeSecond;
    setContainedBinding(this.includeSecond);
    this.relativeSecond = relativeSecond;
  }
}
