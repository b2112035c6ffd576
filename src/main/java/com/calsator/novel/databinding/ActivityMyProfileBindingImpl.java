/*
 * Fills the profile rows from a UserInfoBean: invite code, nickname, phone, sex icon and id.
 * Calling setUserInfo, or setVariable with id 2, sets dirty bit 0x1, and invalidateAll sets 0x2;
 * either bit makes executeBindings reread every field. That pass reads the bean's fields, then
 * works out null and empty tests, then picks texts and visibilities, and finally pushes them all
 * through ItemViewBindingAdapter. Null fields fall back to string resources. The invite-code and
 * phone rows are visible only when their value is empty.
 */
package com.calsator.novel.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.novel.R;
import com.calsator.novel.utils.binding.ItemViewBindingAdapter;

public class ActivityMyProfileBindingImpl extends ActivityMyProfileBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 come from ids. Slots 1 to 5 (the bound ItemView rows) and slot 0 (the root)
        // are found by their binding tags.
        sViewsWithIds.put(R.id.activity_head_view, 6);
        sViewsWithIds.put(R.id.layout_avatar, 7);
        sViewsWithIds.put(R.id.avatar_image, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutRoot;

    public ActivityMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root in 0, the five rows in 1 to 5, and the head view, avatar
        // row and avatar image in 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order; for example, slot 4 becomes
        // itemInviteCode and slot 1 becomes itemNickname.
        super(bindingComponent, root, 0
            , (com.calsator.novel.ui.widget.CircleImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.calsator.novel.ui.widget.ItemView) bindings[4]
            , (com.calsator.novel.ui.widget.ItemView) bindings[1]
            , (com.calsator.novel.ui.widget.ItemView) bindings[3]
            , (com.calsator.novel.ui.widget.ItemView) bindings[2]
            , (com.calsator.novel.ui.widget.ItemView) bindings[5]
            , (com.calsator.novel.ui.widget.HeadView) bindings[6]
            );
        // Clears the tags on the five bound rows once mapBindings has located them.
        this.itemInviteCode.setTag(null);
        this.itemNickname.setTag(null);
        this.itemPhone.setTag(null);
        this.itemSex.setTag(null);
        this.itemId.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone forces a full recompute, because every block in executeBindings tests
                // 0x3.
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
            // The OR keeps a pending full refresh, so one pass handles both.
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
        // The snapshot is taken and cleared under the lock, so a setter called during the pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsator.novel.model.bean.UserInfoBean userInfo = this.userInfo;
        java.lang.Integer userInfoId = null;
        java.lang.String userInfoUIvdCode = null;
        java.lang.Integer userInfoUSex = null;
        java.lang.String userInfoUPhone = null;
        java.lang.String userInfoNickname = null;
        boolean userInfoIdNotNull = false;
        boolean userInfoUIvdCodeNull = false;
        boolean userInfoUIvdCodeIsEmpty = false;
        boolean userInfoUPhoneNull = false;
        boolean userInfoUPhoneIsEmpty = false;
        int itemInviteCodeVisibility = 0;
        int itemPhoneVisibility = 0;
        java.lang.String userInfoIdToString = null;
        java.lang.String itemInviteCodeText = null;
        java.lang.String itemPhoneText = null;
        java.lang.String itemIdText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When userInfo is null, every field stays null, so each row takes its fallback
                // branch below.
                if (userInfo != null) {
                    // read userInfo.id
                    userInfoId = userInfo.id;
                    // read userInfo.uIvdCode
                    userInfoUIvdCode = userInfo.uIvdCode;
                    // read userInfo.uNickname
                    userInfoNickname = userInfo.uNickname;
                    // read userInfo.uSex
                    userInfoUSex = userInfo.uSex;
                    // read userInfo.uPhone
                    userInfoUPhone = userInfo.uPhone;
                }

                // read userInfo.id != null
                userInfoIdNotNull = (userInfoId) != null;
                // read userInfo.uIvdCode == null
                userInfoUIvdCodeNull = (userInfoUIvdCode) == null;
                // read TextUtils.isEmpty(userInfo.uIvdCode)
                userInfoUIvdCodeIsEmpty = TextUtils.isEmpty(userInfoUIvdCode);
                // read userInfo.uPhone == null
                userInfoUPhoneNull = (userInfoUPhone) == null;
                // read TextUtils.isEmpty(userInfo.uPhone)
                userInfoUPhoneIsEmpty = TextUtils.isEmpty(userInfoUPhone);

            // Bit 0x200 records that the id is present. It gates the toString call further down,
            // so a null id is never converted.
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoIdNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoUIvdCodeNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoUIvdCodeIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoUPhoneNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoUPhoneIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read TextUtils.isEmpty(userInfo.uIvdCode) ? View.VISIBLE : View.GONE
                itemInviteCodeVisibility = ((userInfoUIvdCodeIsEmpty) ? (View.VISIBLE) : (View.GONE));
                // read TextUtils.isEmpty(userInfo.uPhone) ? View.VISIBLE : View.GONE
                itemPhoneVisibility = ((userInfoUPhoneIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x200L) != 0) {

                // Example: an id of 42 yields "42" here; without bit 0x200 the string stays null.
                if (userInfoId != null) {
                    // read userInfo.id.toString()
                    userInfoIdToString = userInfoId.toString();
                }
        }

        // Example: a null uIvdCode picks a string resource, while "X7" is shown as is. uPhone
        // works the same way with its own resource, and a null id falls back to the same resource
        // id as the invite code.
        if ((dirtyFlags & 0x3L) != 0) {

                // read userInfo.uIvdCode == null ? default text : userInfo.uIvdCode
                itemInviteCodeText = ((userInfoUIvdCodeNull) ? (
                    itemInviteCode.getResources().getString(2131624068)
                    ) : (userInfoUIvdCode));
                // read userInfo.uPhone == null ? default text : userInfo.uPhone
                itemPhoneText = ((userInfoUPhoneNull) ? (
                    itemPhone.getResources().getString(2131624279)
                    ) : (userInfoUPhone));
                // read userInfo.id != null ? userInfo.id.toString() : default text
                itemIdText = ((userInfoIdNotNull) ? (userInfoIdToString) : (
                    itemId.getResources().getString(2131624068)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a null uPhone makes isEmpty true, so itemPhone is VISIBLE and shows the
            // fallback text; a uPhone of "123" makes it GONE. The invite-code row follows the same
            // rule.
            ItemViewBindingAdapter.setVisibility(this.itemInviteCode, itemInviteCodeVisibility);
            ItemViewBindingAdapter.setText(this.itemInviteCode, itemInviteCodeText);
            ItemViewBindingAdapter.setText(this.itemNickname, userInfoNickname);
            ItemViewBindingAdapter.setVisibility(this.itemPhone, itemPhoneVisibility);
            ItemViewBindingAdapter.setText(this.itemPhone, itemPhoneText);
            // uSex is passed straight to the adapter as the icon argument, with no mapping, so its
            // Integer value goes through unchanged, including null.
            ItemViewBindingAdapter.setIconResId(this.itemSex, userInfoUSex);
            ItemViewBindingAdapter.setText(this.itemId, itemIdText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): userInfo.uIvdCode == null ? default text : userInfo.uIvdCode
        flag 3 (0x8L): userInfo.uIvdCode == null ? default text : userInfo.uIvdCode
        flag 4 (0x10L): userInfo.uPhone == null ? default text : userInfo.uPhone
        flag 5 (0x20L): userInfo.uPhone == null ? default text : userInfo.uPhone
        flag 6 (0x40L): TextUtils.isEmpty(userInfo.uIvdCode) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): TextUtils.isEmpty(userInfo.uIvdCode) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): userInfo.id != null ? userInfo.id.toString() : default text
        flag 9 (0x200L): userInfo.id != null ? userInfo.id.toString() : default text
        flag 10 (0x400L): TextUtils.isEmpty(userInfo.uPhone) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): TextUtils.isEmpty(userInfo.uPhone) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
