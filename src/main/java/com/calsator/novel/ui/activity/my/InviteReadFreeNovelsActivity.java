/*
 * Shows the user's invitation code and lets them copy it. onCreate wires up the copy button and
 * immediately asks InviteController to create the code. When onHttpSuccess gets request code 10002
 * with an InviteCodeGenerateBean, it binds the bean to the layout, and that layout supplies the
 * text the copy button later reads. Errors the base class does not handle are shown as toasts.
 */
package com.calsator.novel.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.novel.api.InviteController;
import app.util.LogUtils;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityInviteReadFreeNovelsBinding;
import com.calsator.novel.model.bean.InviteCodeGenerateBean;
import com.calsator.novel.utils.ClipboardUtil;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

/**
 * @description: 我的-邀请好友
 */
public final class InviteReadFreeNovelsActivity extends BaseActivity implements View.OnClickListener {

    public ActivityInviteReadFreeNovelsBinding mBinding;

    public InviteController mInviteController;

    @Override
    public void onClick(final View view) {
        // Null views and clicks rejected by clickEnable are dropped; text_copy copies the shown
        // invite code and shows the explanation toast.
        if (null == view || !KtExtendUtilsKt.getClickEnable(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.text_copy:
                // Copies whatever textDesc shows at click time; before the bean is bound, that is
                // the layout's own initial text.
                ClipboardUtil.getInstance().copyToClipboard(getString(R.string.duplicate_copy), String.valueOf(mBinding.textDesc.getText()));
                showToast(getResources().getString(R.string.invite_friends_explain));
                break;
            default:
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invite_read_free_novels);
        mInviteController = new InviteController(observerId);
        mBinding.textCopy.setOnClickListener(this);
        // Sent once per creation; the result comes back through onHttpSuccess.
        mInviteController.createInviteIcon();
    }

    @Override
    public boolean onHttpException(final int methodCode, final int responseCode, final String errorMessage, final String errorJson) {
        // When the base class handles the error, return true with no toast; otherwise show the
        // message and return false.
        if (super.onHttpException(methodCode, responseCode, errorMessage, errorJson)) {
            return true;
        }
        showToast(errorMessage);
        return false;
    }

    @Override
    public void onHttpSuccess(final int methodCode, final Object object) {
        super.onHttpSuccess(methodCode, object);
        // Every successful response is logged before it is filtered by method code.
        LogUtils.info(className, String.valueOf(object));
        if (methodCode == 10002) {
            // A null object or any other type becomes null and is ignored.
            InviteCodeGenerateBean inviteCodeGenerateBean = object instanceof InviteCodeGenerateBean ? (InviteCodeGenerateBean) object : null;
            if (inviteCodeGenerateBean != null) {
                inviteCodeGenerateBean.getInviteCode();
                mBinding.setInviteCodeGenerateBean(inviteCodeGenerateBean);
            }
        }
    }
}
