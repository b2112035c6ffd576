/*
 * Settings screen that shows the app version, shows or hides the logout row by login state, and
 * routes taps to an update check, three bundled HTML documents and logout. onCreate binds the
 * layout, fills the version label and then attaches listeners, so mBinding is set before any click
 * handler reads it. An update check goes through ApkUpdateController, and its answer arrives in
 * onHttpSuccess under request code 10001. There the installed versionCode is compared with the
 * server version, and if it is older, AppUpdateService is started with the download URL as the
 * "url" extra.
 */
package com.calsator.novel.ui.activity.my

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.novel.api.ApkUpdateController
import app.util.ActivityNavigator

import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.base.BaseActivity
import com.calsator.novel.base.BaseApplication
import com.calsator.novel.databinding.ActivitySettingBinding
import com.calsator.novel.model.bean.ApkUpdateBean
import com.calsator.novel.service.AppUpdateService
import com.calsator.novel.utils.ext.clickEnable
import com.calsator.novel.utils.ext.continuousClick

class SettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivitySettingBinding

    /**
     * Created lazily, on the first checkUpdate call, with this activity's observerId.
     */
    private val mUpdateController: ApkUpdateController by lazy { ApkUpdateController(observerId) }

    override fun onClick(view: View?) {
        // Returns early for a null view or when clickEnable() is false, before any action runs.
        if (null == view || !view.clickEnable()) {
            return
        }
        when (view.id) {
            // The mCleanTextView tap runs the version check.
            R.id.mCleanTextView -> checkUpdate()
            R.id.mPrivacyPolicyLayout -> {
                ActivityNavigator.openWeb(
                    this,
                    resources.getString(R.string.copyright_notice),
                    "file:///android_asset/copyrightNotice.html"
                )
            }
            R.id.mPrivacyAgreementLayout -> {
                ActivityNavigator.openWeb(
                    this,
                    resources.getString(R.string.privacy_agreement),
                    "file:///android_asset/privacyAgreement.html"
                )
            }
            R.id.mUserAgreementLayout -> {
                ActivityNavigator.openWeb(
                    this,
                    resources.getString(R.string.user_agreement),
                    "file:///android_asset/userAgreement.html"
                )
            }
            R.id.mLoginOutTextView -> {
                //退出登录
                GlobalApplication.getInstance().logout(this)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        refreshVersionInfo()
        bindListeners()
    }

    /**
     * HTTP请求异常
     */
    override fun onHttpException(requestCode: Int, errorCode: Int, msg: String?, extra: String?) =
        if (super.onHttpException(requestCode, errorCode, msg, extra)) {
            true
        } else {
            showToast(msg)
            false
        }

    /**
     * HTTP请求成功的处理
     */
    override fun onHttpSuccess(requestCode: Int, data: Any?) {
        super.onHttpSuccess(requestCode, data)
        when (requestCode) {
            10001 -> {
                val updateBean = data as? ApkUpdateBean
                updateBean?.let {
                    try {
                        val info = packageManager.getPackageInfo(packageName, 0)
                        val versionName = info.versionName
                        val versionCode = info.versionCode
                        // Example: installed versionCode 12 against server version 13 starts the
                        // download service, while 13 against 13 shows the already-latest toast. A
                        // null downloadUrl skips the download without a message, and a null or
                        // non-ApkUpdateBean result does nothing.
                        if (versionCode < it.version) {
                            val downloadUrl = it.downloadUrl
                            downloadUrl?.let { url ->
                                showToast("apk正在后台下载，请耐心等待~")
                                val intent = Intent(activity, AppUpdateService::class.java)
                                intent.putExtra("url", url)
                                activity.startService(intent)
                            }
                        } else {
                            showToast("目前是最新版本~")
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun refreshVersionInfo() {
        val application = GlobalApplication.getInstance()
        // The logout row is visible only for a logged-in user, and the state is read once, when
        // the screen is created.
        if (application.isLoggedIn()) {
            mBinding.loginOut.visibility = View.VISIBLE
        } else {
            mBinding.loginOut.visibility = View.GONE
        }
        val info = packageManager.getPackageInfo(packageName, 0)
        val versionName = info.versionName
        val versionCode = info.versionCode
        // The label is filled by passing versionName through the version_ format string.
        mBinding.activitySettingVersion.text =
            String.format(resources.getString(R.string.version_, versionName))
    }

    private fun bindListeners() {
        mBinding.mCleanTextView.setOnClickListener(this)
        mBinding.mPrivacyPolicyLayout.setOnClickListener(this)
        mBinding.mPrivacyAgreementLayout.setOnClickListener(this)
        mBinding.mUserAgreementLayout.setOnClickListener(this)
        mBinding.loginOut.setOnClickListener(this)
        mBinding.activitySettingVersion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The channel toast appears only when continuousClick reports true for the
                // version label.
                if (mBinding.activitySettingVersion.continuousClick()) {
                    showToast("当前渠道名为： ${BaseApplication.channel}")
                }
            }
        })
    }

    private fun checkUpdate() {
        mUpdateController.checkApkVersion()
    }
}
