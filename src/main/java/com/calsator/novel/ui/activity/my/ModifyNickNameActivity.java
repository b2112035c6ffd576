/*
 * Lets the user edit their nickname. onCreate binds the cached UserInfoBean to prefill the form
 * and routes the title bar's right button to onClick, which calls submitNickName. Non-blank text
 * is sent to ModifyUserInfoController as a nickname edit. On a REQ_CODE_EDIT_USER_INFO success,
 * the nickname is written into the cached bean and saved, and the activity finishes with
 * RESULT_OK; other errors appear as toasts.
 */
package com.calsator.novel.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.novel.api.ModifyUserInfoController;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityModifyNicknameBinding;
import com.calsator.novel.enumtype.MyProfileEnum;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

/**
 * @description: 我的-修改昵称页面
 */
public final class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {

    public ActivityModifyNicknameBinding mBinding;

    public ModifyUserInfoController mModifyUserInfoController;

    @Override
    public void onClick(final View view) {
        // Null views and clicks rejected by clickEnable are dropped; only view id 276 submits.
        if (null == view || !KtExtendUtilsKt.getClickEnable(view)) {
            return;
        }

        switch (view.getId()) {
            case 276:
                submitNickName();
                break;
            default:
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_nickname);
        // Built with this activity's observerId, so its responses come back to this activity's
        // callbacks.
        mModifyUserInfoController = new ModifyUserInfoController(observerId);
        bindUserInfo();
        initRightButton();
    }

    @Override
    public boolean onHttpException(final int methodCode, final int responseCode, final String errorMessage, final String errorJson) {
        // Errors the base class handles return true silently; the rest are shown and return false.
        if (super.onHttpException(methodCode, responseCode, errorMessage, errorJson)) {
            return true;
        }
        showToast(errorMessage);
        return false;
    }

    @Override
    public void onHttpSuccess(final int methodCode, final Object object) {
        super.onHttpSuccess(methodCode, object);
        if (methodCode == ModifyUserInfoController.REQ_CODE_EDIT_USER_INFO) {
            // The nickname is read from the edit text when the response arrives, not taken from
            // the request.
            String nickname = String.valueOf(mBinding.activityModifyNicknameEt.getText());
            GlobalApplication global = GlobalApplication.getInstance();
            UserInfoBean userInfoBean = global.getUserInfo();
            if (userInfoBean == null) {
                // A missing cached user ends processing with an exception before anything is saved
                // or a result is set.
                throw new IllegalArgumentException("The UserInfoBean is null!");
            }
            userInfoBean.uNickname = nickname;
            // The bean is saved before setResult and finish, so it is already stored when the
            // caller receives RESULT_OK.
            global.saveUserInfo(userInfoBean);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 绑定用户信息数据
     *
     */
    public final void bindUserInfo() {
        UserInfoBean userInfoBean = GlobalApplication.getInstance().getUserInfo();
        // With no cached user, the form keeps the layout's defaults.
        if (userInfoBean != null) {
            mBinding.setUserInfo(userInfoBean);
        }
    }

    /**
     * 提交昵称
     *
     */
    public final void submitNickName() {
        // The request goes out only when checkBlank returns non-null. Unlike the invite code,
        // there is no minimum length here.
        if (null != KtExtendUtilsKt.checkBlank(mBinding.activityModifyNicknameEt, getResources().getString(R.string.nick_name_empty_error))) {
            // The edit is tagged with the NICK_NAME field code, which selects the profile field
            // being changed.
            mModifyUserInfoController.modifyUserInfo(String.valueOf(mBinding.activityModifyNicknameEt.getText()), MyProfileEnum.NICK_NAME.getCode());
        }
    }

    public final void initRightButton() {
        mBinding.titleBar.setRightButtonListener(this);
    }
}
