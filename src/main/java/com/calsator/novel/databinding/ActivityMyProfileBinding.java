/*
 * Holds the profile screen's views and a bindable userInfo. The views are the avatar image and its
 * row, five ItemView rows (invite code, nickname, phone, sex and id) and the title bar. The
 * constructor stores them in parameter order, and ActivityMyProfileBindingImpl fills the rows from
 * userInfo once setUserInfo is called.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.ui.widget.CircleImageView;
import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.ui.widget.ItemView;

public abstract class ActivityMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final ItemView itemInviteCode;

  @NonNull
  public final ItemView itemNickname;

  @NonNull
  public final ItemView itemPhone;

  @NonNull
  public final ItemView itemSex;

  @NonNull
  public final ItemView itemId;

  @NonNull
  public final HeadView headView;

  @Bindable
  public UserInfoBean userInfo;

  /**
   * Parameter order must match the slot casts in ActivityMyProfileBindingImpl; swapping two
   * ItemView parameters would bind one row's data to another row.
   */
  public ActivityMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, RelativeLayout layoutAvatar, ItemView itemInviteCode,
      ItemView itemNickname, ItemView itemPhone, ItemView itemSex, ItemView itemId,
      HeadView headView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.layoutAvatar = layoutAvatar;
    this.itemInviteCode = itemInviteCode;
    this.itemNickname = itemNickname;
    this.itemPhone = itemPhone;
    this.itemSex = itemSex;
    this.itemId = itemId;
    this.headView = headView;
  }

  public abstract void setUserInfo(@Nullable UserInfoBean userInfo);
}
