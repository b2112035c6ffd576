/*
 * Holds typed references to a screen made of a HeadView, five ItemView rows and a TextView. The
 * constructor stores each one after setting up the base class.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.ui.widget.ItemView;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final ItemView mCleanTextView;

    @NonNull
    public final ItemView mPrivacyAgreementLayout;

    @NonNull
    public final ItemView mPrivacyPolicyLayout;

    @NonNull
    public final ItemView mUserAgreementLayout;

    @NonNull
    public final ItemView loginOut;

    @NonNull
    public final TextView activitySettingVersion;

    @NonNull
    public final HeadView headView;

    /**
     * Five parameters share the ItemView type, so the order here must match what the Impl subclass
     * passes. Otherwise rows are silently mis-assigned. loginOut comes last, although it is
     * declared before activitySettingVersion.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemView mCleanTextView, ItemView mPrivacyAgreementLayout, ItemView mPrivacyPolicyLayout, ItemView mUserAgreementLayout, TextView activitySettingVersion, HeadView headView, ItemView loginOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCleanTextView = mCleanTextView;
        this.mPrivacyAgreementLayout = mPrivacyAgreementLayout;
        this.mPrivacyPolicyLayout = mPrivacyPolicyLayout;
        this.mUserAgreementLayout = mUserAgreementLayout;
        this.activitySettingVersion = activitySettingVersion;
        this.headView = headView;
        this.loginOut = loginOut;
    }

}
