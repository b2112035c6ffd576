/*
 * Provides phone login with an SMS verification code, plus third-party login through QQ or WEIXIN
 * authorization. sendCode starts a 120-second countdown on the send-code text view and asks the
 * presenter for an SMS code, and login validates the form before calling requestCaptcha. A
 * successful captcha response stores the token and chains into fetchUser. The user-info response
 * then decides between sex selection, the main tab or simply closing. The jumpToMainTab and
 * tokenObtained fields, together with the stored "is_login_first_appear" flag, decide whether the
 * main tab is opened on the way out.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityLoginBinding;
import com.calsator.novel.model.bean.LoginBean;
import com.calsator.novel.model.bean.UserInfoBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.novel.api.UserLoginController;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.StringUtils;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created on the first sendCode and reused after that, so each later send restarts the same
     * 120-second countdown.
     */
    public CodeCountDownTimer codeTimer;
    public boolean codeCounting;
    /**
     * Defaults to true and is replaced by the "isJump2MainTab" intent extra when one is present.
     */
    public boolean jumpToMainTab = true;
    /**
     * Set once third-party authorization returns data or the captcha login succeeds; onPause and
     * the user-info branch read it.
     */
    public boolean tokenObtained;
    public UserLoginController presenter;
    public ActivityLoginBinding binding;
    public UMShareAPI shareApi;
    //授权登录的回调函数
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.info(className, "onStart:" + platform.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.info(className, "onComplete:");
            // An empty or null map is treated as a failed authorization and only shows a toast.
            if (data != null && !data.isEmpty()) {
                if (SHARE_MEDIA.QQ.getName().equals(platform.getName())) {
                    String gender = data.get("gender"); //获取性别
                    gender = toGenderCode(gender);
                    String openid = data.get("openid");  //获取qq的openid
                    String screenName = data.get("name");  //获取用户名
                    String profileImageURL = data.get("iconurl");  //获取用户头像的URL
                    // Records which platform was used, 3 for QQ here and 2 for WEIXIN below.
                    SpUtils.getInstance().putInt2("i_login_platform", 3);
                    showLoadingDialog();
                    presenter.thirdPartyLogin("qq",
                            openid, screenName, gender, profileImageURL);

                } else if (SHARE_MEDIA.WEIXIN.getName().equals(platform.getName())) {
                    String gender = data.get("gender"); //获取性别
                    gender = toGenderCode(gender);
                    String openid = data.get("openid");  //获取openid
                    String screenName = data.get("name");        //获取用户名
                    String profileImageURL = data.get("iconurl"); //获取用户头像的URL
                    SpUtils.getInstance().putInt2("i_login_platform", 2);
                    showLoadingDialog();
                    presenter.thirdPartyLogin("weixin",
                            openid, screenName, gender, profileImageURL);
                }
                // Set for any non-empty result, whichever branch above ran.
                tokenObtained = true;
            } else {
                showToast("授权失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A null throwable is reported with an empty reason, both in the log and in the toast.
            LogUtils.error(className, "分享失败, 当前分享平台为: " + platform.getName() + ", 失败的原因是: " +
                    (t == null ? "" : t.getMessage()));
            showToast("分享失败,失败的原因是: " + ((t != null) ? t.getMessage() : ""));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.info(className, "onCancel:" + platform.getName());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with the base class's observerId before any request can be sent.
        presenter = new UserLoginController(observerId);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Kept for the install checks and authorization calls in loginWithQq and loginWithWeixin.
        shareApi = UMShareAPI.get(activity);
        // A fresh screen reads the flag too (openLoginForTab), not only a relaunch.
        if (getIntent().hasExtra("isJump2MainTab")) {
            jumpToMainTab = getIntent().getBooleanExtra("isJump2MainTab", true);
        }
        initViews();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a new intent delivered to an already running screen, so the exit behaviour
        // follows the latest caller.
        if (intent != null && intent.hasExtra("isJump2MainTab")) {
            jumpToMainTab = intent.getBooleanExtra("isJump2MainTab", true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SpUtils mSpUtils = SpUtils.getInstance();
        //缓存到本地
        if (mSpUtils.getBoolean(
                "is_login_first_appear", true) && tokenObtained) {
            mSpUtils.putBoolean("is_login_first_appear", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            // Calling onFinish cancels the timer and resets the button, so no further ticks write
            // to the binding after destruction.
            codeTimer.onFinish();
        }
        // Releases the share SDK instance that was fetched in onCreate.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onHttpSuccess(int tag, Object o) {
        super.onHttpSuccess(tag, o);
        switch (tag) {
            case UserLoginController.REQUEST_CAPTCHA:
                if (o instanceof LoginBean) {
                    LoginBean bean = (LoginBean) o;
                    //保存用户登录的token
                    SpUtils.getInstance().putString("s_token", bean.token);
                    showLoadingDialog();
                    //请求用户数据
                    presenter.fetchUser();
                    tokenObtained = true;
                } else {
                    showToast("返回数据错误");
                }
                break;
            case UserLoginController.REQUEST_GET_INFO:
                //请求并保存用户数据成功
                if (o instanceof UserInfoBean) {
                    LogUtils.debugTag(className, "onHttpSuccess isJump2MainTab is: " + jumpToMainTab);
                    UserInfoBean infoBean = (UserInfoBean) o;
                    //保存数据到Application中
                    GlobalApplication.getInstance().saveUserInfo(infoBean);
                    // A user with no sex set is sent to sex selection, and jumpToMainTab is passed
                    // along so that page can continue the same flow.
                    if (null == infoBean.uSex) {
                        //并没有设置性别，弹出设置性别页面
                        ActivityNavigator.openSelectSex(activity, jumpToMainTab);
                    } else {
                        boolean isLoginFirstAppear = SpUtils.getInstance()
                                .getBoolean("is_login_first_appear", true);
                        // For example, jumpToMainTab true with the flag already cleared still
                        // opens tab 1 when this session obtained a token; with jumpToMainTab false
                        // the screen only closes.
                        if (jumpToMainTab && (isLoginFirstAppear || tokenObtained)) {
                            ActivityNavigator.openMainTab(this, 1);
                        }
                    }
                    // The login screen closes in both branches, whether or not another screen was
                    // opened.
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onHttpException(int tag, int errCode, String msg, String detailMsg) {
        // Any loading dialog started by login or by the auth callback is dismissed before the
        // tag-specific handling.
        dismissLoadingDialog();
        switch (tag) {
            case UserLoginController.REQUEST_CAPTCHA:
                showToast(msg);
                break;
            case UserLoginController.REQUEST_SEND_SMS_CODE:
                showToast(msg);
                if (codeTimer != null) {
                    // On a failed SMS request the countdown is stopped, so the user can request a
                    // code again at once.
                    codeTimer.onFinish();
                }
                break;
            default:
                break;
        }
        return false;
    }

    public final void initViews() {
        binding.headView.setLeftButtonListener(this);
        binding.buttonLogin.setOnClickListener(this);
        binding.textAgreement.setOnClickListener(this);
        binding.imageClose.setOnClickListener(this);
        binding.imageBack.setOnClickListener(this);
        // The agreement tip text hands back the clicked fragment. Only the two bracketed titles
        // open a local asset page, and any other text does nothing.
        binding.checkStyleAgreement.setBookTitleText(
                getString(R.string.member_login_agreement_tip), (view, content) -> {
                    if (content.equals("《用户协议》")) {
                        ActivityNavigator.openWeb(
                                activity, "用户协议", "file:///android_asset/userAgreement.html");
                    } else if (content.equals("《隐私协议》")) {
                        ActivityNavigator.openWeb(
                                activity, "隐私协议", "file:///android_asset/privacyAgreement.html");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_agreement:
                // The text_agreement view serves as the send-code button; its label shows the
                // countdown.
                sendCode();
                break;
            case R.id.button_login:
                //登录
                login();
                break;
            case 273:
                //标题栏左侧按钮
                if (SpUtils.getInstance().getBoolean("is_login_first_appear", true) && jumpToMainTab) {
                    ActivityNavigator.openMainTab(this, 1);
                }
                finish();
                break;
            case R.id.image_back:
                //微信登录
                loginWithWeixin();
                break;
            case R.id.image_close:
                //QQ登录
                loginWithQq();
                break;
        }
    }

    public final void sendCode() {
        String phone = binding.inputPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (!StringUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The button is disabled before the request, and the timer's onFinish re-enables it.
        setCodeButtonEnabled(false);
        // 启动倒计时
        if (codeTimer == null) {
            // Sets a 120 000 ms duration with 1 000 ms ticks.
            codeTimer = new CodeCountDownTimer(120 * 1000, 1 * 1000);
        }
        codeTimer.start();
        presenter.sendSmsCode(phone);
    }

    public final void login() {
        String phone = binding.inputPhone.getText().toString().trim();
        String lot = binding.inputCode.getText().toString().trim();
        String ivt = binding.inputPassword.getText().toString().trim();
        // Stays 0 when the invite field is blank, and that value is what gets sent.
        int inviteCode = 0;
        // Checks run in order: phone present, phone format, code present, code format, code length
        // of at least 6, optional invite code, and the agreement box. The first failure shows its
        // toast and stops.
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (!StringUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        } else if (StringUtils.isEmpty(lot)) {
            showToast("请输入验证码");
            return;
        }
        //判断验证码格式
        if (!StringUtils.isValidCode(lot)) {
            showToast("验证码格式不正确");
            return;
        }
        //判断验证码长度
        if (lot.length() < 6) {
            showToast("验证码长度不能少于6位");
            return;
        }
        //判断邀请码
        if (!StringUtils.isEmpty(ivt)) {
            // An invite code needs at least 4 characters and must parse as an int. For example,
            // "12ab" passes the length check but fails parsing.
            if (ivt.length() < 4) {
                showToast(getString(R.string.error_4_bit_Code));
                return;
            } else {
                try {
                    inviteCode = Integer.parseInt(ivt);
                } catch (NumberFormatException e) {
                    showToast("邀请码格式不正确");
                    return;
                }
            }
        }
        if (!binding.checkStyleAgreement.isChecked()) {
            showToast("请勾选用户登录协议");
            return;
        }
        //请求
        showLoadingDialog();
        // The reply arrives in onHttpSuccess under REQUEST_CAPTCHA, or in onHttpException on
        // failure.
        presenter.requestCaptcha(phone, lot, inviteCode);
    }

    public final void loginWithQq() {
        //判断是否安装了QQ
        if (shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            //开始授权登录
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else {
            showToast("没有发现qq软件，请先安装qq");
        }
    }

    public final void loginWithWeixin() {
        //判断是否安装了微信
        if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            //开始授权登录
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            showToast("没有发现微信软件，请先安装微信");
        }
    }

    /**
     * Maps a gender to "0" or "1". "男" and "0" give "0", and "女" or any other value gives "1", so
     * "2" becomes "1". The gender must be non-null, because equals is called on it.
     */
    public final String toGenderCode(String gender) {
        if (gender.equals("男")) {
            gender = String.valueOf(0);
        } else if (gender.equals("女")) {
            gender = String.valueOf(1);
        } else if (gender.equals("0")) {
            gender = String.valueOf(0);
        } else {
            gender = String.valueOf(1);
        }
        return gender;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish an authorization started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // cancel() makes onFinish safe to call directly, as onDestroy and onHttpException do,
            // and it also stops a timer that is still running.
            this.cancel();
            codeCounting = false;
            binding.textAgreement.setText(R.string.edit_get_verification_code);
            setCodeButtonEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left. For example, 119 500 ms displays "重发(119s)".
            binding.textAgreement.setText("重发(" + millisUntilFinished / 1000 + "s)");
            codeCounting = true;
        }
    }

    /**
     * Both clickable and enabled are toggled together on the send-code view.
     */
    public final void setCodeButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.textAgreement.setClickable(true);
            binding.textAgreement.setEnabled(true);
        } else {
            binding.textAgreement.setClickable(false);
            binding.textAgreement.setEnabled(false);
        }
    }
}
