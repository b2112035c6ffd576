/*
 * Binds the bookshelf fragment layout. The three-argument constructor receives an 11-slot view
 * array filled by mapBindings, hands slots 1 to 10 to the parent class and keeps slot 0 as
 * rootLayout. sViewsWithIds tells mapBindings which slot each listed view id fills. No variables
 * are bound, so the only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears, each under the instance lock.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentBookshelfBindingImpl extends FragmentBookshelfBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each key is a view id and each value is the slot that view fills; slot 0 has no entry
        // and is read back below as the root layout.
        sViewsWithIds.put(2131296574, 1);
        sViewsWithIds.put(2131296566, 2);
        sViewsWithIds.put(2131296565, 3);
        sViewsWithIds.put(2131296567, 4);
        sViewsWithIds.put(2131296569, 5);
        sViewsWithIds.put(2131296571, 6);
        sViewsWithIds.put(2131296572, 7);
        sViewsWithIds.put(2131296570, 8);
        sViewsWithIds.put(2131296573, 9);
        sViewsWithIds.put(2131296568, 10);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentBookshelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 sizes the array for slots 0 through 10, matching the highest value in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentBookshelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order, so each cast picks its slot by
        // index; a view of another class in a slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[10]
            , (AppCompatImageView) bindings[5]
            , (AppCompatButton) bindings[8]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (SmartRefreshLayout) bindings[9]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, and leaves it at
        // 1 so one binding pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
