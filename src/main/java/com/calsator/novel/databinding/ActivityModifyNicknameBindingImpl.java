/*
 * The constructor maps three slots, clears the tags on the editor and the root, and calls
 * invalidateAll, so the first pass runs with bit 0x2. Calling setUserInfo, directly or through
 * setVariable with id 2, sets bit 0x1, notifies listeners of property 2 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, then copies uNickname into the
 * editor whenever either bit is set.
 */
package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.novel.R;

/**
 * Writes userInfo.uNickname into activityModifyNicknameEt. 0x1 marks a new userInfo and 0x2 marks a full
 * refresh.
 */
public class ActivityModifyNicknameBindingImpl extends ActivityModifyNicknameBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the head view needs an id. Slot 1 (activityModifyNicknameEt) is found by its tag, and slot 0
        // is the root.
        sViewsWithIds.put(R.id.activity_head_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutRoot;

    public ActivityModifyNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root in 0, the editor in 1 and the head view in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityModifyNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calsator.novel.ui.widget.ClearEditText) bindings[1]
            , (com.calsator.novel.ui.widget.HeadView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to locate the editor.
        this.activityModifyNicknameEt.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh needs only 0x2, since executeBindings checks 0x3 and recomputes
                // every value.
                mDirtyFlags = 0x2L;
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
        // 2 is the variable id of userInfo
        if (2 == variableId) {
            setUserInfo((com.calsator.novel.model.bean.UserInfoBean) variable);
        }
        else {
            // Any other id is not handled here, and the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.calsator.novel.model.bean.UserInfoBean UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Adding 0x1 with an OR keeps a pending 0x2 intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock lets a concurrent setUserInfo mark a fresh
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.novel.model.bean.UserInfoBean userInfo = this.userInfo;
        java.lang.String userInfoGetUNickname = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null userInfo leaves the nickname null, and that null is still passed to the
                // editor below.
                if (userInfo != null) {
                    // read userInfo.uNickname
                    userInfoGetUNickname = userInfo.uNickname;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text content is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityModifyNicknameEt, userInfoGetUNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
