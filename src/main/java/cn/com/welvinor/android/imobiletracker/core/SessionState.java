/*
 * Holds process-wide tracking state in static fields: the foreground flag, resume and session
 * counts, screen and session durations, a page stack with per-page ids, screen event flags and a
 * report switch. Most groups sit behind their own ReentrantReadWriteLock, with getters taking the
 * read lock and setters the write lock. onForegroundChanged drives the transitions: coming to the
 * foreground counts a resume and may start a new session, and going to the background folds
 * elapsed time into the durations and hands pending data to HeartbeatManager. init seeds the
 * timestamps that later duration deltas subtract from.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Session state for the IMT SDK.
 *
 * Holds the foreground state, resume and session counters, screen and session durations,
 * page tracking and related flags, each guarded by its own read/write lock.
 */
public final class SessionState {

    /**
     * Every member is static, so this instance holds no state of its own.
     */
    public final static SessionState INSTANCE = new SessionState();

    public static final String TAG = "IMT";

    /**
     * Each executor runs its tasks one at a time in submission order.
     */
    public static final ExecutorService mainExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService screenExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();

    // === Foreground State ===
    public static final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    /**
     * Starts true, so an onForegroundChanged(true) before any reset counts as no change.
     */
    public static boolean foreground = true;

    // === Resume Counter ===
    public static final ReentrantReadWriteLock counterLock = new ReentrantReadWriteLock();
    public static int resumeCount = 1;

    // === Screen Time ===
    public static final ReentrantReadWriteLock durationLock = new ReentrantReadWriteLock();
    /**
     * Sum of deltas added by updateScreenTime, while lastTimestamp marks where the next delta
     * starts.
     */
    public static long accumulatedTime;
    public static long lastTimestamp;

    // === Total Session Duration ===
    public static final ReentrantReadWriteLock totalLock = new ReentrantReadWriteLock();
    /**
     * Same scheme as the screen time fields, advanced by updateTotalDuration.
     */
    public static long totalDuration;
    public static long lastTotalTimestamp;

    // === Page Tracking ===
    public static final ReentrantReadWriteLock pageLock = new ReentrantReadWriteLock();
    /**
     * Maps a page name to its md5 id, and pageKeys keeps names in the order added, with the last
     * entry being the current page. Both are read and changed only under pageLock.
     */
    public static final Map<String, String> pageIds = new LinkedHashMap<>();
    public static final List<String> pageKeys = new ArrayList<>();

    // === Session State ===
    public static String sessionId = "";
    /**
     * Guards startTime only. sessionId and started are read and written without a lock.
     */
    public static final ReentrantReadWriteLock timeLock = new ReentrantReadWriteLock();
    public static long startTime;
    public static boolean started = false;

    // === Screen Event States ===
    public static final ReentrantReadWriteLock flagLock = new ReentrantReadWriteLock();
    public static boolean screenOnEnabled = true;
    public static boolean screenOffEnabled = true;

    // === Report Flag ===
    public static final ReentrantReadWriteLock reportLock = new ReentrantReadWriteLock();
    public static boolean reportEnabled = true;

    // === Session Count ===
    public static final ReentrantReadWriteLock sessionLock = new ReentrantReadWriteLock();
    public static int sessionCount = 0;

    // === Context (weak) ===
    public static WeakReference<Context> contextRef;

    public static ExecutorService getMainExecutor() {
        return mainExecutor;
    }

    public static ExecutorService getScreenExecutor() {
        return screenExecutor;
    }

    public static ExecutorService getReportExecutor() {
        return reportExecutor;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void markStarted() {
        started = true;
    }

    /**
     * The context is held weakly so it can be collected, and the result is null when it was never
     * set or has been cleared.
     */
    public static Context getContext() {
        final WeakReference<Context> ref = contextRef;
        return ref != null ? ref.get() : null;
    }

    public static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * The two fields are reset under separate locks, so a reader can briefly see one change
     * without the other.
     */
    public static void resetState() {
        stateLock.writeLock().lock();
        try {
            foreground = false;
        } finally {
            try {
                // The unlock is wrapped so a failing unlock never escapes the finally block, a
                // pattern repeated by every locked accessor here.
                stateLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }

        counterLock.writeLock().lock();
        try {
            resumeCount = 0;
        } finally {
            try {
                counterLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static boolean isScreenOnEnabled() {
        flagLock.readLock().lock();
        try {
            return screenOnEnabled;
        } finally {
            try {
                flagLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static boolean isScreenOffEnabled() {
        flagLock.readLock().lock();
        try {
            return screenOffEnabled;
        } finally {
            try {
                flagLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static void disableScreenOn() {
        flagLock.writeLock().lock();
        try {
            screenOnEnabled = false;
        } finally {
            try {
                flagLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static void disableScreenOff() {
        flagLock.writeLock().lock();
        try {
            screenOffEnabled = false;
        } finally {
            try {
                flagLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static void enableScreenEvents() {
        flagLock.writeLock().lock();
        try {
            screenOnEnabled = true;
            screenOffEnabled = true;
        } finally {
            try {
                flagLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static boolean isForeground() {
        stateLock.readLock().lock();
        try {
            return foreground;
        } finally {
            try {
                stateLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static int getResumeCount() {
        counterLock.readLock().lock();
        try {
            return resumeCount;
        } finally {
            try {
                counterLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Zeroes the resume count and both durations, restarting their base timestamps and startTime
     * from StatsUtil.getDayStart.
     */
    public static void resetCounters() {
        counterLock.writeLock().lock();
        try {
            resumeCount = 0;
        } finally {
            try {
                counterLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }

        durationLock.writeLock().lock();
        try {
            accumulatedTime = 0L;
            lastTimestamp = StatsUtil.getDayStart();
        } finally {
            try {
                durationLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }

        totalLock.writeLock().lock();
        try {
            totalDuration = 0L;
            lastTotalTimestamp = StatsUtil.getDayStart();
        } finally {
            try {
                totalLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }

        timeLock.writeLock().lock();
        try {
            startTime  = StatsUtil.getDayStart();
        } finally {
            try {
                timeLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }

        // When in the foreground, the ongoing visit is counted again and screen time from the new
        // base up to now is added at once.
        if (isForeground()) {
            incrementResumeCount();
            refreshScreenTime();
        }

        // Session time is refreshed whether or not the app is in the foreground.
        refreshSessionTime();
    }

    public static void refreshScreenTime() {
        updateScreenTime(DeviceInfo.currentTime());
    }

    public static void refreshSessionTime() {
        updateTotalDuration(DeviceInfo.currentTime());
    }

    public static long getAccumulatedTime() {
        durationLock.readLock().lock();
        try {
            return accumulatedTime;
        } finally {
            try {
                durationLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns (id, name) of the last added page, id first, or null when the stack is empty or the
     * name has no id.
     */
    public static Pair<String, String> getCurrentPage() {
        pageLock.readLock().lock();
        try {
            final String name = CollectionsKt.lastOrNull(pageKeys);
            final String hash = pageIds.get(name);
            return (name != null && hash != null)
                    ? new Pair<>(hash, name)
                    : null;
        } finally {
            try {
                pageLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static long getStartTime() {
        timeLock.readLock().lock();
        try {
            return startTime;
        } finally {
            try {
                timeLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static long getTotalDuration() {
        totalLock.readLock().lock();
        try {
            return totalDuration;
        } finally {
            try {
                totalLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static boolean isReportEnabled() {
        reportLock.readLock().lock();
        try {
            return reportEnabled;
        } finally {
            try {
                reportLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static int getSessionCount() {
        sessionLock.readLock().lock();
        try {
            return sessionCount;
        } finally {
            try {
                sessionLock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns the value before the increment, so with a count of 1 it returns 1 and leaves 2.
     */
    public static int incrementResumeCount() {
        counterLock.writeLock().lock();
        try {
            return SessionState.resumeCount++;
        } finally {
            try {
                counterLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Writes without locks. All timestamps start at the same instant, so the first duration deltas
     * measure from init, and AppConfig's uid counter is seeded with that time.
     */
    public static void init(Context context) {
        sessionId = StatsUtil.generateUniqueId(context);
        startTime = System.currentTimeMillis();
        lastTimestamp = startTime;
        lastTotalTimestamp = startTime;
        AppConfig.INSTANCE.setUidCounter(startTime);
    }

    /**
     * Makes the saved settings available and keeps the application context for the parts that
     * need one.
     */
    public static void load(Context context) {
        setContext(context.getApplicationContext());
        AppConfig.load(context);
    }

    public static void setReportEnabled(boolean enabled) {
        reportLock.writeLock().lock();
        try {
            reportEnabled = enabled;
        } finally {
            try {
                reportLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Example: lastTimestamp 1000 and timestamp 4000 add 3000. A timestamp earlier than
     * lastTimestamp makes the total shrink.
     */
    public static void updateScreenTime(long timestamp) {
        durationLock.writeLock().lock();
        try {
            accumulatedTime += (timestamp - lastTimestamp);
            lastTimestamp = timestamp;
        } finally {
            try {
                durationLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static void updateTotalDuration(long timestamp) {
        totalLock.writeLock().lock();
        try {
            totalDuration += (timestamp - lastTotalTimestamp);
            lastTotalTimestamp = timestamp;
        } finally {
            try {
                totalLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Classifies the change under the write lock, with 1 meaning background to foreground, 2
     * foreground to background, and 3 or 4 no change. The follow-up work runs after the lock is
     * released.
     */
    public static void onForegroundChanged(boolean isForeground) {
        int state;
        stateLock.writeLock().lock();
        try {
            if (!foreground && isForeground) {
                foreground = isForeground;
                state = 1;
            } else if (foreground && !isForeground) {
                foreground = isForeground;
                state = 2;
            } else if (foreground && isForeground) {
                state = 3;
            } else {
                state = 4;
            }
        } finally {
            try {
                stateLock.writeLock().unlock();
            } catch (Throwable ignored) {
            }
        }

        switch (state) {
            case 1:
                incrementResumeCount();
                // Moving the base to now leaves the background period out of screen time. This
                // write is made without durationLock.
                lastTimestamp = System.currentTimeMillis();
                long now = DeviceInfo.currentTime();
                long launchTime = HeartbeatManager.launchTime;
                long interval = AppConfig.INSTANCE
                        .getValue("ubpi", 1000L * 60L * 30L)
                        .longValue();
                // launchTime is set when the app goes to the background. With the default
                // 1,800,000 ms (30 minutes), returning after 2,000,000 ms counts a new session,
                // resets the counters and forces a sync, while returning after 60,000 ms keeps the
                // session.
                if ((now - launchTime) > interval) {
                    sessionLock.writeLock().lock();
                    try {
                        ++sessionCount;
                    } finally {
                        try {
                            sessionLock.writeLock().unlock();
                        } catch (Throwable ignored) {
                        }
                    }
                    resetCounters();
                    SyncController.sync(true);
                }
                // Pending data is uploaded only when checkAndSend returns false.
                if (!HeartbeatManager.checkAndSend()) {
                    HeartbeatManager.uploadPending();
                }
                enableScreenEvents();
                break;
            case 2:
                refreshScreenTime();
                refreshSessionTime();
                // Records the background moment that case 1 compares against on the next return.
                HeartbeatManager.launchTime = DeviceInfo.currentTime();
                PageStore.setLastState("");
                if (!HeartbeatManager.checkAndSend()) {
                    // Stores the current page record before the pending upload, so the page is
                    // included in what is sent.
                    Pair<String, String> page = getCurrentPage();
                    if (page != null) {
                        PageStore.upsertRecord(page.getFirst(), page.getSecond());
                    }

                    refreshScreenTime();
                    HeartbeatManager.uploadPending();
                }

                // Setting sendEnabled makes this deferred send happen once, because later
                // background transitions see it as true and skip.
                if (!HeartbeatManager.sendEnabled
                        && AppConfig.INSTANCE.getValue("sdiwib", Boolean.FALSE).booleanValue()
                        && AppConfig.INSTANCE.isCsdEnabled()) {
                    HeartbeatManager.sendEnabled = true;
                    NetworkSender.sendLater(false);
                }
                break;
            case 3:
            case 4:
            default:
                break;
        }
    }

    /**
     * Returns the existing id, or creates one as the md5 of the name plus the current millis.
     * Unlike addPage, it leaves pageKeys untouched.
     */
    public static String getPageId(String pageName) {
        String hashedPageId;
        pageLock.writeLock().lock();
        try {
            String pageId = pageIds.get(pageName);
            if (pageId == null) {
                String tmpKey = pageName + System.currentTimeMillis();
                String key = SignUtil.md5Hash(tmpKey);
                pageIds.put(pageName, key);
                hashedPageId = key;
            } else {
                hashedPageId = pageId;
            }
        } finally {
            try {
                pageLock.writeLock().unlock();
            } catch (Throwable ignored) {
            }
        }

        return hashedPageId;
    }

    /**
     * List.remove drops only the first occurrence of the name from pageKeys.
     */
    public static void removePage(String pageName) {
        pageLock.writeLock().lock();
        try {
            pageIds.remove(pageName);
            pageKeys.remove(pageName);
        } finally {
            try {
                pageLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Re-adding a page moves it to the end with a fresh id. For example, keys [A, B] after
     * addPage(A) become [B, A], and A gets a new hash. A name that has an id from getPageId but no
     * entry in pageKeys is simply appended.
     */
    public static void addPage(String pageName) {
        pageLock.writeLock().lock();
        try {
            if (pageIds.get(pageName) != null) {
                pageKeys.remove(pageName);
            }
            final String key = SignUtil.md5Hash(pageName + System.currentTimeMillis());
            pageIds.put(pageName, key);
            pageKeys.add(pageName);
        } finally {
            try {
                pageLock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }
}
