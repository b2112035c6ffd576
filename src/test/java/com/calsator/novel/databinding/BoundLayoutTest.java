package com.calsator.novel.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.calsator.novel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bound layout gives its binding the views the binding's (numeric) ids name. */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutTest {

    @Test
    public void guidePageBindsItsImageAndButton() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_flash, null);
        FragmentFlashBinding binding = new FragmentFlashBindingImpl(null, root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.iv_pic), binding.splashImage);
        assertSame(root.findViewById(R.id.action_button), binding.actionButton);
    }
}
