/*
 * Shows three BookRankFragment pages, of types 1 to 3, under tabs. Their titles come from a
 * string-array resource. initFragments fills the list and titles, and initViewPager then passes
 * the list to a FragmentPagerAdapter and links the TabLayout to it. onCreate must call
 * initFragments first, because the adapter uses the fragment list and the tabs read titles when
 * set up.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityBookRankBinding;
import com.calsator.novel.ui.fragment.BookRankFragment;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 *
 */
public final class BookRankActivity extends BaseActivity {

    public final ArrayList<Fragment> fragments = new ArrayList<>(3);
    /**
     * initFragments replaces this array. getPageTitle indexes it by position, so the resource
     * needs one title for each page.
     */
    public String[] titles = new String[3];
    public ActivityBookRankBinding binding;

    public MyAdapter pagerAdapter;

    public final void initFragments() {
        BookRankFragment fragment1 = BookRankFragment.Companion.newInstance(BookRankFragment.Companion.getTYPE_1());
        BookRankFragment fragment2 = BookRankFragment.Companion.newInstance(BookRankFragment.Companion.getTYPE_2());
        BookRankFragment fragment3 = BookRankFragment.Companion.newInstance(BookRankFragment.Companion.getTYPE_3());
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        String[] stringArray = ResourceUtils.getStringArray(R.array.book_rank_menu_title, null);
        titles = stringArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_book_rank);
        binding = (ActivityBookRankBinding) contentView;

        initFragments();
        initViewPager();
    }

    public final void initViewPager() {
        ViewPager viewpager = binding.viewpager;
        // With three pages and a limit of 3, every page stays attached when switching tabs.
        viewpager.setOffscreenPageLimit(3);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        pagerAdapter = new MyAdapter(supportFragmentManager, this.fragments);
        // Reads the same ViewPager from the binding again; the adapter is set on that same
        // instance.
        viewpager = binding.viewpager;
        viewpager.setAdapter(this.pagerAdapter);
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.setupWithViewPager(binding.viewpager);
        binding.tabLayout.setScrollPosition(0, 0.0F, true);
    }

    public final class MyAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments;

        @SuppressWarnings("unchecked")
        public MyAdapter(FragmentManager fm, List<? extends Fragment> mList) {
            // Only the current page is resumed; the other fragments stay at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // The unchecked cast stores the list as List<Fragment>; the adapter only calls size
            // and get on it.
            this.fragments = (List<Fragment>) mList;
        }

        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            // A position past the end returns the first fragment instead of throwing.
            return position < this.fragments.size() ? this.fragments.get(position) : this.fragments.get(0);
        }

        public CharSequence getPageTitle(int position) {
            // Reads the titles array of the outer activity, which initFragments replaced before
            // the tabs were linked.
            return titles[position];
        }
    }
}
