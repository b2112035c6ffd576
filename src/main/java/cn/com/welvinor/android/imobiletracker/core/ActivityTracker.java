/*
 * Listens to activity lifecycle callbacks and hands each one to SessionState's screen executor,
 * where one dispatcher updates shared static state: the current page, the pending page set, the
 * first-start flag and the started and stopped counters. The counters decide foreground and
 * background. A start that leaves them unequal turns active on, and a stop that makes them equal
 * turns it off, and each change is reported through SessionState.onForegroundChanged. Whichever of
 * created, started, resumed or paused arrives first clears firstStart and records the page. Later
 * paused and resumed events feed the page store and the heartbeat manager.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "IMT";
    public static final StartCounter companion = new StartCounter((byte) 0);

    public static final class StartCounter {
        public StartCounter() {
        }

        public StartCounter(byte unused) {
            this();
        }

        public static final void recordPage(String pageName) {
            // pages seen before reporting is enabled are kept aside
            if (!SessionState.isReportEnabled()) getPendingPages().add(pageName);
            else SessionState.addPage(pageName);
        }

        /**
         * Counts one start and turns active on only when starts now differ from stops and active
         * was off. isFirst only decides whether that change is reported. With counters at 0 and 0,
         * a call makes them 1 and 0 and sets active. With isFirst true it also calls
         * onForegroundChanged(true); with isFirst false active is set without a report.
         */
        public static void notifyStarted(boolean isFirst) {
            ActivityTracker.setStartedCount(ActivityTracker.getStartedCount() + 1);
            ActivityTracker.getStartedCount();
            if (ActivityTracker.getStartedCount() != ActivityTracker.getStoppedCount()) {
                if (!ActivityTracker.getActive()) {
                    ActivityTracker.setActive(true);
                    if (isFirst) {
                        SessionState.onForegroundChanged(ActivityTracker.getActive());
                    }
                }
            }
        }
    }

    public static String currentPage = "";
    public static String previousPage = "";
    /**
     * Insertion-ordered and free of duplicates; recordPage adds pages here while reporting is not
     * enabled.
     */
    public static Set<String> pendingPages = new LinkedHashSet<>();

    public static boolean firstStart = true;

    /**
     * Set by notifyStarted and cleared by the stopped branch of the dispatcher, so it follows
     * whether the two counters differ.
     */
    public static boolean active = false;
    public static int startedCount = 0;
    public static int stoppedCount = 0;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatchPageState("created", activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatchPageState("started", activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatchPageState("resumed", activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatchPageState("paused", activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatchPageState("stopped", activity);
    }

    /**
     * No dispatch here, so saving instance state leaves all tracking state untouched.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatchPageState("destroyed", activity);
    }

    /**
     * Every lifecycle callback funnels here, and the work runs as a task on SessionState's screen
     * executor, so the callback thread returns at once. If submit itself throws, the event is
     * dropped with no log. Throwables raised inside the task go to Logger.logError.
     */
    public static void dispatchPageState(final String state, final Activity activity) {
        ExecutorService executor = SessionState.getScreenExecutor();
        try {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.currentThread().setName("irs_" + "pageState");
                        // getCanonicalName returns null for anonymous and local classes, so such
                        // activities are tracked under the empty string.
                        String canonicalName = activity.getClass().getCanonicalName();
                        if (canonicalName == null) {
                            canonicalName = "";
                        }
                        // Until reporting is enabled, the latest non-destroy event is remembered:
                        // currentPage gets the class name and previousPage gets the state string.
                        if (!SessionState.isReportEnabled() && !Intrinsics.areEqual(state, "destroyed")) {
                            ActivityTracker.setCurrentPage(canonicalName);
                            ActivityTracker.setPreviousPage(state);
                        }
                        // pending pages are not tracked further, only dropped once destroyed
                        if (!ActivityTracker.getPendingPages().isEmpty() && ActivityTracker.getPendingPages().contains(canonicalName)) {
                            if (Intrinsics.areEqual(state, "destroyed")) {
                                ActivityTracker.getPendingPages().remove(canonicalName);
                            }
                        } else {
                            // The first activity seen supplies the application context when
                            // SessionState has none yet.
                            if (SessionState.getContext() == null) {
                                SessionState.setContext(activity.getApplicationContext());
                            }
                            switch (state) {
                                // A start that is also the first event resets the session and
                                // records the page before counting. Every start then counts
                                // through notifyStarted(true), which reports foreground only when
                                // it switches active on.
                                case "started":
                                    if (ActivityTracker.getFirstStart()) {
                                        ActivityTracker.clearFirstStart();
                                        SessionState.resetState();
                                        StartCounter.recordPage(canonicalName);
                                    }
                                    StartCounter.notifyStarted(true);
                                    break;
                                // Each stop counts once, and only the stop that brings the
                                // counters level reports background. Example: two started
                                // activities give 2 and 0. The first stop gives 2 and 1 and
                                // changes nothing; the second gives 2 and 2 and active turns
                                // false.
                                case "stopped":
                                    ActivityTracker.setStoppedCount(ActivityTracker.getStoppedCount() + 1);
                                    ActivityTracker.getStoppedCount();
                                    if (ActivityTracker.getStartedCount() == ActivityTracker.getStoppedCount()) {
                                        if (ActivityTracker.getActive()) {
                                            ActivityTracker.setActive(false);
                                            SessionState.onForegroundChanged(ActivityTracker.getActive());
                                        }
                                    }
                                    break;
                                // If a pause is the first event seen, the page is recorded and a
                                // start is counted with isFirst false, so the later stop stays
                                // balanced without a foreground report. The record is then
                                // upserted under the page id only when checkAndSend returns false.
                                case "paused":
                                    if (ActivityTracker.getFirstStart()) {
                                        ActivityTracker.clearFirstStart();
                                        StartCounter.recordPage(canonicalName);
                                        StartCounter.notifyStarted(false);
                                    }
                                    if (!HeartbeatManager.checkAndSend()) {
                                        PageStore.upsertRecord(SessionState.getPageId(canonicalName), canonicalName);
                                    }
                                    break;
                                // created records the page every time but resets the session only
                                // when it is the first event.
                                case "created":
                                    if (ActivityTracker.getFirstStart()) {
                                        ActivityTracker.clearFirstStart();
                                        SessionState.resetState();
                                    }
                                    StartCounter.recordPage(canonicalName);
                                    break;
                                case "resumed":
                                    if (ActivityTracker.getFirstStart()) {
                                        ActivityTracker.clearFirstStart();
                                        SessionState.resetState();
                                        StartCounter.recordPage(canonicalName);
                                        StartCounter.notifyStarted(true);
                                    }
                                    HeartbeatManager.logEvent(canonicalName);
                                    break;
                                case "destroyed":
                                    SessionState.removePage(canonicalName);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Throwable th) {
                        Logger.logError(th);
                    }
                }
            });
        } catch (Throwable th) {
        }
    }

    public static final Set<String> getPendingPages() {
        return pendingPages;
    }

    public static final boolean getFirstStart() {
        return firstStart;
    }

    public static final void clearFirstStart() {
        firstStart = false;
    }

    public static final boolean getActive() {
        return active;
    }

    public static final int getStartedCount() {
        return startedCount;
    }

    public static final int getStoppedCount() {
        return stoppedCount;
    }

    public static final void setActive(boolean z) {
        active = z;
    }

    public static final void setStartedCount(int i) {
        startedCount = i;
    }

    public static final void setStoppedCount(int i) {
        stoppedCount = i;
    }

    public static final String getCurrentPage() {
        return currentPage;
    }

    public static final void setCurrentPage(String str) {
        currentPage = str;
    }

    public static final String getPreviousPage() {
        return previousPage;
    }

    public static final void setPreviousPage(String str) {
        previousPage = str;
    }
}
