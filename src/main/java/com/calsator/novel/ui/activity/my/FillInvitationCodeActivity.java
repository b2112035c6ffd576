/*
 * Lets the user enter an invitation code and submit it as a user-info edit. The title bar's right
 * button routes to onClick, which calls submitInvitationCode to validate the text and send it
 * through ModifyUserInfoController. The controller reports back through onHttpSuccess or
 * onHttpException, matched by the observerId it was built with. On success the code is written
 * into the cached UserInfoBean and saved, and the screen finishes with RESULT_OK.
 */
package com.calsator.novel.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.novel.api.ModifyUserInfoController;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityFillInvitationcodeBinding;
import com.calsator.novel.enumtype.MyProfileEnum;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

/**
 * @description: 我的-填写邀请码界面
 */
public final class FillInvitationCodeActivity extends BaseActivity implements View.OnClickListener {

    public ActivityFillInvitationcodeBinding mBinding;

    public ModifyUserInfoController mModifyUserInfoController;

    @Override
    public void onClick(final View view) {
        // Null views and clicks rejected by clickEnable are dropped; only view id 276 submits.
        if (null == view || !KtExtendUtilsKt.getClickEnable(view)) {
            return;
        }

        switch (view.getId()) {
            case 276:
                submitInvitationCode();
                break;
            default:
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fill_invitationcode);
        // Built with this activity's observerId, so its responses come back to this activity's
        // onHttpSuccess and onHttpException.
        mModifyUserInfoController = new ModifyUserInfoController(observerId);
        initRightButton();
    }

    @Override
    public boolean onHttpException(final int methodCode, final int responseCode, final String errorMessage, final String errorJson) {
        // When the base class handles the error, return true with no toast; otherwise show the
        // server message and return false.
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
            // The stored value is read from the edit text when the response arrives, not taken
            // from the request.
            String code = String.valueOf(mBinding.activityFillInvitationcodeEt.getText());
            GlobalApplication global = GlobalApplication.getInstance();
            UserInfoBean userInfoBean = global.getUserInfo();
            if (userInfoBean == null) {
                // A missing cached user ends processing with an exception before anything is saved
                // or a result is set.
                throw new IllegalArgumentException("The UserInfoBean is null!");
            }
            userInfoBean.uIvdCode = code;
            global.saveUserInfo(userInfoBean);
            setResult(RESULT_OK);

            finish();
        }
    }

    /**
     * 提交邀请码
     *
     */
    public final void submitInvitationCode() {
        // A null result from checkBlank stops the submission, with the empty-code message as
        // the toast.
        if (null == KtExtendUtilsKt.checkBlank(mBinding.activityFillInvitationcodeEt, getResources().getString(R.string.invitation_code_empty))) {
            return;
        }
        Editable text = mBinding.activityFillInvitationcodeEt.getText();
        // Codes shorter than 4 characters are rejected: e.g. "abc" shows the correct-code toast
        // and sends nothing, while a 4-character code goes through.
        if (text != null && text.length() < 4) {
            showToast(getString(R.string.enter_correct_invitation_code));
            return;
        }
        // The edit is tagged with the INVITE_CODE field code, which selects the profile field
        // being changed.
        mModifyUserInfoController.modifyUserInfo(String.valueOf(mBinding.activityFillInvitationcodeEt.getText()), MyProfileEnum.INVITE_CODE.getCode());
    }

    public final void initRightButton() {
        // Routes the title bar's right-button clicks into onClick.
        mBinding.titleBar.setRightButtonListener(this);
    }
}
