/*
 * Connects the multiple-selection layout to the binding fields of its parent class. mapBindings
 * walks the inflated root once and fills a 12-slot array, with sViewsWithIds deciding the slot of
 * each view that has an id. The array constructor casts the slots, wraps the two stubs in
 * ViewStubProxy and hands everything to the parent. No variables or observed fields exist, so the
 * dirty flag only records that a rebind was requested, and executeBindings clears it and forwards
 * to bindings already inflated from the stubs.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityBaseMultipleSelectionBindingImpl extends ActivityBaseMultipleSelectionBinding {
    
    /**
     * No included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its index in the bindings array; index 0 is left for the
     * root view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296342, 1);
        sViewsWithIds.put(2131296343, 2);
        sViewsWithIds.put(2131296341, 3);
        sViewsWithIds.put(2131296339, 4);
        sViewsWithIds.put(2131296337, 5);
        sViewsWithIds.put(2131296336, 6);
        sViewsWithIds.put(2131296338, 7);
        sViewsWithIds.put(2131296340, 8);
        sViewsWithIds.put(2131296345, 9);
        sViewsWithIds.put(2131296344, 10);
        sViewsWithIds.put(2131296721, 11);
    }

    /**
     * Any nonzero value means a rebind is pending; invalidateAll narrows it to 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityBaseMultipleSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root at index 0 plus indices 1 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityBaseMultipleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with sViewsWithIds, for example the view mapped to 6 becomes the
        // select-all check box and the one mapped to 11 the status view.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[6]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (FrameLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (RecyclerView) bindings[10]
            , (SmartRefreshLayout) bindings[9]
            , (LoadTipView) bindings[11]
            );
        // Linking the stubs to this binding lets a binding created when a stub inflates be driven
        // from executeBindings below.
        this.emptyViewStub.setContainingBinding(this);
        this.activityBaseMultipleSelectionHeadReadingRecord.setContainingBinding(this);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // mapBindings has finished with the view tags, so the root's tag is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the nested bindings run.
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding and is skipped.
        if (emptyViewStub.getBinding() != null) {
            executeBindingsOn(emptyViewStub.getBinding());
        }
        if (activityBaseMultipleSelectionHeadReadingRecord.getBinding() != null) {
            executeBindingsOn(activityBaseMultipleSelectionHeadReadingRecord.getBinding());
        }
    }
}
