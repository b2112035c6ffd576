/*
 * Binds the phone-binding layout's views into the parent's fields. mapBindings fills a 6-slot
 * array from the root, using sViewsWithIds to place each view with an id into slots 1 to 5, and
 * the array constructor casts each slot and keeps the root LinearLayout. No variables or observed
 * fields exist, so executeBindings only clears the dirty flag.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296600, 1);
        sViewsWithIds.put(2131296347, 2);
        sViewsWithIds.put(2131296348, 3);
        sViewsWithIds.put(2131296349, 4);
        sViewsWithIds.put(2131296346, 5);
    }

    /**
     * Set to -1 in the array constructor and then to 1 by invalidateAll; nonzero means a rebind is
     * pending.
     */
    public long mDirtyFlags;

    @NonNull
    public final LinearLayout mboundView0;

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the root plus the five ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id without storing anything.
        return true;
    }

    public ActivityBindPhoneBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 5 becomes the button, 2 the mobile input, 3 the SMS input, 4 the send-code text and
        // 1 the header, matching sViewsWithIds.
        super(dataBindingComponent, view, 0, (Button) objArr[5], (EditText) objArr[2], (EditText) objArr[3], (TextView) objArr[4], (HeadView) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Schedules the first binding pass through requestRebind.
        invalidateAll();
    }
}
