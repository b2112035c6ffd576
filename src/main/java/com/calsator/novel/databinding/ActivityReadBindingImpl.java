/*
 * Connects the read screen's inflated views to typed fields and passes binding work on to its two
 * included menu layouts. The constructor maps the view tree into a 14-slot array, casts the slots
 * into the base class, and calls invalidateAll so that a first pass is scheduled. executeBindings
 * updates no views of its own. It clears the dirty word, which is guarded by the instance lock,
 * and then has each include run its own pending work.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityReadBindingImpl extends ActivityReadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call gives the parent view's slot, then the include's layout name, its
        // own slot and its layout id. Slot 0, passed to the base as a DrawerLayout, holds
        // layout_read_menu in slot 3. Slot 1, rootLayout, holds layout_read_bottom_menu in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_read_menu"},
            new int[] {3},
            new int[] {2131493011});
        sIncludes.setIncludes(1, 
            new String[] {"layout_read_bottom_menu"},
            new int[] {2},
            new int[] {2131493010});
        // Sends ten view ids to slots 4 to 13. Slots 0 to 3 are reached through binding tags or
        // the include table instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296596, 4);
        sViewsWithIds.put(2131296455, 5);
        sViewsWithIds.put(2131296595, 6);
        sViewsWithIds.put(2131296394, 7);
        sViewsWithIds.put(2131296405, 8);
        sViewsWithIds.put(2131296389, 9);
        sViewsWithIds.put(2131296404, 10);
        sViewsWithIds.put(2131296391, 11);
        sViewsWithIds.put(2131296390, 12);
        sViewsWithIds.put(2131296403, 13);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root once and returns the filled slot array. The second
        // constructor only casts what it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two includes, matching onFieldChange cases 0 and
        // 1. The casts follow the base constructor's parameter order, not slot order, so
        // reordering those parameters means reordering these casts.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.calsator.novel.databinding.LayoutReadBottomMenuBinding) bindings[2]
            , (com.calsator.novel.databinding.LayoutReadMenuBinding) bindings[3]
            , (com.calsator.novel.ui.widget.page.PageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.drawerLayout.setTag(null);
        // Attaches this binding to root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This overwrites rather than ORs. The all-ones value from the field initializer is
        // therefore gone once construction ends.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        bottomMenu.invalidateAll();
        readMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomMenu.hasPendingBindings()) {
            return true;
        }
        if (readMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Stores nothing and reports any id as handled, because this class has no variable
            // field to receive a value.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomMenu.setLifecycleOwner(lifecycleOwner);
        readMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the include's index among the observed fields: 0 is the bottom menu and
        // 1 is the read menu. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomMenu((com.calsator.novel.databinding.LayoutReadBottomMenuBinding) object, fieldId);
            case 1 :
                return onChangeReadMenu((com.calsator.novel.databinding.LayoutReadMenuBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 is BR._all.
    public final boolean onChangeBottomMenu(com.calsator.novel.databinding.LayoutReadBottomMenuBinding binding, int fieldId) {
        // For example, fieldId 0 turns flags 0x0 into 0x1 and returns true. Any other fieldId
        // leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReadMenu(com.calsator.novel.databinding.LayoutReadMenuBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means that a change reported while the children run sets a fresh bit
            // for the next pass. Both children run whichever bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomMenu);
        executeBindingsOn(readMenu);
    }
    // Dirty bits: 0x1 bottom menu, 0x2 read menu, 0x4 this layout.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
