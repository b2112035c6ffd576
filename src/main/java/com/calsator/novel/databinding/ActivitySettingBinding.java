package com.calsator.novel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.ui.widget.ItemView;

/**
 * Views of the settings screen: five item rows, a version label and the header.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final ItemView firstItemView;

    @NonNull
    public final ItemView secondItemView;

    @NonNull
    public final ItemView thirdItemView;

    @NonNull
    public final ItemView fourthItemView;

    @NonNull
    public final ItemView fifthItemView;

    @NonNull
    public final TextView versionTextView;

    @NonNull
    public final HeadView headView;

    /**
     * The arguments are positional. The fifth item comes last, after the header, so a subclass
     * must keep this order.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemView firstItemView, ItemView secondItemView, ItemView thirdItemView, ItemView fourthItemView, TextView versionTextView, HeadView headView, ItemView fifthItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.thirdItemView = thirdItemView;
        this.fourthItemView = fourthItemView;
        this.versionTextView = versionTextView;
        this.headView = headView;
        this.fifthItemView = fifthItemView;
    }

}
