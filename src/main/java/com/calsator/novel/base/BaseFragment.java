/*
 * Base fragment that stays registered with HttpObservable under observerId from onCreate to
 * onDestroy. It handles token-invalid errors by logging out and opening login. context is the host
 * captured in onAttach and backs toasts and navigation. onHttpSuccess does nothing here, so a
 * subclass that shows loadingDialog must dismiss it itself on success.
 */
package com.calsator.novel.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.enumtype.ResultCodeEnum;
import com.calsator.novel.http.HttpObservable;
import com.calsator.novel.http.HttpObserver;
import com.calsator.novel.ui.dialog.ProgressLoadingDialog;

import app.util.ActivityNavigator;

public class BaseFragment extends Fragment implements HttpObserver {

    public Context context;

    public final String className = getClass().getSimpleName();

    public ProgressLoadingDialog loadingDialog;

    /**
     * Same form as in BaseActivity: the simple class name, then the current millis, then the
     * constant 100.
     */
    public String observerId = className + System.currentTimeMillis() + Math.round(100.0f);

    /**
     * Dismiss is called whenever the dialog object exists, with no isShowing check.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void finishActivity() {
        Activity ac = getActivity();
        if (ac != null) {
            ac.finish();
        }
    }

    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpObservable.getInstance().registerObserver(observerId, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpObservable.getInstance().unregisterObserver(observerId);
    }

    @Override
    public void onHttpSuccess(int requestId, Object data) {

    }

    @Override
    public boolean onHttpException(int requestId, int code, String msg, String data) {
        dismissLoadingDialog();
        if (code == ResultCodeEnum.CODE_TOKEN_INVALID.getCode()) {
            showToast(msg);
            GlobalApplication.getInstance().logout(getActivity());
            ActivityNavigator.openLogin(context);
            return true;
        }
        return false;
    }
}
