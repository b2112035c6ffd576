package com.calsator.novel.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;

/**
 * Holds the views of the reading settings layout. Each field is assigned once in the constructor
 * and is declared non-null.
 */
public abstract class ActivityReadingSettingsBinding extends ViewDataBinding {

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageButton firstImageButton;

    @NonNull
    public final ImageButton secondImageButton;

    @NonNull
    public final ImageButton thirdImageButton;

    @NonNull
    public final RelativeLayout settingsLayout;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final AppCompatTextView firstTextView;

    @NonNull
    public final AppCompatTextView secondTextView;

    /**
     * The arguments are positional, and their order differs from the field order. A subclass must
     * pass views in exactly this sequence. _localFieldCount is forwarded to ViewDataBinding as the
     * number of observed fields.
     */
    public ActivityReadingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadView headView, ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton, RelativeLayout settingsLayout, SwitchCompat switchCompat, AppCompatTextView firstTextView, AppCompatTextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headView = headView;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.settingsLayout = settingsLayout;
        this.switchCompat = switchCompat;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

}
