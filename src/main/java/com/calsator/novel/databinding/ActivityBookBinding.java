package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.CustomExpandableTextView;
import com.calsator.novel.ui.widget.ItemView;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.StyleTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Exposes the views of the book home page (layout/activity_book.xml); there are no bindable variables.
 */
public abstract class ActivityBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookDetailsBackstage;

  @NonNull
  public final TextView bookDetailsRead;

  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final Button bookDownloadBtn;

  @NonNull
  public final AppCompatTextView chapterContentText;

  @NonNull
  public final RelativeLayout chapterHeader;

  @NonNull
  public final View chapterDivider;

  @NonNull
  public final AppCompatTextView bookIntroductionMore;

  @NonNull
  public final AppCompatTextView chapterNameText;

  @NonNull
  public final TagFlowLayout keywordLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bookCoverBackground;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final LinearLayout similarLayout;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final LoadTipView loadTipView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView similarList;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final StyleTextView scoreView;

  @NonNull
  public final StyleTextView popView;

  @NonNull
  public final LinearLayout chapterPreview;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookCategory;

  @NonNull
  public final ItemView bookDetailsReadStart;

  @NonNull
  public final CustomExpandableTextView bookIntroduction;

  @NonNull
  public final TextView bookWordCount;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPopularity;

  public ActivityBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookDetailsBackstage,
      TextView bookDetailsRead,
      TextView bookStatus,
      Button bookDownloadBtn,
      AppCompatTextView chapterContentText,
      RelativeLayout chapterHeader,
      View chapterDivider,
      AppCompatTextView bookIntroductionMore,
      AppCompatTextView chapterNameText,
      TagFlowLayout keywordLayout,
      ImageView back,
      ImageView bookCoverBackground,
      ImageView bookCover,
      LinearLayout similarLayout,
      LinearLayout recommendLayout,
      LoadTipView loadTipView,
      FrameLayout contentLayout,
      RecyclerView similarList,
      RecyclerView recommendList,
      StyleTextView scoreView,
      StyleTextView popView,
      LinearLayout chapterPreview,
      TextView bookAuthor,
      TextView bookCategory,
      ItemView bookDetailsReadStart,
      CustomExpandableTextView bookIntroduction,
      TextView bookWordCount,
      TextView bookName,
      TextView bookPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookDetailsBackstage = bookDetailsBackstage;
    this.bookDetailsRead = bookDetailsRead;
    this.bookStatus = bookStatus;
    this.bookDownloadBtn = bookDownloadBtn;
    this.chapterContentText = chapterContentText;
    this.chapterHeader = chapterHeader;
    this.chapterDivider = chapterDivider;
    this.bookIntroductionMore = bookIntroductionMore;
    this.chapterNameText = chapterNameText;
    this.keywordLayout = keywordLayout;
    this.back = back;
    this.bookCoverBackground = bookCoverBackground;
    this.bookCover = bookCover;
    this.similarLayout = similarLayout;
    this.recommendLayout = recommendLayout;
    this.loadTipView = loadTipView;
    this.contentLayout = contentLayout;
    this.similarList = similarList;
    this.recommendList = recommendList;
    this.scoreView = scoreView;
    this.popView = popView;
    this.chapterPreview = chapterPreview;
    this.bookAuthor = bookAuthor;
    this.bookCategory = bookCategory;
    this.bookDetailsReadStart = bookDetailsReadStart;
    this.bookIntroduction = bookIntroduction;
    this.bookWordCount = bookWordCount;
    this.bookName = bookName;
    this.bookPopularity = bookPopularity;
  }
}
