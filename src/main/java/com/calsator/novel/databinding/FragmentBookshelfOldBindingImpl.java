/*
 * Binds the older bookshelf layout from a 13-slot view array that mapBindings fills from the root
 * and the ids listed in sViewsWithIds. Slots 2 to 12 go to the parent's eleven view fields, and
 * slots 0 and 1 are kept here as rootLayout and bottomLayout. Rebinding state is the single
 * mDirtyFlags field, guarded by the instance lock, set by invalidateAll and cleared by
 * executeBindings, which binds nothing else.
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

import com.calsator.novel.ui.widget.recyclerview.CustomNotSlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentBookshelfOldBindingImpl extends FragmentBookshelfOldBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values start at 2 because slots 0 and 1 are held by rootLayout and bottomLayout, which have
    // no id entry here.
    sViewsWithIds.put(2131296564, 2);
    sViewsWithIds.put(2131296574, 3);
    sViewsWithIds.put(2131296566, 4);
    sViewsWithIds.put(2131296565, 5);
    sViewsWithIds.put(2131296567, 6);
    sViewsWithIds.put(2131296569, 7);
    sViewsWithIds.put(2131296571, 8);
    sViewsWithIds.put(2131296572, 9);
    sViewsWithIds.put(2131296570, 10);
    sViewsWithIds.put(2131296573, 11);
    sViewsWithIds.put(2131296568, 12);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  public FragmentBookshelfOldBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 13 covers slots 0 through 12, the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentBookshelfOldBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[2], (AppCompatImageView) bindings[5], (RelativeLayout) bindings[4], (AppCompatImageView) bindings[6], (CustomNotSlideRecyclerView) bindings[12], (AppCompatImageView) bindings[7], (AppCompatButton) bindings[10], (LinearLayout) bindings[8], (AppCompatTextView) bindings[9], (SmartRefreshLayout) bindings[11], (AppCompatTextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 1 has no id entry, so mapBindings finds this view through its tag; as with rootLayout,
    // that tag is cleared once the view has been captured.
    this.bottomLayout = (LinearLayout) bindings[1];
    this.bottomLayout.setTag(null);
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
    // This binding has no variables: both arguments are ignored and true is returned for every id.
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
