/*
 * Holds typed references to a screen's back ImageView, two RecyclerViews and a TextView, plus the
 * binding of its included LayoutSearchEditBinding. The constructor stores each reference and links
 * the included binding to this one.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actSearchIvBack;

    @NonNull
    public final RecyclerView actSearchRvHistory;

    @NonNull
    public final RecyclerView actSearchRvHot;

    @NonNull
    public final TextView gtsetTvSearch;

    @NonNull
    public final LayoutSearchEditBinding gtsetEdtSearch;

    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gtsetTvSearch, LayoutSearchEditBinding gtsetEdtSearch, ImageView actSearchIvBack, RecyclerView actSearchRvHistory, RecyclerView actSearchRvHot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gtsetTvSearch = gtsetTvSearch;
        this.gtsetEdtSearch = gtsetEdtSearch;
        // Makes gtsetEdtSearch's binding contained in this one, so its rebind requests run through
        // this binding's pass instead of its own.
        setContainedBinding(this.gtsetEdtSearch);
        this.actSearchIvBack = actSearchIvBack;
        this.actSearchRvHistory = actSearchRvHistory;
        this.actSearchRvHot = actSearchRvHot;
    }

}
