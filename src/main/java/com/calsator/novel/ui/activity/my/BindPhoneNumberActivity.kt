/*
 * Lets the user bind a phone number by verifying an SMS code. Sending a code validates the phone,
 * disables the send button, starts a two-minute countdown and asks UserPhoneController for an SMS.
 * Submitting validates the phone and the code, shows a loading dialog and calls bindPhone. Results
 * return through onHttpSuccess and onHttpException: result 10002 writes the phone into the stored
 * user info, sets RESULT_OK and finishes. The countdown timer owns the send button's state,
 * showing the remaining seconds on each tick and re-enabling the button in onFinish.
 */
package com.calsator.novel.ui.activity.my

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import app.novel.api.UserPhoneController
import app.util.StringUtils
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.base.BaseActivity
import com.calsator.novel.databinding.ActivityBindPhoneBinding
import com.calsator.novel.utils.ext.checkBlank
import com.calsator.novel.utils.ext.clickEnable

/**
 * 绑定手机页面
 */
class BindPhoneNumberActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * 2 * 60 * 1000 = 120000 ms; with a 1000 ms interval the label updates about once a
         * second.
         */
        const val MAX_TIME: Long = 2 * 60 * 1000
    }

    lateinit var binding: ActivityBindPhoneBinding
    /**
     * Created lazily, so observerId is read on first use, and requests are tied to this activity's
     * observer id.
     */
    private val controller by lazy { UserPhoneController(observerId) }
    /**
     * Set to true on the first tick and back to false in onFinish.
     */
    private var countingDown = false//倒计时中
    private val downTimer by lazy { VerifyCodeTimer(MAX_TIME, 1000) }

    // 界面控件点击回调
    override fun onClick(v: View?) {
        // Null views, and views for which clickEnable() is false, are ignored.
        if (v == null || !v.clickEnable()) return
        when (v.id) {
            R.id.sendCodeText -> {
                requestVerifyCode()
            }
            R.id.loginButton -> {
                submitBind()
            }
        }
    }

    // 第一步就是执行本方法.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone)
        bindClickListeners()
    }

    // 销毁
    override fun onDestroy() {
        super.onDestroy()
        // Calling onFinish directly cancels the timer and resets the button, so no ticks reach the
        // views after destroy.
        downTimer.onFinish()
    }

    // 网络请求异常
    override fun onHttpException(code: Int, subCode: Int, msg: String, detail: String?): Boolean {
        // When the base class reports the error as handled, this method stops there; otherwise it
        // closes the dialog, shows the message and returns false.
        if (super.onHttpException(code, subCode, msg, detail)) return true
        dismissLoadingDialog()
        showToast(msg)
        return false
    }

    // 成功返回网络数据
    override fun onHttpSuccess(what: Int, obj: Any?) {
        super.onHttpSuccess(what, obj)
        when (what) {
            10002 -> {// 修改bean里面的手机号
                // The phone is read from the field again when the response arrives, so the value
                // saved is the field's current text.
                val phone = binding.activityBindPhoneEtMobile.text.toString()
                val userInfo = GlobalApplication.getInstance().userInfo
                // Throws IllegalArgumentException when there is no stored user info.
                requireNotNull(userInfo) { "The UserInfoBean is null!" }
                userInfo.uPhone = phone
                GlobalApplication.getInstance().saveUserInfo(userInfo)
                dismissLoadingDialog()
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // 提交绑定
    private fun submitBind() {
        val phone = binding.activityBindPhoneEtMobile.text.toString()
        val code = binding.activityBindPhoneEtSms.text.toString()
        // Blank input is rejected first, then the format is checked, and the same order applies to
        // the code below.
        val phoneEt = binding.activityBindPhoneEtMobile.checkBlank(
            resources.getString(R.string.input_phone_number_please)
        )
        // A null result means checkBlank has already shown the toast.
        phoneEt ?: return
        if (!StringUtils.isPhoneNumber(phone)) {
            showToastRes(R.string.error_phone)
            return
        }
        val codeEt = binding.activityBindPhoneEtSms.checkBlank(resources.getString(R.string.input_validation_code_please))
        codeEt ?: return
        if (!StringUtils.isVerifyCode(code)) {
            showToastRes(R.string.error_verify_code)
            return
        }
        // The dialog stays up until onHttpSuccess or onHttpException dismisses it.
        showLoadingDialog()
        controller.bindPhone(phone, code)
    }

    // 点击事件
    private fun bindClickListeners() {
        binding.activityBindPhoneSendVerifyCode.setOnClickListener(this)
        binding.loginButton.setOnClickListener(this)
    }

    // 申请验证码
    private fun requestVerifyCode() {
        val phone = binding.activityBindPhoneEtMobile.text.toString()
        val phoneEt = binding.activityBindPhoneEtMobile.checkBlank(
            activity.resources.getString(R.string.input_phone_number_please)
        )
        phoneEt ?: return
        if (!StringUtils.isPhoneNumber(phone)) {
            showToastRes(R.string.error_phone)
            return
        }
        // The button is disabled before the countdown starts and only onFinish re-enables it; a
        // failed sendSmsCode does not reset the timer, so the button stays disabled until the
        // countdown ends.
        setSendButtonState(false)
        downTimer.start()
        controller.sendSmsCode(phone)
    }

    // 设置按钮状态
    private fun setSendButtonState(enable: Boolean) {
        if (enable) {
            binding.activityBindPhoneSendVerifyCode.isClickable = true
            binding.activityBindPhoneSendVerifyCode.isEnabled = true
        } else {
            binding.activityBindPhoneSendVerifyCode.isClickable = false
            binding.activityBindPhoneSendVerifyCode.isEnabled = false
        }
    }

    // 内部类 计时器
    private inner class VerifyCodeTimer constructor(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        // 结束
        override fun onFinish() {
            // Cancelling first allows onFinish to be called manually, as onDestroy does.
            cancel()
            countingDown = false
            binding.activityBindPhoneSendVerifyCode.setText(R.string.get_verify_code)
            setSendButtonState(true)
        }

        // 每秒刷新倒计时
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the value: 119500 ms left shows 119s.
            binding.activityBindPhoneSendVerifyCode.text = "重发(" + millisUntilFinished / 1000 + "s)"
            countingDown = true
        }
    }
}
