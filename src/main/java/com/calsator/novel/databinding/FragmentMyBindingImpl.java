package com.calsator.novel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.novel.R;

/**
 * Binds the user's nickname into nameText and the coin balance after itemFirst's label; the other
 * views are only looked up. Dirty bit 0x1 marks a new userInfo and 0x2 a full refresh.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.item_first, 2);
        sViewsWithIds.put(R.id.item_second, 3);
        sViewsWithIds.put(R.id.item_third, 4);
        sViewsWithIds.put(R.id.vip_badge, 5);
        sViewsWithIds.put(R.id.name_text, 6);
        sViewsWithIds.put(R.id.item_fourth, 7);
        sViewsWithIds.put(R.id.info_text, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.level_text, 10);
        sViewsWithIds.put(R.id.item_fifth, 11);
        sViewsWithIds.put(R.id.footer_layout, 12);
        sViewsWithIds.put(R.id.arrow_icon, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calsator.novel.ui.widget.CircleImageView) bindings[1]
            , (com.calsator.novel.ui.widget.ItemView) bindings[2]
            , (com.calsator.novel.ui.widget.ItemView) bindings[3]
            , (com.calsator.novel.ui.widget.ItemView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.calsator.novel.ui.widget.ItemView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.calsator.novel.ui.widget.ItemView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.calsator.novel.model.bean.UserInfoBean UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.novel.model.bean.UserInfoBean userInfo = this.userInfo;
        java.lang.String userInfoUNickname = null;
        java.lang.Integer userInfoSNum = null;
        java.lang.String itemFirstLeftText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    // read userInfo.uNickname
                    userInfoUNickname = userInfo.uNickname;
                    // read userInfo.sNum
                    userInfoSNum = userInfo.sNum;
                }
                // read userInfo.sNum == null ? @string/my_coin : @string/my_coin + " " + userInfo.sNum
                itemFirstLeftText = itemFirst.getResources().getString(R.string.my_coin)
                    + ((userInfoSNum == null) ? ("") : (" " + userInfoSNum));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoUNickname);
            this.itemFirst.setLeftText(itemFirstLeftText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
