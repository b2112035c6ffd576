/*
 * Wires the book screen's layout views into the fields declared by ActivityBookBinding.
 * mapBindings fills a 30-slot array from the root, with sViewsWithIds placing each view with an id
 * into slots 1 to 29. The array constructor casts every slot to its expected type and passes all
 * 29 views in the parent constructor's parameter order, using each slot exactly once, and keeps
 * the root LinearLayout. The layout has no variables or observed fields, so the dirty flag only
 * tracks whether a rebind was requested.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.CustomExpandableTextView;
import com.calsator.novel.ui.widget.ItemView;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.StyleTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityBookBindingImpl extends ActivityBookBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296721, 1);
        sViewsWithIds.put(2131296727, 2);
        sViewsWithIds.put(2131296683, 3);
        sViewsWithIds.put(2131296680, 4);
        sViewsWithIds.put(2131296682, 5);
        sViewsWithIds.put(2131297072, 6);
        sViewsWithIds.put(2131296463, 7);
        sViewsWithIds.put(2131296871, 8);
        sViewsWithIds.put(2131297051, 9);
        sViewsWithIds.put(2131297074, 10);
        sViewsWithIds.put(2131297050, 11);
        sViewsWithIds.put(2131296854, 12);
        sViewsWithIds.put(2131296855, 13);
        sViewsWithIds.put(2131297057, 14);
        sViewsWithIds.put(2131297055, 15);
        sViewsWithIds.put(2131296606, 16);
        sViewsWithIds.put(2131297053, 17);
        sViewsWithIds.put(2131296551, 18);
        sViewsWithIds.put(2131296550, 19);
        sViewsWithIds.put(2131296552, 20);
        sViewsWithIds.put(2131296553, 21);
        sViewsWithIds.put(2131296549, 22);
        sViewsWithIds.put(2131296707, 23);
        sViewsWithIds.put(2131296799, 24);
        sViewsWithIds.put(2131296702, 25);
        sViewsWithIds.put(2131296795, 26);
        sViewsWithIds.put(2131296350, 27);
        sViewsWithIds.put(2131296354, 28);
        sViewsWithIds.put(2131296353, 29);
    }

    /**
     * Nonzero means a rebind is pending; set to -1 in the array constructor, 1 by invalidateAll, 0
     * by executeBindings.
     */
    public long mDirtyFlags;

    @NonNull
    public final LinearLayout mRootLayout;

    public ActivityBookBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 30 is the root plus the 29 ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate and no stub to forward to, so clearing the flag is all that
        // makes hasPendingBindings return false.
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
        // requestRebind is called after the lock is released.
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

    public ActivityBookBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the parent's parameter order, not slot order: the first three are slots
        // 27, 29 and 28, and slot 18 is the only one cast to plain View. Many slots share a type
        // (eight TextViews, three ImageViews), so a reordering among them compiles and runs but
        // binds the wrong views.
        super(dataBindingComponent, view, 0, (TextView) objArr[27], (TextView) objArr[29], (TextView) objArr[28],
                (Button) objArr[7], (AppCompatTextView) objArr[22], (RelativeLayout) objArr[19], (View) objArr[18],
                (AppCompatTextView) objArr[20], (AppCompatTextView) objArr[21], (TagFlowLayout) objArr[16],
                (ImageView) objArr[4], (ImageView) objArr[5], (ImageView) objArr[3], (LinearLayout) objArr[25],
                (LinearLayout) objArr[23], (LoadTipView) objArr[1], (FrameLayout) objArr[2],
                (RecyclerView) objArr[26], (RecyclerView) objArr[24], (StyleTextView) objArr[12],
                (StyleTextView) objArr[13], (LinearLayout) objArr[8], (TextView) objArr[11], (TextView) objArr[9],
                (ItemView) objArr[17], (CustomExpandableTextView) objArr[15], (TextView) objArr[14],
                (TextView) objArr[6], (TextView) objArr[10]);
        this.mDirtyFlags = -1;
        this.mRootLayout = (LinearLayout) objArr[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then stores this binding
        // on the root.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }
}
