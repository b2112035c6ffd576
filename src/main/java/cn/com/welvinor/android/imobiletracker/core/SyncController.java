/*
 * Tracks per-video viewing sessions as cached record files and uploads them. Video events enter
 * through dispatchEvent, which runs each one on the report executor and changes the shared page
 * state: page name, start time, accumulated duration, the active flag and the enabled flag. Those
 * fields are guarded by separate read/write locks. Events write records through CacheFileManager.
 * collectRecords then merges each session's files down to one record per kind, deleting the extra
 * files. The merged list goes to an UploadTask, either on sync or when an event type's bit is set
 * in the retry-limit mask.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SyncController {
    /**
     * Time accumulated for the current page by updateDurations; guarded by durationLock and reset
     * to zero by setPage.
     */
    public static long pageDuration;
    public static long pageStartTime;
    public static boolean active;
    /**
     * Duration added since the last periodic send; recordAndSend compares it with the configured
     * threshold, and setPage or a completed send resets it.
     */
    public static long unsentDuration;
    /**
     * Timestamp of the last tick; updateDurations measures from it, and setPage sets it to the
     * page start time.
     */
    public static long lastTickTime;
    public static final SyncController INSTANCE = new SyncController();
    /**
     * Held while persistEvent rewrites the cache so that only one caller replaces the running
     * record at a time.
     */
    public static final ReentrantLock sendLock = new ReentrantLock();
    public static final ReentrantReadWriteLock durationLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock pageLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock activeLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock enabledLock = new ReentrantReadWriteLock();
    /**
     * True until a video event consumes it to start a new page; sync(true) sets it back so the
     * next event begins a fresh page.
     */
    public static boolean enabled = true;
    /**
     * Vid of the current page; combined with pageStartTime and the session id, it identifies the
     * live session in collectRecords.
     */
    public static String pageName = "";

    public static final void setLastTickTime(long time) {
        lastTickTime = time;
    }

    public static long getPageStartTime() {
        ReentrantReadWriteLock lock = pageLock;
        try {
            lock.readLock().lock();
            return pageStartTime;
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static String getPageName() {
        ReentrantReadWriteLock lock = pageLock;
        try {
            lock.readLock().lock();
            return pageName;
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static final void recordEvent(String vid, String activityId) {
        persistEvent(vid, activityId);
    }

    /**
     * Keeps a single activeType-2 record per video up to date by overwriting the newest existing
     * one in place instead of adding another file.
     */
    public static void persistEvent(String vid, String activityId) {
        ReentrantLock lock = sendLock;
        try {
            // A caller that cannot take the lock immediately skips the write entirely rather than
            // waiting.
            if (lock.tryLock()) {
                if (AppConfig.INSTANCE.isTraceEnabled()) {
                    List<Pair<String, VideoRecord>> allRecords = CacheFileManager.loadVideoEntries();
                    VideoRecord sendRecord = new VideoRecord(0, vid, 2, null, null, activityId, 0L, 0, 0L, 0L, null, 2009);
                    // find the latest start record of the same video
                    Pair<String, VideoRecord> previous = null;
                    // Walks from the end of the list so the first match is the last matching entry
                    // loaded.
                    ListIterator<Pair<String, VideoRecord>> iterator = allRecords.listIterator(allRecords.size());
                    while (iterator.hasPrevious()) {
                        Pair<String, VideoRecord> candidate = iterator.previous();
                        VideoRecord record = candidate.getSecond();
                        if (Objects.equals(record.vid, vid) && record.activeType == 2) {
                            previous = candidate;
                            break;
                        }
                    }
                    // Reusing the found path replaces that file's content, so repeated calls leave
                    // one running record; without a match a new file is created.
                    if (previous != null) {
                        CacheFileManager.moveWithModTime(previous.getFirst(), sendRecord);
                    } else {
                        CacheFileManager.saveWithCurrentTime(sendRecord);
                    }
                }
            }
        } finally {
            try {
                lock.unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static final boolean isEnabled() {
        return readEnabled();
    }

    public static final void disable() {
        setEnabled(false);
    }

    public static final long getLastTickTime() {
        return lastTickTime;
    }

    public static final void tick() {
        updateDurations();
    }

    public static boolean readEnabled() {
        ReentrantReadWriteLock lock = enabledLock;
        try {
            lock.readLock().lock();
            return enabled;
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static boolean isActive() {
        ReentrantReadWriteLock lock = activeLock;
        try {
            lock.readLock().lock();
            return active;
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Adds the wall-clock time since the previous tick to both duration counters, but only while
     * reporting is enabled and the player is not flagged active.
     */
    public static void updateDurations() {
        long dur = DeviceInfo.currentTime() - lastTickTime;
        // The tick time moves forward even when the measured gap is clamped or not counted, so the
        // next gap starts from now.
        lastTickTime = DeviceInfo.currentTime();
        // Clamps the gap to 0..65000: a clock moved backwards adds nothing, and a gap of 70000
        // after a long pause adds only 65000.
        if (dur < 0L) {
            dur = 0L;
        } else if (dur > 65000L) {
            dur = 65000L;
        }
        if (SessionState.isReportEnabled() && !isActive()) {
            ReentrantReadWriteLock lock = durationLock;
            try {
                lock.writeLock().lock();
                pageDuration += dur;
            } finally {
                try {
                    lock.writeLock().unlock();
                } catch (Throwable ignored) {}
            }
            // Only pageDuration is updated under durationLock; unsentDuration is changed here and
            // in recordAndSend and setPage without it.
            unsentDuration += dur;
        }
    }

    public static final void enterPage(String vid, long ts) {
        setPage(vid, ts);
    }

    /**
     * Splits the newest cached record when its session started on a previous day, so each day's
     * statistics receive their share. Any failure is swallowed.
     */
    public static void saveLastSession() {
        try {
            if (AppConfig.INSTANCE.isCtaEnabled()) {
                Pair lastEntry = CollectionsKt.lastOrNull(CacheFileManager.loadVideoEntries());
                if (lastEntry != null) {
                    String lastRecordPath = (String) lastEntry.getFirst();
                    VideoRecord lastRecord = (VideoRecord) lastEntry.getSecond();
                    boolean isStartDifferentDay = StatsUtil.isDifferentDay(new Date(lastRecord.startTime));
                    boolean isRecordTimeDifferentDay = StatsUtil.isDifferentDay(new Date(lastRecord.ts));
                    // split a record that spans midnight into the old day's part and the new day's part
                    if (isStartDifferentDay && (!isRecordTimeDifferentDay || SessionState.isForeground())) {
                        long lastMinStart = StatsUtil.getDayStart() - 1L;
                        long dayStart = StatsUtil.getDayStart();
                        // The part moved to today is the time since midnight, capped by the
                        // heartbeat interval. For example, ts 90 s after midnight with a 60 s
                        // interval moves 60 s, and ts before midnight moves 0.
                        long recordAdd = Math.max(0L, lastRecord.ts - dayStart);
                        long cropDuration = recordAdd > AppConfig.INSTANCE.getHeartbeatInterval()
                                ? AppConfig.INSTANCE.getHeartbeatInterval() : recordAdd;
                        VideoRecord lastMinutesRecord = VideoRecord.copy(lastRecord, 0, null, 0, null, null, null,
                                lastRecord.duration - cropDuration, 0, 0L, lastMinStart, null, 1471);
                        VideoRecord newDayRecord = VideoRecord.copy(lastRecord, 0, null, 0, null, null, null,
                                cropDuration, 0, dayStart, DeviceInfo.currentTime(), StatsUtil.formatDayString(new Date()), 191);
                        // The old file is rewritten with the reduced duration and a time one
                        // millisecond before today's start, then a separate file holds today's
                        // part.
                        CacheFileManager.moveWithModTime(lastRecordPath, lastMinutesRecord);
                        CacheFileManager.saveWithCurrentTime(newDayRecord);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    public static void setEnabled(boolean value) {
        ReentrantReadWriteLock lock = enabledLock;
        try {
            lock.writeLock().lock();
            enabled = value;
        } finally {
            try {
                lock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Merges the cached records of each session and returns the ones to upload, sorted by path.
     * Unused duplicates are deleted from disk along the way. Finished sessions are reduced to one
     * start record plus the strongest other kind. For the live session, type 1, 2 or 3 makes sure
     * a record of that kind exists, and type 10 takes what is already there. On an exception,
     * whatever was gathered so far is returned.
     */
    public static List<Pair<String, VideoRecord>> collectRecords(int type, String vid, String activityId) {
        List<Pair<String, VideoRecord>> packs = new ArrayList<>();
        try {
            // group cached records by vid + start time + session id
            HashMap<String, List<Pair<String, VideoRecord>>> packsMap = new HashMap<>();
            for (Pair<String, VideoRecord> entry : CacheFileManager.loadVideoEntries()) {
                // Groups by the string concatenation of vid, startTime and sessionId, the same
                // form used for the live-session check below.
                List<Pair<String, VideoRecord>> group = packsMap.get(entry.getSecond().vid + entry.getSecond().startTime + entry.getSecond().sessionId);
                if (group == null) {
                    group = new ArrayList<>();
                }
                group.add(entry);
                packsMap.put(entry.getSecond().vid + entry.getSecond().startTime + entry.getSecond().sessionId, group);
            }
            for (Map.Entry<String, List<Pair<String, VideoRecord>>> map : packsMap.entrySet()) {
                String key = map.getKey();
                Pair<String, VideoRecord> last = null;
                Pair<String, VideoRecord> startR = null;
                Pair<String, VideoRecord> endR = null;
                Pair<String, VideoRecord> hbR = null;
                for (Pair<String, VideoRecord> item : map.getValue()) {
                    String path = item.getFirst();
                    VideoRecord record = item.getSecond();
                    int activeType = record.activeType;
                    // For activeType 1 the last one seen wins and each earlier file is deleted;
                    // the other kinds keep the longest duration.
                    if (activeType == 1) {
                        if (last != null) {
                            new File(last.getFirst()).delete();
                        }
                        last = new Pair<>(path, record);
                    } else if (activeType == 2) {
                        startR = pickLargerRecord(startR, new Pair<String, VideoRecord>(path, record));
                    } else if (activeType == 3) {
                        endR = pickLargerRecord(endR, new Pair<String, VideoRecord>(path, record));
                    } else if (activeType == 4) {
                        hbR = pickLargerRecord(hbR, new Pair<String, VideoRecord>(path, record));
                    }
                }

                // Compares the group with the caller's vid, so with the empty vid passed by
                // collectPendingRecords the live page's group is usually treated as finished. Type
                // 0 adds nothing for a group that does match.
                if (!key.equals(vid + getPageStartTime() + EventUploader.getSessionId())) {
                    // a finished session: keep one record per kind
                    if (last != null) {
                        packs.add(last);
                    }
                    // Priority for finished sessions is activeType 4, then 3, then 2; the
                    // lower-ranked files are deleted so they are never sent again.
                    if (hbR != null) {
                        packs.add(hbR);
                        if (startR != null) {
                            new File(startR.getFirst()).delete();
                        }
                        if (endR != null) {
                            new File(endR.getFirst()).delete();
                        }
                        continue;
                    }
                    if (endR != null) {
                        packs.add(endR);
                        if (startR != null) {
                            new File(startR.getFirst()).delete();
                        }
                        continue;
                    }
                    if (startR != null) {
                        // A lone activeType-2 record is rewritten in place as activeType 4,
                        // keeping its path.
                        VideoRecord newHbR = VideoRecord.copy(startR.getSecond(), 0, null, 4, null, null,
                                null, 0L, 0, 0L, 0L, null, 2043);
                        CacheFileManager.moveWithModTime(startR.getFirst(), newHbR);
                        packs.add(new Pair<>(startR.getFirst(), newHbR));
                        continue;
                    }
                    if (last == null) {
                        continue;
                    }
                    VideoRecord newHbR = VideoRecord.copy(last.getSecond(), 0, null, 4, null, null,
                            null, 0L, 0, 0L, 0L, null, 2043);
                    // With only an activeType-1 record, a new activeType-4 file is named one above
                    // it, e.g. 1700 becomes 1701; a non-numeric name throws and ends collection
                    // early.
                    Pair<Boolean, File> saved = CacheFileManager.saveWithName(newHbR,
                            String.valueOf(Long.parseLong(new File(last.getFirst()).getName()) + 1L));
                    boolean successful = saved.getFirst().booleanValue();
                    File newFile = saved.getSecond();
                    if (successful) {
                        packs.add(new Pair<>(newFile.getAbsolutePath(), newHbR));
                    }
                    continue;
                }

                // the session of the current page
                String savedPath = "";
                // Type 1 sends the start record, creating one if missing, and deletes the group's
                // other kinds; if the save fails, nothing is added.
                if (type == 1) {
                    if (last != null) {
                        packs.add(last);
                    } else {
                        VideoRecord record = new VideoRecord(0, vid, 1, null, null, activityId, 0L, 0,
                                0L, 0L, null, 1945);
                        Pair<Boolean, File> saved = CacheFileManager.saveWithCurrentTime(record);
                        boolean successful = saved.getFirst().booleanValue();
                        File file = saved.getSecond();
                        if (successful) {
                            if (file != null) {
                                String absolutePath = file.getAbsolutePath();
                                if (absolutePath != null) {
                                    savedPath = absolutePath;
                                }
                            }
                            packs.add(new Pair<>(savedPath, record));
                        }
                    }
                    if (startR != null) {
                        new File(startR.getFirst()).delete();
                    }
                    if (endR != null) {
                        new File(endR.getFirst()).delete();
                    }
                    if (hbR != null) {
                        new File(hbR.getFirst()).delete();
                    }
                } else if (type == 2) {
                    // Type 2 sends the start record together with an activeType-2 record, creating
                    // the latter if needed, and deletes end and activeType-4 files.
                    if (last != null) {
                        packs.add(last);
                    }
                    if (startR != null) {
                        packs.add(startR);
                    } else {
                        VideoRecord record = new VideoRecord(0, vid, 2, null, null, activityId, 0L, 0,
                                0L, 0L, null, 2009);
                        Pair<Boolean, File> saved = CacheFileManager.saveWithCurrentTime(record);
                        boolean successful = saved.getFirst().booleanValue();
                        File file = saved.getSecond();
                        if (successful) {
                            if (file != null) {
                                String absolutePath = file.getAbsolutePath();
                                if (absolutePath != null) {
                                    savedPath = absolutePath;
                                }
                            }
                            packs.add(new Pair<>(savedPath, record));
                        }
                    }
                    if (endR != null) {
                        new File(endR.getFirst()).delete();
                    }
                    if (hbR != null) {
                        new File(hbR.getFirst()).delete();
                    }
                } else if (type == 3) {
                    // Type 3 mirrors type 2 for activeType 3, deleting activeType-2 and
                    // activeType-4 files.
                    if (last != null) {
                        packs.add(last);
                    }
                    if (endR != null) {
                        packs.add(endR);
                    } else {
                        VideoRecord record = new VideoRecord(0, vid, 3, null, null, activityId, 0L, 0,
                                0L, 0L, null, 2009);
                        Pair<Boolean, File> saved = CacheFileManager.saveWithCurrentTime(record);
                        boolean successful = saved.getFirst().booleanValue();
                        File file = saved.getSecond();
                        if (successful) {
                            if (file != null) {
                                String absolutePath = file.getAbsolutePath();
                                if (absolutePath != null) {
                                    savedPath = absolutePath;
                                }
                            }
                            packs.add(new Pair<>(savedPath, record));
                        }
                    }
                    if (startR != null) {
                        new File(startR.getFirst()).delete();
                    }
                    if (hbR != null) {
                        new File(hbR.getFirst()).delete();
                    }
                } else if (type == 10) {
                    // Type 10 only forwards existing start and end records, creating and deleting
                    // nothing.
                    if (last != null) {
                        packs.add(last);
                    }
                    if (endR != null) {
                        packs.add(endR);
                    }
                }
            }
        } catch (Throwable t) {
        }
        // Sorting by path string puts the records in file-name order; an entry whose saved path
        // stayed empty sorts first.
        return CollectionsKt.sortedWith(packs, new Comparator<Pair<String, VideoRecord>>() {
            @Override
            public final int compare(Pair<String, VideoRecord> first, Pair<String, VideoRecord> second) {
                return kotlin.comparisons.ComparisonsKt.compareValues(first.getFirst(), second.getFirst());
            }
        });
    }

    /**
     * Appends a new record of the given activeType, with a file stamped with the current time,
     * only when tracing is enabled.
     */
    public static final void writeRecord(int type, String vid, String activityId) {
        if (AppConfig.INSTANCE.isTraceEnabled()) {
            CacheFileManager.saveWithCurrentTime(new VideoRecord(0, vid, type, null, null, activityId, 0L, 0, 0L, 0L, null, 2009));
        }
    }

    public static long getPageDuration() {
        ReentrantReadWriteLock lock = durationLock;
        try {
            lock.readLock().lock();
            return pageDuration;
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    public static final void reportEndEvent(String vid, String activityId) {
        sendRecords(3, vid, activityId);
    }

    /**
     * Keeps whichever of two records has the larger duration and deletes the other's file. On a
     * tie, the newer argument is kept. A null current simply returns the new one.
     */
    public static Pair<String, VideoRecord> pickLargerRecord(Pair<String, VideoRecord> current, Pair<String, VideoRecord> file) {
        if (current != null) {
            if (current.getSecond().duration > file.getSecond().duration) {
                new File(file.getFirst()).delete();
                return current;
            }
            new File(current.getFirst()).delete();
        }
        return file;
    }

    /**
     * Runs the event on the report executor, so calls return immediately and events are handled in
     * that executor's order. Errors inside the task are logged, and submission failures are
     * ignored.
     */
    public static void dispatchEvent(final int eventType, final String vid, final String activityId) {
        ExecutorService executor = SessionState.getReportExecutor();
        try {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.currentThread().setName("irs_" + "hvtResp");
                        if (!SessionState.isStarted()) {
                            Log.e("IMT", "IMT SDK not running when calling IVT functions, v:1.0.6.2, iv:4");
                        } else {
                            // True when every bit of eventType is set in the retry-limit mask;
                            // with mask 3, event 2 qualifies and event 4 does not.
                            boolean isReborn = (AppConfig.INSTANCE.getRetryLimit() & eventType) == eventType;
                            // Event 1 clears the active flag, consumes the enabled flag, starts a
                            // page now and writes a start record, sending it at once when the mask
                            // allows.
                            if (eventType == 1) {
                                setActive(false);
                                if (isEnabled()) {
                                    disable();
                                }
                                enterPageNow(vid);
                                writeRecord(1, vid, activityId);
                                if (isReborn) {
                                    reportStart(vid, activityId);
                                }
                            } else if (eventType == 2) {
                                // Event 2 starts a page on the first call after enabling. Later
                                // calls count elapsed time and refresh the running record.
                                if (isEnabled()) {
                                    disable();
                                    long ts = DeviceInfo.currentTime();
                                    long dur = ts - getLastTickTime();
                                    // reuse the last tick time when it is only a few milliseconds old
                                    if (0L <= dur && 70L >= dur) {
                                        // Now 5050 with last tick 5000 gives a gap of 50, so the
                                        // page starts at 5000; a gap of 80 or a negative one keeps
                                        // now.
                                        ts = getLastTickTime();
                                    }
                                    enterPage(vid, ts);
                                    writeRecord(1, vid, activityId);
                                } else {
                                    // Each later event 2 may also trigger a periodic send, once
                                    // enough unsent time has built up.
                                    recordAndSend(vid, activityId);
                                }
                            } else if (eventType == 4) {
                                // Event 4 counts the final stretch, then writes an end record and
                                // sends it when the mask allows.
                                tick();
                                writeRecord(3, vid, activityId);
                                if (isReborn) {
                                    reportEndEvent(vid, activityId);
                                }
                            } else if (eventType == 16) {
                                // Event 16 counts the time up to now, refreshes the running
                                // record, then sets active so that later ticks add nothing.
                                tick();
                                recordEvent(vid, activityId);
                                setActive(true);
                            } else if (eventType == 32) {
                                // Event 32 clears the active flag; it either starts a fresh page
                                // like event 1 or only restarts the tick clock so the inactive
                                // stretch is not counted.
                                setActive(false);
                                if (isEnabled()) {
                                    disable();
                                    enterPageNow(vid);
                                    writeRecord(1, vid, activityId);
                                    if (isReborn) {
                                        reportStart(vid, activityId);
                                    }
                                } else {
                                    setLastTickTime(DeviceInfo.currentTime());
                                }
                            }
                        }
                    } catch (Throwable t) {
                        Logger.logError(t);
                    }
                }
            });
        } catch (Throwable t) {}
    }

    public static final void enterPageNow(String vid) {
        setPage(vid, DeviceInfo.currentTime());
    }

    /**
     * Sends the records of finished video sessions. A new session first lets the next video event
     * start a new page.
     */
    public static void sync(boolean newSession) {
        if (newSession) {
            setEnabled(true);
        }
        ExecutorService service = SessionState.getMainExecutor();
        try {
            // The records are collected on the calling thread before submission, so the file
            // merging happens here, not on the executor.
            service.submit(new UploadTask(service, "network", collectPendingRecords()));
        } catch (Throwable t) {}
    }

    public static void sync() {
        sync(false);
    }

    public static List<Pair<String, VideoRecord>> collectPendingRecords() {
        // Passes type 0 with an empty vid, so no records are created for the live session, as
        // traced in collectRecords.
        return collectRecords(0, "", "");
    }

    public static final void reportStart(String vid, String activityId) {
        sendRecords(1, vid, activityId);
    }

    public static void sendRecords(int type, String vid, String activityId) {
        // Returns without touching the cache files when the heartbeat manager is not ready.
        if (!HeartbeatManager.isReady()) {
            return;
        }
        List<Pair<String, VideoRecord>> records = collectRecords(type, vid, activityId);
        ExecutorService service = SessionState.getMainExecutor();
        try {
            service.submit(new UploadTask(service, "network", records));
        } catch (Throwable t) {}
    }

    /**
     * Starts a new page: it clears the page duration, records the name and start time, and moves
     * the tick clock to the start so the next tick measures from it.
     */
    public static void setPage(String pageName, long pageStartTime) {
        ReentrantReadWriteLock lock = durationLock;
        try {
            lock.writeLock().lock();
            pageDuration = 0L;
        } finally {
            try {
                lock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
        ReentrantReadWriteLock lock2 = pageLock;
        try {
            lock2.writeLock().lock();
            SyncController.pageStartTime = pageStartTime;
            SyncController.pageName = pageName;
        } finally {
            try {
                lock2.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
        lastTickTime = pageStartTime;
        // Clearing here means the threshold in recordAndSend restarts for every page.
        unsentDuration = 0L;
    }

    public static final void setActive(boolean value) {
        ReentrantReadWriteLock lock = activeLock;
        try {
            lock.writeLock().lock();
            active = value;
        } finally {
            try {
                lock.writeLock().unlock();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Counts elapsed time, refreshes the running record and sends periodically. A send happens
     * only once unsentDuration reaches the configured value (default 900000) and bit 2 is set in
     * the retry-limit mask.
     */
    public static final void recordAndSend(String vid, String activityId) {
        updateDurations();
        persistEvent(vid, activityId);
        if (unsentDuration >= ((Number) AppConfig.INSTANCE.getConfig("vdhbi", 900000L)).longValue()
                && (AppConfig.INSTANCE.getRetryLimit() & 2) == 2) {
            sendRecords(2, vid, activityId);
            // Reset right after submission, without waiting for the upload result.
            unsentDuration = 0L;
        }
    }
}
