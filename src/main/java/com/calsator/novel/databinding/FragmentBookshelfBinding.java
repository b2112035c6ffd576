package com.calsator.novel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the views of the bookshelf page (layout/fragment_bookshelf.xml); there are no bindable variables.
 */
public abstract class FragmentBookshelfBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thirdImageView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final RecyclerView fragmentBookshellRv;

  @NonNull
  public final AppCompatImageView fragmentBookshellMoreIv;

  @NonNull
  public final AppCompatButton fragmentBookshellSignInBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView fragmentBookshellSignInTv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public FragmentBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thirdImageView,
      RelativeLayout titleBar,
      AppCompatImageView secondImageView,
      RecyclerView fragmentBookshellRv,
      AppCompatImageView fragmentBookshellMoreIv,
      AppCompatButton fragmentBookshellSignInBtn,
      LinearLayout linearLayout,
      AppCompatTextView fragmentBookshellSignInTv,
      SmartRefreshLayout smartRefreshLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thirdImageView = thirdImageView;
    this.titleBar = titleBar;
    this.secondImageView = secondImageView;
    this.fragmentBookshellRv = fragmentBookshellRv;
    this.fragmentBookshellMoreIv = fragmentBookshellMoreIv;
    this.fragmentBookshellSignInBtn = fragmentBookshellSignInBtn;
    this.linearLayout = linearLayout;
    this.fragmentBookshellSignInTv = fragmentBookshellSignInTv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleText = titleText;
  }
}
