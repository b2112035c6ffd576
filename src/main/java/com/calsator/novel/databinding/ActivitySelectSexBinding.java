/*
 * Holds typed references to a selection screen's views: a submit Button, a hint TextView, and for
 * each of two options a LinearLayout with a TextView and an AppCompatImageView. The constructor
 * stores them after setting up the base class.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectSexBinding extends ViewDataBinding {

    @NonNull
    public final Button activitySelectSexTvSubmit;

    @NonNull
    public final LinearLayout activitySelectSexTvMale;

    @NonNull
    public final TextView gxstTvMan;

    @NonNull
    public final AppCompatImageView gxstImgMan;

    @NonNull
    public final TextView gxstTvHint;

    @NonNull
    public final LinearLayout activitySelectSexTvFemale;

    @NonNull
    public final TextView gxstTvWomen;

    @NonNull
    public final AppCompatImageView gxstmgWomen;

    /**
     * Each option passes a layout, a text and an image in the same order. Because the two options
     * use matching types, swapping their arguments would compile and run while assigning views to
     * the wrong option.
     */
    public ActivitySelectSexBinding(Object _bindingComponent, View _root, int _localFieldCount, Button activitySelectSexTvSubmit, LinearLayout activitySelectSexTvMale, TextView gxstTvMan, AppCompatImageView gxstImgMan, TextView gxstTvHint, LinearLayout activitySelectSexTvFemale, TextView gxstTvWomen, AppCompatImageView gxstmgWomen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySelectSexTvSubmit = activitySelectSexTvSubmit;
        this.activitySelectSexTvMale = activitySelectSexTvMale;
        this.gxstTvMan = gxstTvMan;
        this.gxstImgMan = gxstImgMan;
        this.gxstTvHint = gxstTvHint;
        this.activitySelectSexTvFemale = activitySelectSexTvFemale;
        this.gxstTvWomen = gxstTvWomen;
        this.gxstmgWomen = gxstmgWomen;
    }

}
