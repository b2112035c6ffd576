package com.calsator.novel.ui.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityMyProfileBinding;
import com.calsator.novel.enumtype.MyProfileEnum;
import com.calsator.novel.model.bean.UploadAvatarBean;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.ui.dialog.BottomDialogFragment;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import app.novel.api.AvatarUploadController;
import app.novel.api.ModifyUserInfoController;
import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.BottomSheetDialogUtils;

/**
 * 我的-个人资料: avatar (picked and cropped through BottomDialogFragment, then uploaded), nickname,
 * sex, phone and invitation code. The edit screens answer request 4097 and the rows are bound again.
 */
public final class MyProfileActivity extends BaseActivity implements View.OnClickListener,
        BottomDialogFragment.ResultListener {

    public ActivityMyProfileBinding mBinding;
    public AvatarUploadController mAvatarUploadController;
    public ModifyUserInfoController mModifyUserInfoController;
    public BottomDialogFragment mBottomDialog;
    /** The sex sent to the server, stored once request 30001 succeeds. */
    public int mSelectedSex;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        mAvatarUploadController = new AvatarUploadController(observerId);
        mModifyUserInfoController = new ModifyUserInfoController(observerId);
        bindUserInfo();
        mBinding.layoutAvatar.setOnClickListener(this);
        mBinding.itemNickname.setOnClickListener(this);
        mBinding.itemSex.setOnClickListener(this);
        mBinding.itemPhone.setOnClickListener(this);
        mBinding.itemInviteCode.setOnClickListener(this);
    }

    public final void bindUserInfo() {
        UserInfoBean userInfo = GlobalApplication.getInstance().getUserInfo();
        mBinding.setUserInfo(userInfo);
        mBinding.executePendingBindings();
        if (userInfo != null) {
            ImageLoaderFactory.getInstance().loadImage(userInfo.uIcon, mBinding.avatarImage, null);
        }
    }

    @Override
    public void onClick(final View view) {
        if (!KtExtendUtilsKt.getClickEnable(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                mBottomDialog = new BottomDialogFragment();
                mBottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.TAG);
                break;
            case R.id.item_nickname:
                ActivityNavigator.openModifyNickName(this);
                break;
            case R.id.item_sex:
                chooseSex();
                break;
            case R.id.item_phone:
                ActivityNavigator.openBindPhone(this);
                break;
            case R.id.item_invite_code:
                ActivityNavigator.openFillInvitationCode(this);
                break;
            default:
        }
    }

    public final void chooseSex() {
        // The last row is the cancel entry of the single-item sheet.
        final List<String> items = Arrays.asList(getString(R.string.male), getString(R.string.female),
                getString(R.string.cancel));
        BottomSheetDialogUtils.getInstance().showSingleItemDialog(this, items, (dataList, position) -> {
            mSelectedSex = KtExtendUtilsKt.translateSex2Int(mBinding.itemSex, items.get(position));
            mModifyUserInfoController.modifyUserInfo(String.valueOf(mSelectedSex), MyProfileEnum.SEX.getCode());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097) {
            if (resultCode == RESULT_OK) {
                bindUserInfo();
            }
        } else if (requestCode >= 4113 && requestCode <= 4116 && mBottomDialog != null) {
            // camera / gallery / crop: the crop step answers 4115 with the cropped file below Q,
            // 4116 with its content: address from Q on
            mBottomDialog.handleActivityResult(requestCode, resultCode, data, this,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 4116 : 4115);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        File file = new File(getCacheDir(), "avatar.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast(e.getMessage());
            return;
        }
        uploadAvatar(file);
    }

    @Override
    public void onImageCropped(Uri resultUri) {
        File file = new File(getCacheDir(), "avatar.jpg");
        try (InputStream in = getContentResolver().openInputStream(resultUri);
             OutputStream out = new FileOutputStream(file)) {
            out.write(BitmapUtils.readStream(in));
        } catch (IOException | NullPointerException e) {
            showToast(e.getMessage());
            return;
        }
        uploadAvatar(file);
    }

    public final void uploadAvatar(File file) {
        ArrayMap<String, File> files = new ArrayMap<>();
        files.put("file", file);
        showLoadingDialog();
        mAvatarUploadController.uploadAvatar(files);
    }

    @Override
    public boolean onHttpException(int requestId, int code, String msg, String data) {
        if (super.onHttpException(requestId, code, msg, data)) {
            return true;
        }
        dismissLoadingDialog();
        showToast(msg);
        return false;
    }

    @Override
    public void onHttpSuccess(int requestId, Object data) {
        super.onHttpSuccess(requestId, data);
        switch (requestId) {
            case 10001:
                dismissLoadingDialog();
                if (data instanceof UploadAvatarBean) {
                    GlobalApplication.getInstance().saveUserInfo((UploadAvatarBean) data);
                    bindUserInfo();
                }
                break;
            case ModifyUserInfoController.REQ_CODE_EDIT_USER_INFO:
                UserInfoBean userInfo = GlobalApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.uSex = mSelectedSex;
                    GlobalApplication.getInstance().saveUserInfo(userInfo);
                    bindUserInfo();
                }
                break;
            default:
        }
    }
}
