/*
 * Builds the reading-settings binding from an inflated tree. mapBindings fills 9 slots, and the
 * constructor casts slots 1 to 8 into the base fields and keeps slot 0 as rootLayout. There are no
 * includes and no observed fields, so a binding pass only resets the single dirty bit.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityReadingSettingsBindingImpl extends ActivityReadingSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id map sends eight ids to slots 1 to 8, which leaves
        // slot 0 for the root, found by its tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296396, 1);
        sViewsWithIds.put(2131296400, 2);
        sViewsWithIds.put(2131296395, 3);
        sViewsWithIds.put(2131296398, 4);
        sViewsWithIds.put(2131296399, 5);
        sViewsWithIds.put(2131296397, 6);
        sViewsWithIds.put(2131296401, 7);
        sViewsWithIds.put(2131296402, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityReadingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityReadingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so onFieldChange has nothing to route. Slots 6, 4 and 5 go
        // to the mini, medium and big line buttons, in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.calsator.novel.ui.widget.HeadView) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit, 0x1, so hasPendingBindings reports true until executeBindings
                // runs.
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
        // With no observed fields, every call returns false and no rebind follows.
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
