/*
 * Builds ActivitySelectSexBinding from an inflated tree that has no includes. mapBindings fills 9
 * slots, the constructor casts slots 1 to 8 into the base fields and keeps slot 0 as rootLayout.
 * It then calls invalidateAll. With no observed fields, a binding pass only clears the single
 * dirty bit.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectSexBindingImpl extends ActivitySelectSexBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Eight ids map to slots 1 to 8, and slot 0 is left for the
        // root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296728, 1);
        sViewsWithIds.put(2131296730, 2);
        sViewsWithIds.put(2131296729, 3);
        sViewsWithIds.put(2131297110, 4);
        sViewsWithIds.put(2131297112, 5);
        sViewsWithIds.put(2131297111, 6);
        sViewsWithIds.put(2131296471, 7);
        sViewsWithIds.put(2131297065, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySelectSexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivitySelectSexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The casts follow base parameter order: slot 7 for the submit
        // button first, then slots 1, 3 and 2 for one option, slot 8 for the hint, and slots 4, 6
        // and 5 for the other option.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit, 0x1, which keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Stores nothing and reports any id as handled; no variable field exists here.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every call returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Dirty bit 0x1: this layout.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
