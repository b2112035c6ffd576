/*
 * Hosts three category pages in a ViewPager tied to a TabLayout whose tabs use custom views. The
 * first time the fragment is visible, setupTabs creates three ClassifyManFragment pages with the
 * arguments "0", "1" and "2", loads the titles, links the tabs to the pager, and restyles tabs
 * through tabListener as the selection changes. Each later visit instead calls onLazyLoad on the
 * page behind the selected tab.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.databinding.FragmentClassifyBinding;

import app.util.ResourceUtils;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment{
    public FragmentClassifyBinding binding;
    /**
     * Filled once by setupTabs; while it is empty, the tabs still need to be built.
     */
    public List<Fragment> fragments = new ArrayList<>(3);
    /**
     * Replaced by the string array in setupTabs, and indexed the same way as fragments, one title
     * per tab.
     */
    public String[] titles = new String[3];
    public MyAdapter pagerAdapter;
    public boolean initialized;

    public ClassifyFragment(){}

    /**
     * Serves pages from the shared fragments list and falls back to page 0 for any out-of-range
     * position; it returns no page titles, because the tab text is set on the custom tab views.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            fragments = data;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return position < fragments.size() ? fragments.get(position) : fragments.get(0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused, and initialized lets onHiddenChanged ignore calls
        // made before that.
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, 2131492979, container, false);
            initialized = true;
        }
        // Detached from any old parent so the reused root can be attached again.
        ViewGroup parent = (ViewGroup)binding.getRoot().getParent();
        if(parent != null){
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden or detached instances skip setup; onHiddenChanged runs it when the fragment is
        // shown.
        if(isHidden() || !isAdded()){
            return;
        }
        LogUtils.debugTag(className, "onResume------------------------------------------------------");
        setupTabs();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //还没有创建view，直接返回
        if(!initialized){
            return;
        }
        if(!hidden && isAdded()){
            LogUtils.debugTag(className, "onHiddenChanged------------------------------------------------------");
            setupTabs();
        }
    }

    public final void setupTabs(){
        // The first visit builds the pages and tabs; later visits only ask the selected page to
        // reload.
        if(fragments.size() <= 0){
            Fragment fragment1 = ClassifyManFragment.newInstance("0");
            Fragment fragment2 = ClassifyManFragment.newInstance("1");
            Fragment fragment3 = ClassifyManFragment.newInstance("2");
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);
            //设置标题
            titles = ResourceUtils.getStringArray(2130903043, null);

            pagerAdapter = new MyAdapter(getChildFragmentManager(), fragments);
            binding.viewPager.setAdapter(pagerAdapter);
            // Linking creates one tab per page, and these tabs are what setupCustomTabViews then
            // decorates.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            setupCustomTabViews();
            binding.tabLayout.addOnTabSelectedListener(tabListener);
            // Moves the indicator to tab 0 to match createTabView, which styles position 0 as
            // selected.
            binding.tabLayout.setScrollPosition(0, 0, true);
        }else{
            int position = binding.tabLayout.getSelectedTabPosition();
            // The cast holds because every page added above is a ClassifyManFragment.
            ClassifyManFragment fragment = (ClassifyManFragment)fragments.get(position);
            LogUtils.error(className, "lazyLoad-----------");
            fragment.onLazyLoad();
        }
    }

    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener(){

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            binding.viewPager.setCurrentItem(tab.getPosition());
            View customView = tab.getCustomView();
            updateTabView(customView, tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            updateTabView(customView, tab.getPosition(), false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public final void setupCustomTabViews(){
        // Requires a tab for each title index, since getTabAt returns null past the last tab.
        for(int i = 0;i < titles.length;i++){
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
    }

    public View createTabView(int position){
        View view = LayoutInflater.from(context).inflate(2131493005, null);
        // Only the first tab starts styled as selected, matching the page the pager shows first.
        if(position == 0){
            updateTabView(view, position, true);
        }else{
            updateTabView(view, position, false);
        }
        return view;
    }

    public final void updateTabView(View contentView, int position, boolean isSelected){
        // A tab without a custom view is left unchanged.
        if(contentView == null){
            return;
        }
        TextView titleText = (TextView)contentView.findViewById(R.id.tab_text);
        titleText.setText(titles[position]);
        // Selected tabs get 18 sp text in one color and the others 14 sp in a different color.
        if(isSelected){
            titleText.setTextColor(ResourceUtils.getColor(2131099784));
            titleText.setTextSize(Dimension.SP, 18);
        }else{
            titleText.setTextColor(ResourceUtils.getColor(2131099783));
            titleText.setTextSize(Dimension.SP, 14);
        }
    }
}
