/*
 * Holds final references to thirteen views plus one bindable UserInfoBean. The views are set once
 * in the constructor after the parent ViewDataBinding runs. userInfo starts null and is changed
 * through setUserInfo, which subclasses implement, while getUserInfo returns the stored field.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.ui.widget.CircleImageView;
import com.calsator.novel.ui.widget.ItemView;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @Bindable
  public UserInfoBean userInfo;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ItemView itemFirst;

  @NonNull
  public final ItemView itemSecond;

  @NonNull
  public final ItemView itemThird;

  @NonNull
  public final AppCompatImageView vipBadge;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ItemView itemFourth;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final ItemView itemFifth;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, ItemView itemFirst, ItemView itemSecond, ItemView itemThird,
      AppCompatImageView vipBadge, AppCompatTextView nameText, ItemView itemFourth,
      AppCompatTextView infoText, RelativeLayout headerLayout, AppCompatTextView levelText,
      ItemView itemFifth, RelativeLayout footerLayout, AppCompatImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.vipBadge = vipBadge;
    this.nameText = nameText;
    this.itemFourth = itemFourth;
    this.infoText = infoText;
    this.headerLayout = headerLayout;
    this.levelText = levelText;
    this.itemFifth = itemFifth;
    this.footerLayout = footerLayout;
    this.arrowIcon = arrowIcon;
  }

  /**
   * Accepts null; the abstract declaration leaves how the bean is stored and bound to the
   * subclass.
   */
  public abstract void setUserInfo(@Nullable UserInfoBean userInfo);

  @Nullable
  public UserInfoBean getUserInfo() {
    // Returns the field directly, so it reflects whatever a subclass last assigned, or null before
    // any assignment.
    return userInfo;
  }
}
