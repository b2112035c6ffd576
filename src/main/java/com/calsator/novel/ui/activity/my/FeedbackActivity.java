/*
 * Shows the feedback screen by inflating its data-bound layout; the binding is held only in a
 * local and nothing else is wired up.
 */
package com.calsator.novel.ui.activity.my;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityFeedbackBinding;

/**
 * @description: 意见反馈
 */
public final class FeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
    }
}
