/*
 * Shows one page of an image sequence: each instance displays the image resource passed in its
 * arguments, and only an instance created with isEnd true shows the action button. Tapping that
 * button opens the login screen and then calls finishActivity.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.databinding.FragmentFlashBinding;

import app.util.ActivityNavigator;

public class FlashFragment extends BaseFragment implements View.OnClickListener {
    public int bgImageRes;
    public boolean isEnd = false;
    public FragmentFlashBinding binding;

    /**
     * Used for pages before the last one, so the action button stays hidden.
     */
    public static FlashFragment newInstance(int imageResId) {
        return newInstanceWithEnd(imageResId, false);
    }

    public static FlashFragment newInstanceWithEnd(int imageResId, boolean isEnd) {
        FlashFragment flashFragment = new FlashFragment();
        Bundle args = new Bundle();
        args.putInt("bg_image", imageResId);
        args.putBoolean("is_end", isEnd);
        flashFragment.setArguments(args);
        return flashFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_button) {
            skipToMain();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, 2131492982, container, false);
        // Arguments are read first because bindViews uses the fields they set.
        readArguments();
        bindViews();
        return binding.getRoot();
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        // Needs an instance built by one of the two factories, since the arguments are read
        // without a null check; a missing key gives 0.
        bgImageRes = arguments.getInt("bg_image", 0);
        isEnd = arguments.getBoolean("is_end", false);
    }

    public final void bindViews() {
        binding.splashImage.setImageResource(bgImageRes);
        if (isEnd) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden; a view that is GONE receives no
        // clicks.
        binding.actionButton.setOnClickListener(this);
    }

    public final void skipToMain() {
        ActivityNavigator.openLogin(context);
        // Finishing after login starts means pressing Back from login does not return to this
        // screen.
        finishActivity();
    }
}
