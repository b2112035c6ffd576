/*
 * Builds ActivitySearchResultBinding from an inflated tree and coordinates it with its included
 * search-edit layout. mapBindings fills 5 slots, the constructor casts them into the base fields
 * and keeps slot 0 as rootLayout. It then calls invalidateAll. The include's changes set a dirty
 * bit under the instance lock, and executeBindings clears the word and runs the include.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, rootLayout, holds layout_search_edit in slot 1. The id map fills slots 2 to 4,
        // so there are 5 slots in all, matching the count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_edit"},
            new int[] {1},
            new int[] {2131493012});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296721, 2);
        sViewsWithIds.put(2131296789, 3);
        sViewsWithIds.put(2131296531, 4);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivitySearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include is observed field 0. Slot 4 is passed first, as imError, because the casts
        // follow base parameter order rather than slot order.
        super(bindingComponent, root, 1
            , (com.calsator.novel.ui.widget.EmptyView) bindings[4]
            , (com.calsator.novel.databinding.LayoutSearchEditBinding) bindings[1]
            , (com.calsator.novel.ui.widget.LoadTipView) bindings[2]
            , (com.calsator.novel.ui.widget.RecyclerViewEmpty) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only this layout's bit, 0x2. The include is invalidated separately on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        gtsetEdtSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this layout under the lock first, then the include; either one pending gives
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gtsetEdtSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Stores nothing and reports any id as handled; no variable field exists here.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        gtsetEdtSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchEdit((com.calsator.novel.databinding.LayoutSearchEditBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 is BR._all.
    public final boolean onChangeSearchEdit(com.calsator.novel.databinding.LayoutSearchEditBinding binding, int fieldId) {
        // fieldId 0 turns flags 0x2 into 0x3 and returns true. Other ids leave the flags as they
        // are and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings whichever bit was set.
        executeBindingsOn(gtsetEdtSearch);
    }
    // Dirty bits: 0x1 search edit layout, 0x2 this layout.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
