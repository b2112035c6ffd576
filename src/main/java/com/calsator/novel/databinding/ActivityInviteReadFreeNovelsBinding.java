package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.model.bean.InviteCodeGenerateBean;

/**
 * Exposes the views of layout/activity_invite_read_free_novels.xml and the bindable invite code bean.
 */
public abstract class ActivityInviteReadFreeNovelsBinding extends ViewDataBinding {
  @Bindable
  protected InviteCodeGenerateBean inviteCodeGenerateBean;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textItemContent;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatButton textCopy;

  public ActivityInviteReadFreeNovelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textTitle,
      AppCompatTextView textItemContent,
      AppCompatTextView textDesc,
      AppCompatButton textCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textItemContent = textItemContent;
    this.textDesc = textDesc;
    this.textCopy = textCopy;
  }

  public abstract void setInviteCodeGenerateBean(@Nullable InviteCodeGenerateBean inviteCodeGenerateBean);
}
