package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.calsator.libs.open.QYSplashAd;
import com.calsator.libs.open.QYSplashListener;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityWelcomeBinding;

import app.config.ChannelConfig;
import app.util.ActivityNavigator;
import app.util.SpUtils;

/**
 * The launcher: shows the splash ad, then returns to the screen left in the background, opens the
 * first-run guide, or the main screen.
 */
public class WelcomeActivity extends BaseActivity implements QYSplashListener {
    public ActivityWelcomeBinding binding;
    public QYSplashAd splashAd;
    public boolean isJustFromBack2Front;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        isJustFromBack2Front = getIntent().getBooleanExtra("isJustFromBack2Front", false);
        splashAd = new QYSplashAd(this, binding.splashContainer, ChannelConfig.splashCode, ChannelConfig.splashKey, this);
    }

    public void goNext() {
        if (isFinishing()) {
            return;
        }
        if (!isJustFromBack2Front) {
            if (SpUtils.getInstance().getBoolean("is_login_first_appear", true)) {
                startActivity(new Intent(this, FlashActivity.class));
            } else {
                ActivityNavigator.openMain(this);
            }
        }
        finish();
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdDismissed() {
        goNext();
    }

    @Override
    public void onAdError(int code, String msg) {
        goNext();
    }

    @Override
    public void onResume() {
        super.onResume();
        splashAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        splashAd.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        splashAd.onDestroy();
    }
}
