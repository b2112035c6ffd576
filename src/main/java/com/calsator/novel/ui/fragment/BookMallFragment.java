/*
 * The book mall screen holds two BookMallAllFragment pages in a ViewPager, with custom tab views
 * and a search entry. The binding is inflated once and reused across onCreateView calls.
 * needsRefresh is set on the first inflation and on every pause, and lazyLoad runs from onResume
 * while the fragment is visible or from onHiddenChanged when it is shown. The first lazyLoad
 * builds the pages, the adapter and the tabs. Later runs mark every child with setResumed(false)
 * and call onResume directly on the selected tab's page, while onPause marks every child with
 * setResumed(true).
 */
package com.calsator.novel.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.databinding.FragmentBookMallBinding;

import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城Fragment
 */
public class BookMallFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This is the same list the adapter holds, so the entries replaced in lazyLoad are the pages
     * the pager serves.
     */
    public List<Fragment> fragments = new ArrayList<>(2);
    public MyAdapter pagerAdapter;
    /**
     * Tab labels indexed by position; lazyLoad fills the two titles before any tab view is styled.
     */
    public String[] titles = new String[2];
    public int currentPosition = 0;
    public FragmentBookMallBinding binding;


    /**
     * Runs lazyLoad and clears needsRefresh only when the fragment becomes visible while a refresh
     * is pending.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (needsRefresh == false)
            return;
        if (!hidden && isAdded()) {
            LogUtils.debugTag(className, "onHiddenChanged------------------------------------------------------");
            lazyLoad();
            needsRefresh = false;
        }
    }

    /**
     * Set on the first inflation and on each onPause, and cleared only in onHiddenChanged.
     */
    public boolean needsRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view outlives view destruction: it is inflated once, and a reused root is first
        // removed from its old parent, because a view that still has a parent cannot be added
        // again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_mall, container, false);
            needsRefresh = true;
        }
        ViewGroup p = (ViewGroup) binding.getRoot().getParent();
        if (p != null) {
            p.removeView(binding.getRoot());
        }
        // Runs on every call and replaces the earlier listener.
        bindClick();
        return binding.getRoot();
    }

    /**
     * 视图按钮绑定事件
     */
    public final void bindClick() {
        binding.textView.setOnClickListener(this);

    }

    /**
     * viewPager设置数据和样式
     */
    public final void lazyLoad() {
        // An empty list marks the first run.
        if (fragments.size() <= 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_search);
            int size = (int) ScreenUtils.dp2px(20f);
            // setCompoundDrawables uses the drawable's bounds, so the icon is given a square of
            // 20dp converted to pixels first.
            drawable.setBounds(0, 0, size, size);
            binding.textView.setCompoundDrawables(drawable, null, null, null);
            BookMallAllFragment newer = BookMallAllFragment.Companion.newInstance("0");
            BookMallAllFragment hotter = BookMallAllFragment.Companion.newInstance("1");
            fragments.add(newer);
            fragments.add(hotter);
            titles = new String[]{"男生", "女生"};
            pagerAdapter = new MyAdapter(getChildFragmentManager(), fragments);
            binding.viewPager.setAdapter(pagerAdapter);
            // Use the pages the child FragmentManager actually holds, which are the restored ones
            // after a recreation.
            pagerAdapter.startUpdate(binding.viewPager);
            for (int i = 0; i < fragments.size(); i++) {
                fragments.set(i, (Fragment) pagerAdapter.instantiateItem(binding.viewPager, i));
            }
            pagerAdapter.finishUpdate(binding.viewPager);
            // setupWithViewPager creates the tabs, so setupTabs must follow it. getPageTitle
            // returns null, so the labels come only from the custom views.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            setupTabs();
            binding.tabLayout.addOnTabSelectedListener(tabListener);
            binding.tabLayout.setScrollPosition(0, 0f, true);
        } else {
            // The page under the selected tab is picked before the children are marked, and it is
            // then resumed by a direct onResume call rather than through the FragmentManager.
            BookMallAllFragment fragment = (BookMallAllFragment) fragments.get(binding.tabLayout.getSelectedTabPosition());
            LogUtils.error(className, "lazyLoad-----------");
            if (fragments.size() > 0) {
                for (Fragment diffFragment : fragments) {
                    if (diffFragment instanceof BookMallAllFragment) {
                        ((BookMallAllFragment) diffFragment).setResumed(false);
                    }
                }
            }
            fragment.onResume();
        }
    }

    /**
     * 设置选项卡的自定义视图
     */
    public final void setupTabs() {
        // getTabAt relies on setupWithViewPager having created a tab for each title.
        for (int i = 0; i < titles.length; i++) {
            binding.tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
    }

    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager jumps to the chosen page without animation, and the tab's label is
            // restyled as selected.
            currentPosition = tab.getPosition();
            binding.viewPager.setCurrentItem(currentPosition, false);
            styleTab(tab.getCustomView(), currentPosition, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            styleTab(tab.getCustomView(), tab.getPosition(), false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting only records the position; no styling or paging happens.
            currentPosition = tab.getPosition();
        }
    };

    /**
     * 动态创建Tab切换文字样式
     *
     * @param position 位置索引
     * @return 返回对应的布局
     */
    public View createTabView(final int position) {
        // Inflated without a parent. Position 0 starts styled as selected, matching the initial
        // scroll to tab 0.
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_mall_tab, null);
        if (position == 0) {
            styleTab(view, position, true);
        } else {
            styleTab(view, position, false);
        }
        return view;
    }

    /**
     * 切换选项样式：根据选中与否切换文字颜色
     *
     * @param view         视图
     * @param tabPosition  第几个位置
     * @param isTabChecked 是否被选中
     */
    public final void styleTab(final View view, int tabPosition, boolean isTabChecked) {
        // A tab without a custom view is ignored.
        if (view == null)
            return;
        TextView tabLabel = view.findViewById(R.id.tab_text);

        tabLabel.setText(titles[tabPosition]);
        if (isTabChecked) {
            //设置选中颜色
            tabLabel.setTextColor(ResourceUtils.getColor(R.color.color_212121));
        } else {
            //设置未选中颜色
            tabLabel.setTextColor(ResourceUtils.getColor(R.color.color_666f80));

        }
    }

    /**
     * tab选项卡数据适配器
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT holds the other pages at STARTED, so only the
            // current page reaches RESUMED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            // An index past the end of the list is logged and falls back to the first page.
            if (arg0 < fragments.size()) {
                return fragments.get(arg0);
            }
            LogUtils.error(BookMallFragment.this.className, "getItem------------------------------------------------------");
            return fragments.get(0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_view) {
            // Search requires login; otherwise a toast is shown and nothing opens.
            if (!GlobalApplication.getInstance().isLoggedIn()) {
                showToast(context.getResources().getString(R.string.login_message));
                return;
            }
            ActivityNavigator.openSearch(context);
        }
    }

    //界面跳转时候触发
    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = true;
        if (fragments.size() > 0) {
            for (Fragment diffFragment : fragments) {
                if (diffFragment instanceof BookMallAllFragment) {
                    ((BookMallAllFragment) diffFragment).setResumed(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs lazyLoad on each resume while visible with a refresh pending; needsRefresh is not
        // cleared on this path.
        if (isHidden() == false && isAdded() && needsRefresh) {
            LogUtils.debugTag(className, "onResume------------------------------------------------------");
            lazyLoad();
        }
    }

}
