package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sex selection screen. There is one layout, icon and label for each choice, plus
 * back and confirm controls.
 */
public abstract class ActivitySelectSexBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout maleLayout;

    @NonNull
    public final TextView maleTextView;

    @NonNull
    public final AppCompatImageView maleIcon;

    @NonNull
    public final TextView confirmTextView;

    @NonNull
    public final LinearLayout femaleLayout;

    @NonNull
    public final TextView femaleTextView;

    @NonNull
    public final AppCompatImageView femaleIcon;

    /**
     * The arguments are positional. Each icon and its label sit in different slots, so a subclass
     * must follow this exact order.
     */
    public ActivitySelectSexBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, LinearLayout maleLayout, TextView maleTextView, AppCompatImageView maleIcon, TextView confirmTextView, LinearLayout femaleLayout, TextView femaleTextView, AppCompatImageView femaleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.maleLayout = maleLayout;
        this.maleTextView = maleTextView;
        this.maleIcon = maleIcon;
        this.confirmTextView = confirmTextView;
        this.femaleLayout = femaleLayout;
        this.femaleTextView = femaleTextView;
        this.femaleIcon = femaleIcon;
    }

}
