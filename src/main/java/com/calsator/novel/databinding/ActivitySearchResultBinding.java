/*
 * Holds typed references to an EmptyView, a LoadTipView, a RecyclerViewEmpty list and the included
 * LayoutSearchEditBinding. The constructor stores each one and links the include to this binding.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.EmptyView;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.RecyclerViewEmpty;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {

    @NonNull
    public final EmptyView imError;

    @NonNull
    public final LoadTipView refreshView;

    @NonNull
    public final RecyclerViewEmpty rvSearch;

    @NonNull
    public final LayoutSearchEditBinding gtsetEdtSearch;

    public ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyView imError, LayoutSearchEditBinding gtsetEdtSearch, LoadTipView refreshView, RecyclerViewEmpty rvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imError = imError;
        this.gtsetEdtSearch = gtsetEdtSearch;
        // Without this link, the include would schedule its own rebinds apart from this binding's
        // pass.
        setContainedBinding(this.gtsetEdtSearch);
        this.refreshView = refreshView;
        this.rvSearch = rvSearch;
    }

}
