/*
 * Builds ActivitySettingBinding from an inflated tree with no includes. mapBindings fills 8 slots,
 * the constructor casts slots 1 to 7 into the base fields and keeps slot 0 as rootLayout. It then
 * calls invalidateAll. A binding pass only clears the single dirty bit.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Seven ids map to slots 1 to 7, which leaves slot 0 for
        // the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296600, 1);
        sViewsWithIds.put(2131296407, 2);
        sViewsWithIds.put(2131296410, 3);
        sViewsWithIds.put(2131296408, 4);
        sViewsWithIds.put(2131296409, 5);
        sViewsWithIds.put(2131296725, 6);
        sViewsWithIds.put(2131296411, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Slots 2, 4, 5 and 3 fill the first four ItemViews, slot 7
        // the version TextView, slot 1 the HeadView, and slot 6 loginOut.
        super(bindingComponent, root, 0
            , (com.calsator.novel.ui.widget.ItemView) bindings[2]
            , (com.calsator.novel.ui.widget.ItemView) bindings[4]
            , (com.calsator.novel.ui.widget.ItemView) bindings[5]
            , (com.calsator.novel.ui.widget.ItemView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.calsator.novel.ui.widget.HeadView) bindings[1]
            , (com.calsator.novel.ui.widget.ItemView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the only bit, 0x1, so a pass is pending until executeBindings runs.
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the bit. No view is updated, since there are no includes or observed fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Dirty bit 0x1: this layout.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
