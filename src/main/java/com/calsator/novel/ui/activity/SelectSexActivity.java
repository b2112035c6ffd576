/*
 * Onboarding screen where the user picks male or female and submits the choice. Each tap flips
 * selectedMale and restyles both options through updateSexView, and submit sends 0 for male or 1
 * for female through UserLoginController. When request 10003 succeeds, the same value is written
 * into the global UserInfoBean, which is then stored as JSON under "user_info_bean". The screen
 * then opens the main page, unless the "isJump2MainTab" extra was false, and finishes. A failed
 * 10003 request only shows the server message.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivitySelectSexBinding;
import com.calsator.novel.model.bean.UserInfoBean;

import app.novel.api.UserLoginController;
import app.util.ActivityNavigator;
import app.util.SpUtils;

/**
 * 新手引导界面，选择男生开启 女生开启
 */
public class SelectSexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 男生是否选中
     */
    public boolean selectedMale = true;
    /**
     * 是否跳转到主页面
     */
    public boolean jumpToMainTab = true;

    public ActivitySelectSexBinding binding;


    public UserLoginController presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_sex);
        presenter = new UserLoginController(observerId);

        // The first hint uses the boy text, which matches the default selectedMale of true.
        setHintText();
        bindListeners();

        Intent intent = getIntent();
        // Without this extra the default of true stays, so the main page opens after saving.
        if (intent != null && intent.hasExtra("isJump2MainTab")) {
            jumpToMainTab = intent.getBooleanExtra("isJump2MainTab", true);
        }
    }

    @Override
    public boolean onHttpException(int requestType, int reason, String msg, String tag) {
        // The result from super is not checked, so a failed 10003 request shows its message
        // whatever super did.
        super.onHttpException(requestType, reason, msg, tag);
        if (requestType == 10003) {
            showToast(msg);
        }
        return false;
    }

    @Override
    public void onHttpSuccess(int requestType, Object response) {
        super.onHttpSuccess(requestType, response);
        //设置性别成功后进入主页
        if (requestType == 10003) {
            // The global user info changes only after the server accepts the update. The value is
            // derived from selectedMale at response time, using the same 0/1 mapping as submitSex.
            UserInfoBean userInfo = GlobalApplication.getInstance().getUserInfo();

            if (selectedMale) {
                userInfo.uSex = 0;//0：男，1女
            } else {
                userInfo.uSex = 1;
            }

            // Serialised with fastjson and stored through SpUtils, so the updated sex is kept with
            // the rest of the user info.
            String json = JSON.toJSONString(userInfo);
            SpUtils.getInstance().putString("user_info_bean", json);

            if (jumpToMainTab) {
                ActivityNavigator.openMain(this);
            }

            // finish runs whether or not the main page was opened; with isJump2MainTab false, the
            // user returns to the screen that started this one.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_select_sex_tv_male:
                selectMale();
                break;

            case R.id.activity_select_sex_tv_female:
                selectFemale();
                break;

            case R.id.action_button:
                submitSex();
                break;
        }
    }

    /**
     * 选择男生
     */
    public final void selectMale() {
        // Tapping the option that is already selected returns early and avoids a redundant
        // restyle.
        if (selectedMale) {
            return;
        }

        selectedMale = true;
        updateSexView(true);
    }

    /**
     * 选择女生
     */
    public final void selectFemale() {
        if (!selectedMale) {
            return;
        }

        selectedMale = false;
        updateSexView(false);
    }

    /**
     * 保存选择的性别
     */
    public final void submitSex() {
        showLoadingDialog();
        int sex = selectedMale ? 0 : 1;
        presenter.updateSex(sex);
    }

    public final void bindListeners() {
        binding.activitySelectSexTvMale.setOnClickListener(this);
        binding.activitySelectSexTvFemale.setOnClickListener(this);
        binding.activitySelectSexTvSubmit.setOnClickListener(this);
    }

    public final void setHintText() {
        binding.gxstTvHint.setText(String.format(getResources()
                .getString(R.string.access_gender_hint), getResources().getString(R.string.access_gender_boy)));
    }


    public final void updateSexView(boolean isMale) {

        // Each branch sets the image, text colour and background of both options plus the hint, so
        // every call fully overwrites the previous styling.
        if (isMale) {
            binding.gxstImgMan.setImageResource(R.drawable.select2);
            binding.gxstTvMan.setTextColor(getResources().getColor(R.color.white));
            binding.gxstTvMan.setBackgroundResource(R.drawable.selectman);


            binding.gxstmgWomen.setImageResource(R.drawable.undomen);
            binding.gxstTvWomen.setTextColor(getResources().getColor(R.color.black));
            binding.gxstTvWomen.setBackgroundResource(R.drawable.undoman);

            binding.gxstTvHint.setText(String.format(getResources()
                    .getString(R.string.access_gender_hint), getResources().getString(R.string.access_gender_boy)));

        } else {

            binding.gxstImgMan.setImageResource(R.drawable.select1);
            binding.gxstTvMan.setTextColor(getResources().getColor(R.color.black));
            binding.gxstTvMan.setBackgroundResource(R.drawable.undoman);


            binding.gxstmgWomen.setImageResource(R.drawable.undogrid);
            binding.gxstTvWomen.setTextColor(getResources().getColor(R.color.white));
            binding.gxstTvWomen.setBackgroundResource(R.drawable.selectman);

            binding.gxstTvHint.setText(String.format(getResources()
                    .getString(R.string.access_gender_hint), getResources().getString(R.string.access_gender_girl)));
        }
    }

}
