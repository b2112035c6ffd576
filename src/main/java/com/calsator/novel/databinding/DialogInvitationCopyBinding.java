package com.calsator.novel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of layout/dialog_invitation_copy.xml that the code reads; there are no bindable variables.
 */
public abstract class DialogInvitationCopyBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityInviteCopyDetailTv;

  @NonNull
  public final View confirmButton;

  public DialogInvitationCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityInviteCopyDetailTv,
      View confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInviteCopyDetailTv = activityInviteCopyDetailTv;
    this.confirmButton = confirmButton;
  }
}
