package com.calsator.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsator.novel.ui.activity.BaseMainActivity;
import com.calsator.novel.ui.activity.FlashActivity;
import com.calsator.novel.ui.activity.WelcomeActivity;
import com.calsator.novel.ui.fragment.FlashFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, under Robolectric, against the backend replacement that runs at
 * the novel API's base url (README): the launcher's splash, the first-run guide to its last page and
 * its button, the login screen's back arrow, then the main screen, whose texts are printed and whose
 * picture is saved to target/app-start.png. Not a test of the suite: run it with its main method.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    public static final String SCREENSHOT = "target/app-start.png";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // the usage tracker keeps threads running: end here
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper, with real time for the network, for about the given number of seconds. */
    static void pump(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        while (!(activity instanceof BaseMainActivity)) {
            Intent next = AppStartTest.nextStarted();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            if (activity instanceof FlashActivity) {
                FlashActivity guide = (FlashActivity) activity;
                guide.viewPager.setCurrentItem(guide.fragments.size() - 1);
                pump(1);
                ((FlashFragment) guide.fragments.get(guide.fragments.size() - 1)).binding.actionButton.performClick();
            } else if (!(activity instanceof BaseMainActivity)) {
                printTexts(activity.getWindow().getDecorView());
                // the login screen: its title bar's back arrow
                activity.findViewById(273).performClick();
            }
        }
        pump(5);
        View screen = activity.getWindow().getDecorView();
        System.out.println("main screen texts:");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File(SCREENSHOT).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(SCREENSHOT)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + SCREENSHOT);
    }
}
