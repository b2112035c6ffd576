/*
 * Binds a layout whose root is a FrameLayout holding an ImageView and a Button. mapBindings fills
 * a three-slot array using sViewsWithIds; the constructor passes slot 2 as the button and slot 1
 * as the image to the parent, and keeps slot 0 as rootLayout. The rebind cycle only toggles
 * mDirtyFlags, set to 1 by invalidateAll and reset to 0 by executeBindings.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentFlashBindingImpl extends FragmentFlashBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296695, 1);
        sViewsWithIds.put(2131296471, 2);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public FragmentFlashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentFlashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button first, so slot 2 comes before slot 1 in this call.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 1, so exactly one rebind is pending.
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
        // The binding declares no variables; the arguments are ignored and every id is reported as
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
