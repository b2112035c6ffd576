/*
 * Holds typed references to a settings screen's views: a HeadView, three ImageButtons, a
 * RelativeLayout row with a SwitchCompat, and two AppCompatTextViews.
 * ActivityReadingSettingsBindingImpl finds these views and passes them to the constructor. The
 * constructor hands the root and the local field count to the base class, then stores each view.
 */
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
 * Every field is final and set once in the constructor, so the views stay fixed for the binding's
 * life.
 */
public abstract class ActivityReadingSettingsBinding extends ViewDataBinding {

    @NonNull
    public final HeadView readSettingActionBar;

    @NonNull
    public final ImageButton activityReadSettingMiniLine;

    @NonNull
    public final ImageButton activityReadSettingMediumLine;

    @NonNull
    public final ImageButton activityReadSettingBigLine;

    @NonNull
    public final RelativeLayout activityReadSettingVolumeLayout;

    @NonNull
    public final SwitchCompat activityReadSettingScVolume;

    @NonNull
    public final AppCompatTextView activityReadSettingSimpleTv;

    @NonNull
    public final AppCompatTextView activityReadSettingTransTv;

    /**
     * Parameter order differs from field order, and the Impl subclass passes its slots in exactly
     * this order. The three ImageButtons share a type, so swapping two of them would compile and
     * run but put the wrong button in each field.
     */
    public ActivityReadingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadView readSettingActionBar, ImageButton activityReadSettingMiniLine, ImageButton activityReadSettingMediumLine, ImageButton activityReadSettingBigLine, RelativeLayout activityReadSettingVolumeLayout, SwitchCompat activityReadSettingScVolume, AppCompatTextView activityReadSettingSimpleTv, AppCompatTextView activityReadSettingTransTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.readSettingActionBar = readSettingActionBar;
        this.activityReadSettingMiniLine = activityReadSettingMiniLine;
        this.activityReadSettingMediumLine = activityReadSettingMediumLine;
        this.activityReadSettingBigLine = activityReadSettingBigLine;
        this.activityReadSettingVolumeLayout = activityReadSettingVolumeLayout;
        this.activityReadSettingScVolume = activityReadSettingScVolume;
        this.activityReadSettingSimpleTv = activityReadSettingSimpleTv;
        this.activityReadSettingTransTv = activityReadSettingTransTv;
    }

}
