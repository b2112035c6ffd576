/*
 * Binds a layout from a six-slot view array: mapBindings places the root in slot 0 and the five
 * listed ids in slots 1 to 5. The constructor passes slots 1 to 5 to the parent in its own
 * parameter order, and slot 0 becomes rootLayout2. mDirtyFlags is the only mutable state;
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0 without
 * touching any view.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentClassifyAllBindingImpl extends FragmentClassifyAllBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot order here differs from the parent's parameter order; for example, slot 5 feeds
    // fragmentClassifyAllRv and slot 1 feeds refreshLayout.
    sViewsWithIds.put(2131296576, 1);
    sViewsWithIds.put(2131296721, 2);
    sViewsWithIds.put(2131296491, 3);
    sViewsWithIds.put(2131296577, 4);
    sViewsWithIds.put(2131296575, 5);
  }

  // views
  @NonNull
  public final LinearLayoutCompat rootLayout2;

  public FragmentClassifyAllBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of six covers slots 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentClassifyAllBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // contentView comes from slot 3, so it is a different view from rootLayout2 in slot 0.
    super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[3], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[1], (RecyclerView) bindings[4], (LoadTipView) bindings[2]);
    // This is distinct from the inherited contentView: this field holds the layout root.
    this.rootLayout2 = (LinearLayoutCompat) bindings[0];
    // Clears the root's tag once the root has been captured, before setRootTag attaches this
    // binding to root.
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
