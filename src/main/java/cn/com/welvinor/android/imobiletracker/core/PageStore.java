/*
 * Keeps page records in cache files through CacheFileManager and does nothing with them while
 * AppConfig's isCtaEnabled is false. Lookups walk the loaded entries backwards and take the newest
 * record whose pageName and referrerName both match. logPage adds a record, upsertRecord extends
 * the newest match or adds one, and rotateRecords splits the current page's match at the day
 * boundary. The last logged state is shared under a read-write lock, and upsertRecord holds a
 * separate lock.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PageStore {
    public static final PageStore INSTANCE = new PageStore();
    public static final ReentrantLock saveLock = new ReentrantLock();
    public static final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    public static String lastState = "";

    public static String getLastState() {
        ReentrantReadWriteLock lock = stateLock;
        try {
            // A failing unlock in finally is ignored, so reading the state never throws from the
            // unlock.
            lock.readLock().lock();
            return lastState;
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Throwable th) {
            }
        }
    }

    public static void setLastState(String str) {
        ReentrantReadWriteLock lock = stateLock;
        try {
            lock.writeLock().lock();
            lastState = str;
        } finally {
            try {
                lock.writeLock().unlock();
            } catch (Throwable th) {
            }
        }
    }

    public static void logPage(final String state, final String pageName) {
        try {
            if (!AppConfig.INSTANCE.isCtaEnabled()) return;
            setLastState(state);
            // The first argument goes into the record's pageName field and the second into
            // referrerName, in PageRecord's constructor order. Failures are swallowed, so a caller
            // cannot tell whether the record was stored.
            CacheFileManager.saveWithCurrentTime(new PageRecord(state, pageName));
        } catch (Throwable th) {
        }
    }

    // splits the current page's record at midnight when it spans into a new day
    public static void rotateRecords() {
        try {
            if (AppConfig.INSTANCE.isCtaEnabled()) {
                List<Pair<String, PageRecord>> records = CacheFileManager.loadPageEntries();
                Pair<String, String> pair = SessionState.getCurrentPage();
                // Without a current page nothing is split; otherwise its two strings are the
                // pageName and referrerName to match.
                if (pair != null) {
                    String str = pair.component1();
                    final String str2 = pair.component2();
                    ListIterator<Pair<String, PageRecord>> listIterator = records.listIterator(records.size());
                    Pair<String, PageRecord> pair1 = null;
                    while (listIterator.hasPrevious()) {
                        Pair<String, PageRecord> previous = listIterator.previous();
                        PageRecord candidate = previous.component2();
                        if (Intrinsics.areEqual(candidate.pageName, str) && Intrinsics.areEqual(candidate.referrerName, str2)) {
                            pair1 = previous;
                            break;
                        }
                    }
                    if (pair1 != null) {
                        String str3 = pair1.component1();
                        PageRecord pageRecord = pair1.component2();
                        boolean different = StatsUtil.isDifferentDay(new Date(pageRecord.startTime));
                        boolean different2 = StatsUtil.isDifferentDay(new Date(pageRecord.endTime));
                        // Nothing splits unless the start lies on another day. When the end does
                        // too, the split happens only while the app is in the foreground.
                        if (different) {
                            if (different2) {
                                if (!SessionState.isForeground()) {
                                    return;
                                }
                            }
                            // The closing record ends one unit before today's start and the new
                            // one begins at it, so the two never overlap.
                            long dayStart = StatsUtil.getDayStart() - 1L;
                            long dayStart2 = StatsUtil.getDayStart();
                            // Mask 207 keeps everything from the old record except endTime and
                            // lastUpdateTime.
                            PageRecord pageRecord2 = PageRecord.copyWith(pageRecord, 0, null, null, 0L, dayStart, dayStart, null, 0, 207);
                            long now = DeviceInfo.currentTime();
                            // Mask 135 keeps type, both names and count, and takes the new start,
                            // end, update time and today's day string.
                            PageRecord pageRecord3 = PageRecord.copyWith(pageRecord, 0, null, null, dayStart2, now, DeviceInfo.currentTime(), StatsUtil.formatDayString(new Date()), 0, 135);
                            // The closing record overwrites the matched entry under its key, and
                            // the new one is added as a fresh entry.
                            CacheFileManager.moveWithModTime(str3, pageRecord2);
                            CacheFileManager.saveWithCurrentTime(pageRecord3);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    // updates the newest matching record's end time, or stores a new record
    public static void upsertRecord(final String state, final String pageName) {
        final ReentrantLock reentrantLock = saveLock;
        try {
            // tryLock does not wait, so a call that finds the lock held does nothing. The unlock
            // in finally then throws IllegalMonitorStateException, which is caught.
            if (reentrantLock.tryLock()) {
                if (AppConfig.INSTANCE.isCtaEnabled()) {
                    List<Pair<String, PageRecord>> records = CacheFileManager.loadPageEntries();
                    ListIterator<Pair<String, PageRecord>> listIterator = records.listIterator(records.size());
                    Pair<String, PageRecord> pair = null;
                    while (listIterator.hasPrevious()) {
                        Pair<String, PageRecord> previous = listIterator.previous();
                        PageRecord candidate = previous.component2();
                        if (Intrinsics.areEqual(candidate.pageName, state) && Intrinsics.areEqual(candidate.referrerName, pageName)) {
                            pair = previous;
                            break;
                        }
                    }
                    if (pair != null) {
                        String str = pair.component1();
                        PageRecord pageRecord = pair.component2();
                        // Mask 239 keeps every field but endTime, which becomes the current time,
                        // so repeated calls for the same pair stretch one record instead of adding
                        // new ones.
                        CacheFileManager.moveWithModTime(str, PageRecord.copyWith(pageRecord, 0, null, null, 0L, DeviceInfo.currentTime(), 0L, null, 0, 239));
                    } else {
                        CacheFileManager.saveWithCurrentTime(new PageRecord(state, pageName));
                    }
                }
            }
        } finally {
            try {
                reentrantLock.unlock();
            } catch (Throwable th) {
            }
        }
    }
}
