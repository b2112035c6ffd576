/*
 * Base activity that ties each screen to the shared HTTP observer and to app-wide services.
 * onCreate registers the activity with HttpObservable under observerId, and onDestroy unregisters
 * it, so callbacks stop once the screen is gone. onResume and onPause report the session to
 * analytics. HTTP callbacks close the loading dialog, and a token-invalid error code logs the user
 * out and opens login. In onStart, a layout that holds a HeadView gets its left button wired to
 * finish().
 */
package com.calsator.novel.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.enumtype.ResultCodeEnum;
import com.calsator.novel.http.HttpObservable;
import com.calsator.novel.http.HttpObserver;
import com.calsator.novel.ui.dialog.ProgressLoadingDialog;
import com.calsator.novel.ui.widget.HeadView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import app.util.ActivityNavigator;

public class BaseActivity extends AppCompatActivity implements HttpObserver {

    public HeadView headView;

    public Activity activity;

    public final String className = getClass().getSimpleName();

    public ProgressLoadingDialog loadingDialog;

    /**
     * Math.round(100.0f) is always 100, so a class named ReadActivity created at 123 ms gets the
     * key "ReadActivity123100". The same key is passed to unregisterObserver in onDestroy.
     */
    public final String observerId = className + System.currentTimeMillis() + Math.round(100.0f);

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Exceptions from dismiss are printed and swallowed, so a failed dismiss does not take
            // the screen down.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @return 布局中是否包含HeadView
     */
    public final boolean initHeadView() {
        View view = findViewById(R.id.activity_head_view);
        if (view instanceof HeadView) {
            headView = (HeadView) view;
            return true;
        }
        return false;
    }

    /**
     * The dialog is built once, made non-cancelable, and reused. The isVisible() check keeps a
     * second show from starting while it is already up.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressLoadingDialog();
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isVisible()) {
            loadingDialog.showDialog(getSupportFragmentManager());
        }
    }

    public void showToastRes(int strRes) {
        Toast.makeText(this, getString(strRes), Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = BaseActivity.this;
        PushAgent.getInstance(activity).onAppStart();
        HttpObservable.getInstance().registerObserver(observerId, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpObservable.getInstance().unregisterObserver(observerId);
    }

    @Override
    public void onHttpSuccess(int requestId, Object data) {
        dismissLoadingDialog();
    }

    @Override
    public boolean onHttpException(int requestId, int code, String msg, String data) {
        dismissLoadingDialog();
        if (code == ResultCodeEnum.CODE_TOKEN_INVALID.getCode()) {
            showToast(msg);
            GlobalApplication.getInstance().logout(activity);
            ActivityNavigator.openLogin(activity);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 布局包含HeadView时，左侧按钮关闭页面
        if (initHeadView()) {
            // This runs on every onStart, so the listener is set again each time the activity
            // comes back into view.
            headView.setLeftButtonListener(v -> finish());
        }
    }
}
