/*
 * Shows three BookFinishAllFragment pages under tabs. initFragments creates them with the
 * arguments "", "0" and "1" and loads the tab titles from a string-array resource. initViewPager
 * then hands both to a FragmentPagerAdapter. onCreate must call initFragments first, because the
 * adapter takes the fragment list and reads titles when the tabs are set up.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityBookFinishBinding;
import com.calsator.novel.ui.fragment.BookFinishAllFragment;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 完本
 *
 */
public class BookFinishActivity extends BaseActivity {

    public List<Fragment> fragments = new ArrayList<>(3);
    /**
     * initFragments replaces this array. getPageTitle indexes it by position, so the resource
     * needs at least one title for each fragment.
     */
    public String[] titles = new String[3];
    public ActivityBookFinishBinding binding;
    public MyAdapter pagerAdapter;

    public final void initFragments() {
        BookFinishAllFragment fragment = BookFinishAllFragment.newInstance("");
        BookFinishAllFragment fragment1 = BookFinishAllFragment.newInstance("0");
        BookFinishAllFragment fragment2 = BookFinishAllFragment.newInstance("1");
        fragments.add(fragment);
        fragments.add(fragment1);
        fragments.add(fragment2);
        titles = ResourceUtils.getStringArray(R.array.book_finish_menu_title, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_finish);

        initFragments();
        initViewPager();
    }

    public final void initViewPager() {
        // With three pages and a limit of 3 on each side, every page stays attached while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MyAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Moves the tab indicator onto the first tab.
        binding.tabLayout.setScrollPosition(0, 0f, true);
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            // Only the visible fragment is resumed; the other pages are held at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Any position past the end falls back to the first fragment instead of throwing.
            return position < fragments.size() ? fragments.get(position) : fragments.get(0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
