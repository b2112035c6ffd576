/*
 * Test screen with a single button; onCreate inflates the layout, creates a UserLoginController
 * without keeping a reference to it, and wires the button, whose click goes to onTestAction, which
 * does nothing.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.novel.api.UserLoginController;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityTestBinding;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    public ActivityTestBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);
        new UserLoginController(observerId);
        initClickListener();
    }

    public final void initClickListener() {
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            onTestAction();
        }
    }

    /**
     * Empty handler; tapping the button currently has no effect.
     */
    public final void onTestAction() {
    }

}
