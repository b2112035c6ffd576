/*
 * Holds typed references to a screen with a HeadView, a NestedScrollView, two RecyclerViews, and
 * title and summary StyleTextViews. The constructor stores each one after handing the root and
 * local field count to the base class; no included binding is linked here.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.ui.widget.StyleTextView;

public abstract class ActivitySignCalendarBinding extends ViewDataBinding {

    @NonNull
    public final HeadView headView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final StyleTextView summaryTextView;

    @NonNull
    public final StyleTextView titleTextView;

    /**
     * titleTextView comes first in this parameter list although it is declared last. A subclass
     * must pass views in this order, and because the two RecyclerViews and the two StyleTextViews
     * share types, swapping either pair would go unnoticed at runtime.
     */
    public ActivitySignCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, StyleTextView titleTextView, HeadView headView, NestedScrollView scrollView, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, StyleTextView summaryTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.headView = headView;
        this.scrollView = scrollView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.summaryTextView = summaryTextView;
    }

}
