package com.calsator.novel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the search screen. The search edit include is held as a nested binding rather than a
 * plain view.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LayoutSearchEditBinding searchEditLayout;

    /**
     * The arguments are positional, and their order differs from the field order. A subclass must
     * pass them in exactly this sequence.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, LayoutSearchEditBinding searchEditLayout, ImageView searchIcon, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.searchEditLayout = searchEditLayout;
        // Registers the include as a contained binding so that its rebind requests go through this
        // one. It must run after the field is assigned.
        setContainedBinding(this.searchEditLayout);
        this.searchIcon = searchIcon;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }

}
