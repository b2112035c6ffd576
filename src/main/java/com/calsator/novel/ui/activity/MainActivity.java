/*
 * Supplies the five-tab variant of the main screen to BaseMainActivity. It creates five fragments,
 * adds all of them hidden to frame_container in one committed transaction, and adds five matching
 * tabs built from the pink title and icon arrays.
 */
package com.calsator.novel.ui.activity;

import androidx.fragment.app.FragmentTransaction;

import com.calsator.novel.R;
import com.calsator.novel.ui.fragment.BookMallFragment;
import com.calsator.novel.ui.fragment.BookshelfFragment;
import com.calsator.novel.ui.fragment.ClassifyAllFragment;
import com.calsator.novel.ui.fragment.HandPickFragment;
import com.calsator.novel.ui.fragment.MyFragment;

import app.util.ResourceUtils;

public class MainActivity extends BaseMainActivity {
    @Override
    public void initFragments() {
        // All fragments are added and hidden in a single transaction, so none is visible until one
        // is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mBookShelfFragment = new BookshelfFragment();
        mBookMallFragment = new BookMallFragment();
        mHandPickFragment = new HandPickFragment();
        mClassifyAllFragment = new ClassifyAllFragment();
        mMyFragment = new MyFragment();
        // Each fragment tag equals the tag set on its tab in initData, so a tab's tag identifies
        // its fragment.
        transaction.add(R.id.frame_container, mBookShelfFragment, "book_shell_fragment_tab");
        transaction.hide(mBookShelfFragment);
        transaction.add(R.id.frame_container, mBookMallFragment, "book_mall_fragment_tab");
        transaction.hide(mBookMallFragment);
        transaction.add(R.id.frame_container, mHandPickFragment, "handpick_fragment_tab");
        transaction.hide(mHandPickFragment);
        transaction.add(R.id.frame_container, mClassifyAllFragment, "classify_fragment_tab");
        transaction.hide(mClassifyAllFragment);
        transaction.add(R.id.frame_container, mMyFragment, "my_fragment_tab");
        transaction.hide(mMyFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        // Tabs are added with selected set to false; the index passed to getTabView picks the
        // entry from titles and icons.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(0)).setTag("book_shell_fragment_tab"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(1)).setTag("book_mall_fragment_tab"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(2)).setTag("handpick_fragment_tab"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(3)).setTag("classify_fragment_tab"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(4)).setTag("my_fragment_tab"), false);
    }

    @Override
    public void initViews() {
        // Loads the arrays that getTabView indexes with positions 0 to 4.
        titles = ResourceUtils.getStringArray(R.array.tab_pink_titles, null);
        icons = ResourceUtils.getResourceIds(R.array.tab_pink_icons);
    }
}
