/*
 * Base DialogFragment that gives each dialog a title-less, transparent, dimmed window with the
 * system dialog animation. By default it sizes the window to 75% of the screen width when the
 * dialog starts. showDialog shows it with the simple class name as its tag.
 */
package com.calsator.novel.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialog extends DialogFragment {

    public Activity activity;

    public String tag = getClass().getSimpleName();

    //弹出框宽度是否按屏幕宽度设置
    //boolean value = false -- 自适应子视图宽度
    //boolean value = true  -- 宽度为屏幕的75%
    public boolean matchWidth = true;

    /**
     * False before the dialog exists or when it is not on screen.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Exceptions from show are printed and ignored rather than thrown to the caller.
     */
    public void showDialog(FragmentManager fragmentManager) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a display 1080 px wide, the dialog becomes 810 px wide (1080 * 0.75, truncated) and
        // as tall as its content. With matchWidth false, the width is left to the layout.
        if (matchWidth) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
