/*
 * Handles one screen broadcast on the screen executor. Screen off turns reporting off in
 * SessionState. Screen on turns reporting back on and, once the app is past its first start,
 * replays the current page if it was resumed but left pending.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public final class ScreenStateTask implements Runnable {

    public final ExecutorService executor;
    public final String name;
    public final Context context;
    public final Intent intent;

    public ScreenStateTask(ExecutorService executor, String name, Context context, Intent intent) {
        this.executor = executor;
        this.name = name;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            // The executor thread is reused, so this name stays until the next task renames it.
            Thread.currentThread().setName("irs_" + name);
            final String action = this.intent.getAction();
            if (action != null) {
                // Each hashCode case is confirmed with equals, so any other action falls through
                // without effect.
                switch (action.hashCode()) {
                    case -2128145023:
                        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                            SessionState.setReportEnabled(false);
                            break;
                        }
                        break;
                    case -1454123155:
                        if (action.equals(Intent.ACTION_SCREEN_ON)) {
                            SessionState.setReportEnabled(true);
                            if (!ActivityTracker.getFirstStart()) {
                                // The page is replayed only when the last lifecycle state is
                                // resumed and the page is still pending. It is pushed onto the
                                // page stack, counted as started and logged, then removed from the
                                // pending set so a second screen-on does not repeat it.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(ActivityTracker.getPreviousPage(), "resumed") && ActivityTracker.getPendingPages().contains(ActivityTracker.getCurrentPage())) {
                                    SessionState.addPage(ActivityTracker.getCurrentPage());
                                    ActivityTracker.StartCounter.notifyStarted(true);
                                    HeartbeatManager.logEvent(ActivityTracker.getCurrentPage());
                                    ActivityTracker.getPendingPages().remove(ActivityTracker.getCurrentPage());
                                }
                            }
                        }
                        break;
                }
            }
        } catch (Throwable th) {
            // Errors are logged and not rethrown, so one bad broadcast does not end the task with
            // an exception.
            Logger.logError(th);
        }
    }
}
