/*
 * Builds the data-bound "my" page. When logged in it shows the user's header and avatar; when not,
 * it shows a login prompt. Item clicks are routed to other screens. onResume, and onHiddenChanged
 * when the page is shown, call refreshLoginState and, for a logged-in user, ask the
 * UserLoginController to fetch the user. The result arrives in onHttpSuccess, is saved to
 * GlobalApplication and triggers another refresh. The binding survives view recreation, while the
 * controller, avatar options and click listeners are rebuilt on each onCreateView.
 */
package com.calsator.novel.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.databinding.FragmentMyBinding;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.novel.api.UserLoginController;
import app.util.ActivityNavigator;
import app.util.DeviceInfo;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.imgloaderlib.ImageOptions;

import engine.kit.common.tools.AppInfoUtils;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and reused across later onCreateView calls.
     */
    public FragmentMyBinding binding;
    /**
     * Stays false until the first inflation, so onHiddenChanged does nothing before a view exists.
     */
    public boolean bindingCreated;
    public UserLoginController accountHelper;
    /**
     * Filled lazily by refreshLoginState and then kept; it is null until the first refresh.
     */
    public String clientInfo;
    public ImageOptions avatarOptions;

    /**
     * 获取客户端信息 clientInfo=客户端信息&clientVersion=客户端版本号&os=操作系统平台&osVersion=系统版本号
     * &netType=网络类型&imei=设备编号&customInfo=OAID
     */
    public final String buildClientInfo() {
        // Device fields are joined into one comma-separated value, which becomes the clientInfo
        // parameter of the string below; every value is concatenated as it is, without encoding.
        String clientInfo = "model: " + Build.MODEL + ", brand: " + Build.BRAND
                + ", manufacture: " + Build.MANUFACTURER + ", Mac: " + DeviceInfo.getMacAddress(context)
                + ", UA: " + DeviceInfo.getUserAgent(context) + ", operatorName: " + NetworkUtils.getOperatorName(context)
                + ", sdkVersion: " + Build.VERSION.SDK_INT;
        // If no "s_oaid" value is stored, string concatenation writes the text null for
        // customInfo.
        return "clientInfo=" + clientInfo + "&clientVersion=" + AppInfoUtils.getVersionName(context) + "&os=Android&osVersion="
                + Build.VERSION.RELEASE + "&netType=" + NetworkUtils.getNetworkType(context)
                + "&imei=" + DeviceInfo.getDeviceId(context) + "&customInfo=" + SpUtils.getInstance().getString("s_oaid", null);
    }

    /**
     * Every view registered here routes to this fragment's onClick, which tells them apart by view
     * id.
     */
    public final void bindClickListeners() {
        binding.itemFirst.setOnClickListener(this);
        binding.itemThird.setOnClickListener(this);
        binding.itemFourth.setOnClickListener(this);
        binding.itemSecond.setOnClickListener(this);
        binding.itemFifth.setOnClickListener(this);
        binding.arrowIcon.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.infoText.setOnClickListener(this);
    }

    public final void initLoaders() {
        // Recreated on every onCreateView; it must exist before onResume or onHiddenChanged calls
        // fetchUser.
        accountHelper = new UserLoginController(observerId);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        // Placeholder and error images for the avatar load in refreshLoginState.
        builder.setLoadingImage(2131231063);
        builder.setErrorImage(2131231027);
        avatarOptions = builder.build();
    }

    public final void refreshLoginState() {
        if (GlobalApplication.getInstance().isLoggedIn()) {
            // If the user is logged in but no user info is saved, the header is still shown, but
            // the bound data and the avatar keep their previous values.
            if (GlobalApplication.getInstance().getUserInfo() != null) {
                binding.setUserInfo(GlobalApplication.getInstance().getUserInfo());
                ImageLoaderFactory.getInstance().loadImage(binding.getUserInfo().uIcon, binding.avatarView, avatarOptions);
            }
            binding.infoText.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.infoText.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            // Logged out: the avatar is reset to the same drawable used as the error image, and
            // the first item's label is replaced with a fixed string.
            binding.avatarView.setImageResource(2131231027);
            binding.itemFirst.setLeftText(getResources().getString(2131624131));
        }
        // isEmpty covers both null and "", so the client info is built on the first refresh only.
        if (TextUtils.isEmpty(clientInfo)) {
            clientInfo = buildClientInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every item is dropped when clickEnable returns false, before any dispatch.
        if (!KtExtendUtilsKt.getClickEnable(v)) return;
        // Login-gated cases show a toast and return without navigating. One case opens the profile
        // when logged in and the login screen otherwise. Ids not listed are ignored.
        switch (id) {
            case 2131296580:
                if (!GlobalApplication.getInstance().isLoggedIn()) {
                    showToast(getResources().getString(2131624115));
                    return;
                }
                ActivityNavigator.openCoinDetail(getContext());
                break;
            case 2131296581:
                ActivityNavigator.openDownloadList(context);
                break;
            case 2131296582:
                // clientInfo is handed to the web page as its parameter; before the first
                // refreshLoginState it is still null.
                ActivityNavigator.openWebWithParam(context, getResources().getString(2131624072), "https://support.qq.com/product/YOUR_PRODUCT_ID", clientInfo);
                break;
            case 2131296585:
                if (!GlobalApplication.getInstance().isLoggedIn()) {
                    showToast(getResources().getString(2131624115));
                    return;
                }
                ActivityNavigator.openInvite(context);
                break;
            case 2131296586:
                ActivityNavigator.openLogin(context);
                break;
            case 2131296589:
                if (!GlobalApplication.getInstance().isLoggedIn()) {
                    showToast(getResources().getString(2131624115));
                    return;
                }
                ActivityNavigator.openReadingRecord(getContext());
                break;
            case 2131296590:
                if (GlobalApplication.getInstance().isLoggedIn()) {
                    ActivityNavigator.openMyProfile(getContext());
                } else {
                    ActivityNavigator.openLogin(getContext());
                }
                break;
            case 2131296591:
                ActivityNavigator.openSettings(getContext());
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
            bindingCreated = true;
        }
        // A View can have only one parent, so the reused root is detached from its old container
        // before the framework adds it to the new one; otherwise adding it throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        initLoaders();
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!bindingCreated) return;
        // Only becoming visible while attached refreshes the page; hiding does nothing.
        if (!hidden && isAdded()) {
            LogUtils.debugTag(className, "onHiddenChanged------------------------------------------------------");
            refreshLoginState();
            // A logged-out user gets the refreshed prompt but no network request.
            if (!GlobalApplication.getInstance().isLoggedIn()) return;
            accountHelper.fetchUser();
        }
    }

    @Override
    public boolean onHttpException(int reqType, int status, String statusDetail, String url) {
        // Returns true only when the base class reports the error as handled; otherwise it returns
        // false.
        if (super.onHttpException(reqType, status, statusDetail, url)) return true;
        return false;
    }

    @Override
    public void onHttpSuccess(int reqType, Object result) {
        super.onHttpSuccess(reqType, result);
        switch (reqType) {
            case UserLoginController.REQUEST_GET_INFO:
                // A result that is not a UserInfoBean, null included, finishes the hosting
                // activity instead of refreshing.
                if (!(result instanceof UserInfoBean)) {
                    finishActivity();
                    return;
                }
                UserInfoBean userBean = (UserInfoBean) result;
                // 保存用户信息
                GlobalApplication.getInstance().saveUserInfo(userBean);
                LogUtils.debugTag(className, "获取用户信息成功!");
                // Runs after saving, so refreshLoginState reads the new info from
                // GlobalApplication and rebinds the header.
                refreshLoginState();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same refresh-and-fetch path as onHiddenChanged, skipped while hidden so a hidden page
        // makes no user request.
        if (!isHidden() && isAdded()) {
            LogUtils.debugTag(className, "onResume------------------------------------------------------");
            refreshLoginState();
            if (!GlobalApplication.getInstance().isLoggedIn()) return;
            accountHelper.fetchUser();
        }
    }

}
