/*
 * Builds ActivitySearchBinding from an inflated tree and coordinates it with its one included
 * search-edit layout. mapBindings fills 6 slots, and the constructor casts them into the base
 * fields, keeps slot 0 as rootLayout and calls invalidateAll. A change reported by the include
 * sets a dirty bit. executeBindings then clears the word and runs the include's pending work.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the LinearLayout rootLayout, contains layout_search_edit, whose binding lands in
        // slot 1. The id map fills slots 2 to 5, giving the 6 slots passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_edit"},
            new int[] {1},
            new int[] {2131493012});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296406, 2);
        sViewsWithIds.put(2131296800, 3);
        sViewsWithIds.put(2131296685, 4);
        sViewsWithIds.put(2131296798, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: the include is observed field 0, handled by onFieldChange
        // case 0 and dirty bit 0x1. Slot 4 goes to actSearchIvBack and slot 3 to actSearchRvHot,
        // following parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.calsator.novel.databinding.LayoutSearchEditBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this layout's bit is set here. The include marks itself through its own
                // invalidateAll on the next line.
                mDirtyFlags = 0x2L;
        }
        gtsetEdtSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if either this layout or the include still has work; the lock covers only
        // the flag read.
        synchronized(this) {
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
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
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
        // fieldId 0 turns flags 0x2 into 0x3 and returns true. Any other id changes nothing and
        // returns false.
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
        // Runs the include's pending bindings even when only this layout's bit was set.
        executeBindingsOn(gtsetEdtSearch);
    }
    // Dirty bits: 0x1 search edit layout, 0x2 this layout.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
