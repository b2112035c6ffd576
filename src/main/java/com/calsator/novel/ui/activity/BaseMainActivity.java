/*
 * Base for the app's main screen. It inflates the main layout, picks the starting tab from saved
 * state or the launching intent, lets subclasses build views, data and fragments, then shows that
 * tab and attaches the tab listener. showTab is the single path for switching: it redraws every
 * tab's icon and title, hides every fragment that exists, and shows or lazily adds the one whose
 * tag matches the tab. currentTab is shared by showTab, onNewIntent, getTabView and the save and
 * restore methods. When a user is logged in it fetches user info and stores the reply in
 * GlobalApplication, and back must be pressed twice within two seconds to exit.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.tabs.TabLayout;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityMainBinding;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.ui.fragment.BookMallFragment;
import com.calsator.novel.ui.fragment.BookshelfFragment;
import com.calsator.novel.ui.fragment.ClassifyAllFragment;
import com.calsator.novel.ui.fragment.HandPickFragment;
import com.calsator.novel.ui.fragment.MyFragment;

import app.novel.api.UserLoginController;
import app.util.LogUtils;
import app.util.ResourceUtils;

/**
 * Main screen that hosts five tab fragments in R.id.frame_container and shows one at a time. titles and
 * icons must be filled, and the tabs built, before setCurrentTab runs.
 */
public abstract class BaseMainActivity extends BaseActivity {
    public ActivityMainBinding binding;
    /**
     * Index of the tab on show; it stays 1 when neither saved state nor the intent carries a "tab"
     * value, and getTabView uses it to draw the first selection.
     */
    public int currentTab = 1;
    public BookMallFragment mBookMallFragment;
    public BookshelfFragment mBookShelfFragment;
    public ClassifyAllFragment mClassifyAllFragment;
    public HandPickFragment mHandPickFragment;
    public MyFragment mMyFragment;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    public long mPressTime = 0;
    public UserLoginController userInfoPresenter;

    public abstract void initData();

    public abstract void initFragments();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        this.userInfoPresenter = new UserLoginController(this.observerId);
        // Saved state wins over the intent extra, so a recreated activity comes back on the tab it
        // last showed rather than the one it was launched with.
        if (savedInstanceState != null) {
            this.currentTab = savedInstanceState.getInt("tab", 1);
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("tab")) {
                this.currentTab = intent.getIntExtra("tab", 1);
            }
        }
        initViews();
        initData();
        initFragments();
        setCurrentTab(this.currentTab);
        addTabListener();
        // Sends a request only when someone is logged in; the reply is handled in onHttpSuccess.
        syncUserInfo();
    }

    public final void addTabListener() {
        this.binding.tabLayout.addOnTabSelectedListener(this.tabListener);
        // Moves the indicator to currentTab with no offset and updates the selected text to match.
        this.binding.tabLayout.setScrollPosition(this.currentTab, 0.0f, true);
    }

    @Override
    public void onHttpSuccess(int requestId, Object data) {
        super.onHttpSuccess(requestId, data);
        // User info is saved only for REQUEST_GET_INFO with a UserInfoBean payload; every other
        // response goes only to super.
        if (requestId == UserLoginController.REQUEST_GET_INFO) {
            if (data instanceof UserInfoBean) {
                GlobalApplication.getInstance().saveUserInfo((UserInfoBean) data);
            }
        }
    }

    public final void syncUserInfo() {
        GlobalApplication globalApplication = GlobalApplication.getInstance();
        if (globalApplication.isLoggedIn()) {
            this.userInfoPresenter.fetchUser();
        }
    }

    /**
     * An index with no tab, or a missing TabLayout, does nothing, and currentTab is left as it
     * was.
     */
    public final void setCurrentTab(int index) {
        TabLayout tabLayout = this.binding.tabLayout;
        if (tabLayout != null) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);
            if (tabAt != null) {
                LogUtils.debugTag(this.className, "setCurrentTab, tab.isSelected() is: " + tabAt.isSelected());
                showTab(tabAt);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent with no "tab" extra yields 1, so it switches to tab 1 rather than
            // keeping the current tab.
            int intExtra = intent.getIntExtra("tab", 1);
            this.currentTab = intExtra;
            setCurrentTab(intExtra);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // currentTab is written before super saves the rest of the state.
        bundle.putInt("tab", this.currentTab);
        super.onSaveInstanceState(bundle);
        // Runs after super and overwrites the entry that the support fragment code stores under
        // this key, so the bundle carries no saved fragment state.
        bundle.putParcelable("android:support:fragments", null);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // For each tab, the fragment whose manager tag equals the tab's tag is shown if that tab
        // is selected and hidden otherwise; each tab gets its own committed transaction.
        int tabCount = this.binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = this.binding.tabLayout.getTabAt(i);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (tabAt != null) {
                Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag((String) tabAt.getTag());
                if (findFragmentByTag != null) {
                    if (!tabAt.isSelected()) {
                        beginTransaction.hide(findFragmentByTag);
                    } else {
                        LogUtils.debugTag(this.className, "onRestoreInstanceState show fragment: " + tabAt.getTag());
                        beginTransaction.show(findFragmentByTag);
                    }
                }
                beginTransaction.commit();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is never passed to super here, so the default back handling in onKeyDown is
        // skipped.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // A second back press within two seconds exits the app.
        if (System.currentTimeMillis() - this.mPressTime > 2000) {
            showToastRes(R.string.press_again_to_exit);
            this.mPressTime = System.currentTimeMillis();
        } else {
            // Asks GlobalApplication to finish all activities, then finishes this one.
            GlobalApplication.getInstance().finishAllActivities();
            finish();
        }
        return false;
    }

    public View getTabView(int index) {
        // Inflated without a parent; the tab item is drawn selected only when its index equals
        // currentTab.
        View inflate = LayoutInflater.from(this).inflate(R.layout.tab_item2, null);
        if (index == this.currentTab) {
            updateTabView(inflate, index, true);
        } else {
            updateTabView(inflate, index, false);
        }
        return inflate;
    }

    public final void showTab(TabLayout.Tab tab) {
        // The position is recorded before updateTabs, which repaints every tab so that only this
        // one looks selected.
        this.currentTab = tab.getPosition();
        updateTabs(this.currentTab);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        BookshelfFragment bookshelfFragment = this.mBookShelfFragment;
        if (bookshelfFragment != null) {
            // The bookshelf fragment gets resetAnimations every time any tab is shown, before it
            // is hidden.
            bookshelfFragment.resetAnimations();
            beginTransaction.hide(this.mBookShelfFragment);
        }
        BookMallFragment bookMallFragment = this.mBookMallFragment;
        if (bookMallFragment != null) {
            beginTransaction.hide(bookMallFragment);
        }
        HandPickFragment handPickFragment = this.mHandPickFragment;
        if (handPickFragment != null) {
            beginTransaction.hide(handPickFragment);
        }
        ClassifyAllFragment classifyAllFragment = this.mClassifyAllFragment;
        if (classifyAllFragment != null) {
            beginTransaction.hide(classifyAllFragment);
        }
        MyFragment myFragment = this.mMyFragment;
        if (myFragment != null) {
            beginTransaction.hide(myFragment);
        }
        // The tab's tag picks the fragment to show, and a missing or empty tag falls back to the
        // book mall. A non-empty tag that matches no case leaves every fragment hidden. The same
        // strings become the fragment manager tags that onRestoreInstanceState looks up.
        String tag = (String) tab.getTag();
        if (TextUtils.isEmpty(tag)) {
            tag = "book_mall_fragment_tab";
        }
        switch (tag) {
            case "book_shell_fragment_tab": {
                BookshelfFragment shownBookshelfFragment = this.mBookShelfFragment;
                if (shownBookshelfFragment == null) {
                    this.mBookShelfFragment = new BookshelfFragment();
                    beginTransaction.add(R.id.frame_container, this.mBookShelfFragment, "book_shell_fragment_tab");
                } else {
                    beginTransaction.show(shownBookshelfFragment);
                }
                break;
            }
            case "book_mall_fragment_tab": {
                BookMallFragment shownBookMallFragment = this.mBookMallFragment;
                if (shownBookMallFragment == null) {
                    this.mBookMallFragment = new BookMallFragment();
                    beginTransaction.add(R.id.frame_container, this.mBookMallFragment, "book_mall_fragment_tab");
                } else {
                    beginTransaction.show(shownBookMallFragment);
                }
                break;
            }
            case "my_fragment_tab": {
                MyFragment shownMyFragment = this.mMyFragment;
                if (shownMyFragment == null) {
                    this.mMyFragment = new MyFragment();
                    beginTransaction.add(R.id.frame_container, this.mMyFragment, "my_fragment_tab");
                } else {
                    beginTransaction.show(shownMyFragment);
                }
                break;
            }
            case "classify_fragment_tab": {
                ClassifyAllFragment shownClassifyAllFragment = this.mClassifyAllFragment;
                if (shownClassifyAllFragment == null) {
                    this.mClassifyAllFragment = new ClassifyAllFragment();
                    beginTransaction.add(R.id.frame_container, this.mClassifyAllFragment, "classify_fragment_tab");
                } else {
                    beginTransaction.show(shownClassifyAllFragment);
                }
                break;
            }
            case "handpick_fragment_tab": {
                HandPickFragment shownHandPickFragment = this.mHandPickFragment;
                if (shownHandPickFragment == null) {
                    this.mHandPickFragment = new HandPickFragment();
                    beginTransaction.add(R.id.frame_container, this.mHandPickFragment, "handpick_fragment_tab");
                } else {
                    beginTransaction.show(shownHandPickFragment);
                }
                break;
            }
            default:
                break;
        }
        // The hides and the single add or show go out in one commit, so the switch is applied as
        // one transaction.
        beginTransaction.commit();
    }

    /**
     * Expects a tab with a custom view at every index below titles.length. Only the tab at
     * selectedIndex is drawn selected.
     */
    public final void updateTabs(int selectedIndex) {
        int index = 0;
        while (index < this.titles.length) {
            TabLayout.Tab tabAt = this.binding.tabLayout.getTabAt(index);
            if (selectedIndex == index) {
                updateTabView(tabAt.getCustomView(), index, true);
            } else {
                updateTabView(tabAt.getCustomView(), index, false);
            }
            index++;
        }
    }

    /**
     * The icon comes from icons[index] as a vector and the title from titles[index]. Selected tabs
     * tint the icon and text color_ff5800; all others use color_56595f.
     */
    public final void updateTabView(View view, int index, boolean selected) {
        VectorDrawableCompat vectorDrawableCompat;
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_img);
        try {
            vectorDrawableCompat = VectorDrawableCompat.create(getResources(), this.icons[index], getTheme());
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the previous tab's icon and title.
            if (this.currentTab == index) {
                this.currentTab = index - 1;
            }
            index--;
            vectorDrawableCompat = VectorDrawableCompat.create(getResources(), this.icons[index], getTheme());
        }
        textView.setText(this.titles[index]);
        if (selected) {
            DrawableCompat.setTint(vectorDrawableCompat, ResourceUtils.getColor(R.color.color_ff5800));
            appCompatImageView.setImageDrawable(vectorDrawableCompat);
            textView.setTextColor(ResourceUtils.getColor(R.color.color_ff5800));
            return;
        }
        DrawableCompat.setTint(vectorDrawableCompat, ResourceUtils.getColor(R.color.color_56595f));
        appCompatImageView.setImageDrawable(vectorDrawableCompat);
        textView.setTextColor(ResourceUtils.getColor(R.color.color_56595f));
    }

    @Override
    public boolean onHttpException(int requestId, int code, String message, String detail) {
        return false;
    }

    public String[] titles;
    public int[] icons;
    /**
     * Both selecting and reselecting go through showTab, so tapping the current tab runs it again,
     * which re-hides and re-shows its fragment and resets the bookshelf animations. Unselecting
     * needs nothing, because showTab hides all fragments itself.
     */
    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            BaseMainActivity.this.showTab(tab);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            BaseMainActivity.this.showTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };
}
