/*
 * Supplies the four-tab variant of the main screen to BaseMainActivity and leaves out the handpick
 * fragment. It builds four fragments, adds them hidden to frame_container under the same tags as
 * its tabs, and takes its tab titles and icons from the no_im arrays.
 */
package com.calsator.novel.ui.activity;

import androidx.fragment.app.FragmentTransaction;

import com.calsator.novel.R;
import com.calsator.novel.ui.fragment.BookMallFragment;
import com.calsator.novel.ui.fragment.BookshelfFragment;
import com.calsator.novel.ui.fragment.ClassifyAllFragment;
import com.calsator.novel.ui.fragment.MyFragment;

import app.util.ResourceUtils;

public class NoIMTMainActivity extends BaseMainActivity {

    @Override
    public void initFragments() {
        // All four fragments go in one committed transaction, each hidden right after it is added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mBookShelfFragment = new BookshelfFragment();
        mBookMallFragment = new BookMallFragment();
        mClassifyAllFragment = new ClassifyAllFragment();
        mMyFragment = new MyFragment();
        transaction.add(R.id.frame_container, mBookShelfFragment, "book_shell_fragment_tab");
        transaction.hide(mBookShelfFragment);
        transaction.add(R.id.frame_container, mBookMallFragment, "book_mall_fragment_tab");
        transaction.hide(mBookMallFragment);
        transaction.add(R.id.frame_container, mClassifyAllFragment, "classify_fragment_tab");
        transaction.hide(mClassifyAllFragment);
        transaction.add(R.id.frame_container, mMyFragment, "my_fragment_tab");
        transaction.hide(mMyFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        // The tag strings match the fragment tags above, so each tab maps to its fragment.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(0)).setTag("book_shell_fragment_tab"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(1)).setTag("book_mall_fragment_tab"), false);
        // Index 2 is skipped, so the four tabs use getTabView positions 0, 1, 3 and 4.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(3)).setTag("classify_fragment_tab"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(4)).setTag("my_fragment_tab"), false);
    }

    @Override
    public void initViews() {
        // Loads the no_im arrays that getTabView reads by the indexes used in initData.
        titles = ResourceUtils.getStringArray(R.array.no_im_tab_pink_titles, null);
        icons = ResourceUtils.getResourceIds(R.array.no_im_tab_pink_icons);
    }
}
