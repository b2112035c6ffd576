/*
 * Keeps the cached session entry in step with SessionState while AppConfig reports CTAS enabled,
 * and exposes the session id and a network trigger. Both update paths load every cached session
 * entry and pick the last one whose deviceId equals SessionState.getSessionId(). They then either
 * rewrite that entry with CacheFileManager.moveWithModTime or add a new one with
 * saveWithCurrentTime. updateSession runs only when the shared static lock is free; checkDayChange
 * takes no lock. Thrown errors are caught and dropped on both paths.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;

public final class EventUploader {
    public static final EventUploader INSTANCE = new EventUploader();
    /**
     * Guards updateSession only. It is taken with tryLock, so a second caller skips its update
     * rather than waiting.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    // Replaces the cached entry of the current session with a fresh one, or stores a new entry.
    public static void updateSession() {
        ReentrantLock reentrantLock = lock;
        try {
            // When another thread holds the lock, nothing is done, but the finally block below
            // still runs.
            if (reentrantLock.tryLock()) {
                if (AppConfig.instance.isCtasEnabled()) {
                    List<Pair<String, SessionEvent>> entries = CacheFileManager.loadSessionEntries();
                    SessionEvent sessionEvent = new SessionEvent();
                    Pair<String, SessionEvent> pair = null;
                    // Scanning from the end finds the most recently listed match. For example,
                    // entries [A(s1), B(s2), C(s1)] with current session s1 select C.
                    ListIterator<Pair<String, SessionEvent>> listIterator = entries.listIterator(entries.size());
                    while (listIterator.hasPrevious()) {
                        Pair<String, SessionEvent> previous = listIterator.previous();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(previous.getSecond().deviceId, SessionState.getSessionId())) {
                            pair = previous;
                            break;
                        }
                    }
                    if (pair != null) {
                        // Rewrites the entry under its existing key (pair.getFirst()) with a
                        // freshly built SessionEvent.
                        Pair<Boolean, File> result = CacheFileManager.moveWithModTime(pair.getFirst(), sessionEvent);
                        result.getFirst().booleanValue();
                        result.getSecond();
                    } else {
                        Pair<Boolean, File> result = CacheFileManager.saveWithCurrentTime(sessionEvent);
                        result.getFirst().booleanValue();
                        result.getSecond();
                    }
                }
            }
        } finally {
            // unlock throws IllegalMonitorStateException when tryLock failed and this thread does
            // not own the lock. Catching it lets the skipped path exit quietly.
            try {
                reentrantLock.unlock();
            } catch (Throwable th) {
            }
        }
    }

    // When the current session's entry belongs to an earlier day, closes it and starts a new session entry.
    public static void checkDayChange() {
        try {
            if (AppConfig.instance.isCtasEnabled()) {
                List<Pair<String, SessionEvent>> entries = CacheFileManager.loadSessionEntries();
                Pair<String, SessionEvent> pair = null;
                ListIterator<Pair<String, SessionEvent>> listIterator = entries.listIterator(entries.size());
                while (listIterator.hasPrevious()) {
                    Pair<String, SessionEvent> previous = listIterator.previous();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(previous.getSecond().deviceId, SessionState.getSessionId())) {
                        pair = previous;
                        break;
                    }
                }
                if (pair != null) {
                    String str = pair.getFirst();
                    SessionEvent sessionEvent = pair.getSecond();
                    // Compares against timestamp, so a session counts as crossing midnight only once
                    // its last stored update is on an earlier day.
                    if (StatsUtil.isDifferentDay(new Date(sessionEvent.timestamp))) {
                        // Closes the running total at the start of today before reading it, so the
                        // finished entry holds only time up to the day boundary.
                        SessionState.updateTotalDuration(StatsUtil.getDayStart());
                        long totalDuration = SessionState.getTotalDuration();
                        long startTime;
                        // In the foreground, screen time is also cut at the day start and the
                        // accumulated value becomes the start time; otherwise the stored startTime
                        // is kept.
                        if (SessionState.isForeground()) {
                            SessionState.updateScreenTime(StatsUtil.getDayStart());
                            startTime = SessionState.getAccumulatedTime();
                        } else {
                            startTime = sessionEvent.startTime;
                        }
                        // Order matters: the finished copy is built before resetCounters, and the
                        // next entry is created after it.
                        SessionEvent finishedSession = SessionEvent.copyWithTimes(sessionEvent, startTime, totalDuration);
                        SessionState.resetCounters();
                        SessionEvent nextSession = new SessionEvent();
                        Pair<Boolean, File> moved = CacheFileManager.moveWithModTime(str, finishedSession);
                        moved.getFirst().booleanValue();
                        moved.getSecond();
                        Pair<Boolean, File> saved = CacheFileManager.saveWithCurrentTime(nextSession);
                        saved.getFirst().booleanValue();
                        saved.getSecond();
                    }
                } else {
                    // No entry exists for the current session, so counters are reset and a new
                    // entry is stored.
                    SessionState.resetCounters();
                    Pair<Boolean, File> saved = CacheFileManager.saveWithCurrentTime(new SessionEvent());
                    saved.getFirst().booleanValue();
                    saved.getSecond();
                }
            }
        } catch (Throwable th) {
        }
    }

    public static void runNetworkTask() {
        NetworkSender.runNetworkTask();
    }

    /**
     * Returns "" when CTAS is disabled. VideoRecord's session-id default receives this value.
     */
    public static String getSessionId() {
        return AppConfig.instance.isCtasEnabled() ? SessionState.getSessionId() : "";
    }
}
