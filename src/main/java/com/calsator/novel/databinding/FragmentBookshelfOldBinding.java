/*
 * Holds final references to the eleven views of an older bookshelf layout, all passed in through
 * the constructor and stored as given. A subclass decides which view fills each field.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.recyclerview.CustomNotSlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBookshelfOldBinding extends ViewDataBinding {
  @NonNull
  public final View placeholderView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final CustomNotSlideRecyclerView bookList;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatButton editButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public FragmentBookshelfOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView, AppCompatImageView addIcon, RelativeLayout titleBar,
      AppCompatImageView searchIcon, CustomNotSlideRecyclerView bookList,
      AppCompatImageView moreIcon, AppCompatButton editButton, LinearLayout contentLayout,
      AppCompatTextView emptyText, SmartRefreshLayout refreshLayout, AppCompatTextView titleText) {
    // Java requires the parent to receive the component, root and local field count before any
    // view field is set; the fields are final, so this constructor is the only place they are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.addIcon = addIcon;
    this.titleBar = titleBar;
    this.searchIcon = searchIcon;
    this.bookList = bookList;
    this.moreIcon = moreIcon;
    this.editButton = editButton;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }
}
