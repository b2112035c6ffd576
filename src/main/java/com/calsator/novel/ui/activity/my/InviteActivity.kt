/*
 * Shows the user's invite totals and lets the user share an invite code and link. onCreate sets
 * the static labels and a highlighted summary with zero values, then sends two requests whose
 * replies arrive in onHttpSuccess. The 10002 reply stores the code and link, and the 10003 reply
 * fills the totals and rebuilds the summary. Both share paths read the stored code and link only
 * when they are used. Share outcomes come back through shareListener, and UMShareAPI is fed
 * onActivityResult and released in onDestroy.
 */
package com.calsator.novel.ui.activity.my

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calsator.novel.R
import com.calsator.novel.base.BaseActivity
import com.calsator.novel.databinding.ActivityInviteBinding
import com.calsator.novel.model.bean.InviteCodeGenerateBean
import com.calsator.novel.model.bean.InviteSumBean
import com.calsator.novel.model.bean.ShareBean
import com.calsator.novel.utils.ext.clickEnable
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.novel.api.InviteController
import app.util.BottomSheetDialogUtils
import app.util.LogUtils
import app.novel.core.util.share.ShareUtils

/**
 * desc: 显示邀请码和邀请好友数
 */
class InviteActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityInviteBinding
    /**
     * Both stay null until a 10002 reply arrives; shareInviteText and the share dialog each handle
     * the null case.
     */
    private var inviteCode: String? = null
    private var inviteLink: String? = null
    private lateinit var mInviteController: InviteController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invite)
        mInviteController = InviteController(observerId)
        initViews()
        bindClickListeners()
        // The two requests are sent back to back, so their replies may arrive in either order;
        // each reply updates separate state.
        mInviteController.createInviteIcon()
        mInviteController.getInviteSum()
    }

    /**
     * Releases the UMShareAPI instance obtained for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    override fun onHttpSuccess(requestId: Int, data: Any?) {
        super.onHttpSuccess(requestId, data)
        LogUtils.info(className, data.toString())
        when(requestId){
            10002 ->{
                // Null or non-matching data is ignored, which leaves any earlier code and link in
                // place.
                if (!(data == null || data !is InviteCodeGenerateBean)) {
                    inviteCode = data.inviteCode
                    inviteLink = data.link
                }
            }
            10003 ->{
                if (!(data == null || data !is InviteSumBean)) {
                    // A null sum or a null curr skips only its own part of the update.
                    data.sum?.let {
                        mBinding.includeSecond.includeArrangeVerticalTitle.text =
                            it.sumNum.toString()
                        mBinding.includeFirst.includeArrangeVerticalTitle.text = it.num.toString()

                    }
                    data.curr?.let {
                        val spanText = SpannableStringBuilder()
                        val text = String.format(
                            activity.resources.getString(R.string.invite_condition_),
                            it.num,
                            it.sumNum
                        )
                        mBinding.activityInviteSumUpTv.text = text
                        spanText.append(text)
                        //改变部分文字的颜色
                        spanText.setSpan(
                            ForegroundColorSpan(activity.resources.getColor(R.color.color_blue_635EB7)),
                            5,
                            (5 + it.num.toString().length),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The spans start at fixed offsets 5 and 14 of the formatted text and are
                        // as long as each number has digits; with num 3 and sumNum 120 they colour
                        // [5,6) and [14,17).
                        spanText.setSpan(
                            ForegroundColorSpan(activity.resources.getColor(R.color.color_blue_635EB7)),
                            14,
                            (14 + it.sumNum.toString().length),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        mBinding.activityInviteSumUpTv.text = spanText
                    }
                }
            }
        }
    }

    /**
     * The server message is shown only when the base class has not already handled the error.
     */
    override fun onHttpException(requestId: Int, code: Int, errMsg: String?, subCode: String?): Boolean {
        if (super.onHttpException(requestId, code, errMsg, subCode)) return true
        showToast(errMsg)
        return false
    }

    override fun onClick(v: View?) {
        // Clicks are ignored when the view is null or when clickEnable() returns false.
        if (v == null || !v.clickEnable()) return
        // Only ivShare and btnInvite are acted on: ivShare opens the platform picker and btnInvite
        // opens the invite-link dialog.
        when(v.id){
            R.id.ivShare -> {
                //分享的样式
                showSharePlatforms()
            }
            R.id.btnInvite -> {
                shareInviteText()
            }
        }
    }

    /**
     * desc: 绑定点击监听
     */
    private fun bindClickListeners(){
        mBinding.relativeSecond.setOnClickListener(this)
        mBinding.relativeFirst.setOnClickListener(this)
    }

    /**
     * desc: 初始化View
     */
    private fun initViews(){
        // Fixed captions for the two counters; the 10003 reply fills their numbers.
        mBinding.includeSecond.includeArrangeVerticalContent.text=
            resources.getString(R.string.invite_friends_sum)
        mBinding.includeFirst.includeArrangeVerticalContent.text =
            resources.getString(R.string.reward_sum)
        // Same highlighting as the 10003 branch, for the zero placeholders: each 0 is one
        // character, so the ranges are [5,6) and [14,15).
        val spanText = SpannableStringBuilder()
        val text = String.format(
            activity.resources.getString(R.string.invite_condition_),
            0,
            0
        )
        mBinding.activityInviteSumUpTv.text = text
        spanText.append (text)
        //改变部分文字的颜色
        spanText.setSpan(
            ForegroundColorSpan(activity.resources.getColor(R.color.color_blue_635EB7)),
            5,
            6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanText.setSpan(
            ForegroundColorSpan(activity.resources.getColor(R.color.color_blue_635EB7)),
            14,
            15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.activityInviteSumUpTv.text = spanText
    }




    /**
     * desc: 分享的方式
     */
    private fun shareInviteText() {
        // The list always holds two entries, code first and link second; a missing value is passed
        // as an empty string.
        val inviteMessage = ArrayList<String>()
        inviteMessage.add(inviteCode ?: "")
        inviteMessage.add(inviteLink ?: "")
        BottomSheetDialogUtils.getInstance().showInviteLinkDialog(this, inviteMessage)
    }

    /**
     * desc: 分享的方式
     */
    private fun showSharePlatforms() {
        // The dialog lists the platforms in this order, and the selected position indexes back
        // into this list.
        val sharePlatformBeans = ArrayList<Any>()
        sharePlatformBeans.add(
            ShareBean(
                SHARE_MEDIA.QQ, R.drawable.svg_share_qq,
                resources.getString(R.string.qq)
            )
        )
        sharePlatformBeans.add(
            ShareBean(
                SHARE_MEDIA.QZONE, R.drawable.svg_share_zone,
                resources.getString(R.string.qzone)
            )
        )
        sharePlatformBeans.add(
            ShareBean(
                SHARE_MEDIA.WEIXIN, R.drawable.svg_share_wechat_friend,
                resources.getString(R.string.wechat_friends)
            )
        )
        sharePlatformBeans.add(
            ShareBean(
                SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.svg_share_wechat_circle,
                resources.getString(R.string.wechat_moments)
            )
        )
        BottomSheetDialogUtils.getInstance().showShareDialog(this, sharePlatformBeans,
            object : BottomSheetDialogUtils.ItemSelectListener<Any> {
                override fun onItemSelected(list: List<Any>, position: Int) {
                    // Copied to a local val so the null check still holds when share reads it; a
                    // platform picked before any 10002 reply gets the failure toast.
                    val link = inviteLink
                    if (link != null) {
                        ShareUtils.share(
                            this@InviteActivity,
                            (list[position] as ShareBean).platform, link, shareListener
                        )
                    } else {
                        showToast(resources.getString(R.string.share_failed_net_exception))
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * desc: 友盟分享的回调
     */
    private val shareListener = object :UMShareListener{
        // Each outcome only shows a toast; onError also logs the platform name and the throwable
        // message.
        override fun onResult(platform: SHARE_MEDIA) {
            showToast("分享成功")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showToast("分享取消了")
        }

        override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
            LogUtils.error(
                className,
                "分享失败, 当前分享平台为: ${platform.getName()}, 失败的原因是: ${throwable.message}"
            )
            showToast("分享失败,失败的原因是: $throwable")
        }

        // The start of a share is only logged at debug level.
        override fun onStart(platform: SHARE_MEDIA) {
            LogUtils.debug("开始分享，分享的平台是：$platform")
        }

    }
}
