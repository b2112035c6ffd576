package com.calsator.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.base.BaseApplication;
import com.calsator.novel.ui.activity.FlashActivity;
import com.calsator.novel.ui.activity.LoginActivity;
import com.calsator.novel.ui.activity.MainActivity;
import com.calsator.novel.ui.activity.WelcomeActivity;
import com.calsator.novel.ui.fragment.BookMallFragment;

import app.novel.api.UserLoginController;
import app.util.SpUtils;
import stubs.server.BackendServer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app start: splash, first-run guide, main tabs, double back, the return from the background, and the session's end on code 4010. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, new File("stubs/server/data"));
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty("novel.api.baseUrl", url);
        System.setProperty("ad.server.url", url);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and the network threads) until the app starts another screen. */
    static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("no screen started");
    }

    static Intent startFromWelcome(boolean firstRun) throws InterruptedException {
        SpUtils.getInstance().putBoolean("is_login_first_appear", firstRun);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return nextStarted();
    }

    @Test
    public void firstRunGoesFromTheSplashToTheGuide() throws Exception {
        assertEquals(FlashActivity.class.getName(), startFromWelcome(true).getComponent().getClassName());
    }

    @Test
    public void startReachesTheMainScreenWithItsTabs() throws Exception {
        Intent main = startFromWelcome(false);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(5, activity.binding.tabLayout.getTabCount());
        assertEquals(1, activity.currentTab);
        assertTrue(activity.mBookMallFragment.isVisible());
        assertEquals(activity.getString(R.string.search_hint), activity.mBookMallFragment.binding.textView.getHint().toString());
    }

    @Test
    public void aRecreatedBookMallPagesThroughThePagesItShows() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment mall : main.get().getSupportFragmentManager().getFragments()) {
            if (mall instanceof BookMallFragment && mall.isVisible()) {
                shown++;
                for (Fragment page : ((BookMallFragment) mall).fragments) {
                    assertTrue(page.isAdded());
                }
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void theTabExtraSelectsATab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        assertEquals(3, activity.currentTab);
        assertTrue(activity.mClassifyAllFragment.isVisible());
        assertTrue(activity.binding.tabLayout.getTabAt(3).view.isSelected());
        assertFalse(activity.binding.tabLayout.getTabAt(0).view.isSelected());
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("tab", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.currentTab);
        assertTrue(activity.mBookShelfFragment.isVisible());
        assertFalse(activity.mClassifyAllFragment.isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReturnAfterFiveMinutesPassesTheSplashBackToTheScreenLeft() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        ((BaseApplication) RuntimeEnvironment.getApplication()).mLastStopTime.addAndGet(-300000L);
        main.restart();
        Intent welcome = nextStarted();
        assertTrue(welcome.getBooleanExtra("isJustFromBack2Front", false));
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anInvalidTokenLogsOut() throws Exception {
        SpUtils.getInstance().putString("s_token", "stale");
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new UserLoginController(((BaseActivity) activity).observerId).fetchUser();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(GlobalApplication.getInstance().isLoggedIn());
    }
}
