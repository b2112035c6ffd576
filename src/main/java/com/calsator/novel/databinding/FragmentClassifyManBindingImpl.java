/*
 * Binds a layout holding a LoadTipView and a RecyclerView. mapBindings fills a three-slot array,
 * slots 1 and 2 go to the parent's loadTip and recyclerView, and slot 0 is the root kept as
 * rootLayout. The only state is mDirtyFlags, changed under the instance lock by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings.
 */
package com.calsator.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;

public class FragmentClassifyManBindingImpl extends FragmentClassifyManBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296721, 1);
    sViewsWithIds.put(2131296789, 2);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentClassifyManBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FragmentClassifyManBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A view of a different class in either slot would make these casts throw ClassCastException
    // while the binding is built.
    super(bindingComponent, root, 0, (LoadTipView) bindings[1], (RecyclerView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Clearing the flag to 0 is the whole binding pass here; afterwards hasPendingBindings returns
    // false until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
