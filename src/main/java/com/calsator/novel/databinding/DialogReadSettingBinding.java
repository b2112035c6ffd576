package com.calsator.novel.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the views of layout/dialog_read_setting.xml that the code reads; there are no bindable variables.
 */
public abstract class DialogReadSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View decreaseButton;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final View increaseButton;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final CheckBox nightModeCheckBox;

  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final RecyclerView themeRecyclerView;

  public DialogReadSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      View closeButton,
      View decreaseButton,
      TextView fontSizeText,
      View increaseButton,
      SeekBar brightnessSeekBar,
      CheckBox nightModeCheckBox,
      RecyclerView fontRecyclerView,
      RecyclerView themeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.decreaseButton = decreaseButton;
    this.fontSizeText = fontSizeText;
    this.increaseButton = increaseButton;
    this.brightnessSeekBar = brightnessSeekBar;
    this.nightModeCheckBox = nightModeCheckBox;
    this.fontRecyclerView = fontRecyclerView;
    this.themeRecyclerView = themeRecyclerView;
  }
}
