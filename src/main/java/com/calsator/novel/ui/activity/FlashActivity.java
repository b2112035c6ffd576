/*
 * Runs a swipeable sequence of image pages built from the image_resources array, with a row of dot
 * icons as the page indicator. initFragments makes one FlashFragment per resource id and marks the
 * last with the end flag. setupTabs puts them in a ViewPager through FalshAdapter and links a
 * TabLayout, which gets one tab per page. Each tab's custom view is an ImageView switched between
 * two drawables on select and unselect. The dot row is hidden while the last page is shown.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityFlashBinding;
import com.calsator.novel.ui.fragment.FlashFragment;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FlashActivity extends BaseActivity {
    public  TabLayout tabLayout ;
    public  ViewPager viewPager;
    public  FalshAdapter pagerAdapter;
    /**
     * The same list instance is handed to FalshAdapter. It must be filled before setupTabs, since
     * the page count and tab count come from it.
     */
    public  List<Fragment> fragments = new ArrayList<>();

    public ActivityFlashBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flash);
        initFragments();
        // Fragments first, because the adapter and tabs are sized from the list.
        setupTabs();
    }



    public View createTabView(int position) {
        // The ImageView with id tab_icon is what gets returned and set as the tab's custom view,
        // which is why the listeners cast getCustomView back to ImageView.
        ImageView tabIcon = (ImageView) LayoutInflater.from(this).inflate(R.layout.tab_custom, null).findViewById(R.id.tab_icon);
        // The pager opens at position 0, so only the first dot starts highlighted.
        if(position==0){
            updateTabIcon(tabIcon,true);
        }else{
            updateTabIcon(tabIcon,false);
        }
        return tabIcon;
    }

    public final void initFragments() {

        int[] resourceIds = ResourceUtils.getResourceIds(R.array.image_resources);
        // 创建Fragment实例，最后一页使用带结束标记的实例
        for (int i = 0; i < resourceIds.length; i++) {
            FlashFragment fragment;
            // Every index but the last uses newInstance. With three ids, for example, indices 0
            // and 1 are plain and index 2 gets newInstanceWithEnd(..., true). An empty array
            // yields no fragments.
            if(i<resourceIds.length-1){
                fragment = FlashFragment.newInstance(resourceIds[i]);
            }else {
                fragment = FlashFragment.newInstanceWithEnd(resourceIds[i],true);
            }

            fragments.add(fragment);
        }
    }

    public final void setupTabs() {
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;

        // 设置ViewPager的适配器
        pagerAdapter = new FalshAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // 设置TabLayout与ViewPager的关联
        tabLayout.setupWithViewPager(viewPager);

        // 设置Tab图标

        setupTabViews();

        // 监听Tab的选中状态变化
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step when a dot is tapped.
                viewPager.setCurrentItem(tab.getPosition());
                ImageView tabIcon = (ImageView) tab.getCustomView();
                updateTabIcon(tabIcon,true);
                // The dots are hidden on the last page and shown again when the user moves back to
                // any earlier page.
                if (viewPager.getCurrentItem() == fragments.size() - 1) {
                    // 如果是最后一页，则隐藏小圆点的TabLayout
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView tabIcon = (ImageView) tab.getCustomView();
                updateTabIcon(tabIcon,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    public final void setupTabViews() {
        for (int i = 0; i < fragments.size(); i++) {
            // Relies on the tab count equalling fragments.size(), which setupWithViewPager sets up
            // from getCount.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
    }

    public final void updateTabIcon(ImageView tabIcon, boolean isSelected) {
        if (isSelected) {
            // Selected dots use the highlighted drawable; all others use the plain one.
            tabIcon.setImageResource(R.drawable.icon_diangaoliang);
        } else {
            tabIcon.setImageResource(R.drawable.icon_diang);
        }
    }

    // 自定义的FragmentPagerAdapter
    public class FalshAdapter extends FragmentPagerAdapter {
        /**
         * The same list object as the activity's fragments field, so both see the same pages.
         */
        public List<Fragment> fragments;

        public FalshAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Any position at or past the list size gets the first fragment instead of an index
            // error.
            if (position < fragments.size()) {
                return fragments.get(position);
            }
            // 越界时返回第一个Fragment
            return fragments.get(0);
        }

        /**
         * A null title leaves tabs with no text, so only the custom dot views show.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // 由于我们没有直接设置Tab标签，这里返回null
            return null;
        }
    }
}
