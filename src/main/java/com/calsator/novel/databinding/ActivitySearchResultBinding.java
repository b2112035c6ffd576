package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.EmptyView;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.RecyclerViewEmpty;

/**
 * Views of the search result screen, with the search edit include held as a nested binding.
 */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final LoadTipView loadTipView;

    @NonNull
    public final RecyclerViewEmpty recyclerViewEmpty;

    @NonNull
    public final LayoutSearchEditBinding searchEditLayout;

    /**
     * The arguments are positional, and their order differs from the field order. Callers must
     * keep this sequence.
     */
    public ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyView emptyView, LayoutSearchEditBinding searchEditLayout, LoadTipView loadTipView, RecyclerViewEmpty recyclerViewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.searchEditLayout = searchEditLayout;
        // Registers the include as contained so that its rebind requests go through this binding.
        // It needs the field assigned first.
        setContainedBinding(this.searchEditLayout);
        this.loadTipView = loadTipView;
        this.recyclerViewEmpty = recyclerViewEmpty;
    }

}
