/*
 * Holds one row of the "video" table: a playback span with session, activity and timing fields. A
 * record can be built from explicit values, or from a bit mask that swaps chosen arguments for
 * live defaults such as config version, session id, last page state, page timing, session count
 * and current time. It can also be copied from another record with a mask that keeps chosen source
 * fields. values() emits nine columns, reports duration in whole seconds and adds a DeviceInfo
 * hash of ts. equals, hashCode and toString cover all eleven fields.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.util.Date;
import java.util.List;

public final class VideoRecord extends TrackRecord {
    public static final Companion Companion = new Companion((byte) 0);
    public final int tableVersion;
    public final String vid;
    public final int activeType;
    public final String sessionId;
    public final String activityId;
    public final String channelId;
    public final long duration;
    public final int seq;
    public final long startTime;
    public final long ts;
    public final String daytime;

    public static final class Companion {
        public Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Key used to look up this table's version in ConfigStore; it equals getTableName().
         */
        public static String defaultCategory() {
            Defaults.getPingDefault();
            return "video";
        }
    }

    @Override
    public final List<Object> values() {
        // Column order is ts, vid, activeType, sessionId, activityId, channelId, duration in
        // seconds, hash, seq. The division truncates, so 2,999 ms writes 2. startTime,
        // tableVersion and daytime are not written.
        return kotlin.collections.CollectionsKt.listOf(new Object[]{Long.valueOf(this.ts), this.vid, Integer.valueOf(this.activeType), this.sessionId, this.activityId, this.channelId, Long.valueOf(this.duration / 1000L), DeviceInfo.buildDeviceHash(this.ts), Integer.valueOf(this.seq)});
    }

    // Each set bit of defaults replaces the matching argument with its current default value.
    public VideoRecord(int tableVersion, String vid, int activeType, String sessionId, String activityId, String channelId, long duration, int seq, long startTime, long ts, String daytime, int defaults) {
        // Bits 2 (vid) and 32 (channelId) have no default and are ignored. Bit 4 forces activeType
        // to 1, and bit 1024 is passed on as the daytime flag. For example, defaults = 512|1024 =
        // 1536 sets ts to now and derives daytime from it, keeping all other arguments.
        this((defaults & 1) != 0 ? resolveTableVersion() : tableVersion,
                vid,
                (defaults & 4) != 0 ? 1 : activeType,
                (defaults & 8) != 0 ? EventUploader.getSessionId() : sessionId,
                (defaults & 16) != 0 ? PageStore.getLastState() : activityId,
                channelId,
                (defaults & 64) != 0 ? SyncController.getPageDuration() : duration,
                (defaults & 128) != 0 ? SessionState.getSessionCount() : seq,
                (defaults & 256) != 0 ? SyncController.getPageStartTime() : startTime,
                (defaults & 512) != 0 ? DeviceInfo.currentTime() : ts,
                daytime,
                (defaults & 1024) != 0);
    }

    // Derives the daytime from the final ts when requested.
    private VideoRecord(int tableVersion, String vid, int activeType, String sessionId, String activityId, String channelId, long duration, int seq, long startTime, long ts, String daytime, boolean defaultDaytime) {
        // ts is resolved before this call, so a derived daytime always matches the final ts,
        // including a defaulted one.
        this(tableVersion, vid, activeType, sessionId, activityId, channelId, duration, seq, startTime, ts, defaultDaytime ? StatsUtil.formatDayString(new Date(ts)) : daytime);
    }

    /**
     * Stores every value as given, with no defaults.
     */
    public VideoRecord(int tableVersion, String vid, int activeType, String sessionId, String activityId, String channelId, long duration, int seq, long startTime, long ts, String daytime) {
        this.tableVersion = tableVersion;
        this.vid = vid;
        this.activeType = activeType;
        this.sessionId = sessionId;
        this.activityId = activityId;
        this.channelId = channelId;
        this.duration = duration;
        this.seq = seq;
        this.startTime = startTime;
        this.ts = ts;
        this.daytime = daytime;
    }

    private static int resolveTableVersion() {
        Integer version = ConfigStore.getTableVersions().get(Companion.defaultCategory());
        // A missing entry gives version 1.
        return version != null ? version.intValue() : 1;
    }

    // Each set bit of keep takes that value from the source record instead of the argument.
    public static VideoRecord copy(VideoRecord source, int tableVersion, String vid, int activeType, String sessionId, String activityId, String channelId, long duration, int seq, long startTime, long ts, String daytime, int keep) {
        // Uses the same bit layout as the mask constructor, but all eleven bits apply. keep =
        // 0x7FF returns a field-identical record. Passing a new ts while 0x400 is set keeps the
        // source daytime rather than re-deriving it.
        int newTableVersion = (keep & 1) != 0 ? source.tableVersion : tableVersion;
        String newVid = (keep & 2) != 0 ? source.vid : vid;
        int newActiveType = (keep & 4) != 0 ? source.activeType : activeType;
        String newSessionId = (keep & 8) != 0 ? source.sessionId : sessionId;
        String newActivityId = (keep & 0x10) != 0 ? source.activityId : activityId;
        String newChannelId = (keep & 0x20) != 0 ? source.channelId : channelId;
        long newDuration = (keep & 0x40) != 0 ? source.duration : duration;
        int newSeq = (keep & 0x80) != 0 ? source.seq : seq;
        long newStartTime = (keep & 0x100) != 0 ? source.startTime : startTime;
        long newTs = (keep & 0x200) != 0 ? source.ts : ts;
        String newDaytime = (keep & 0x400) != 0 ? source.daytime : daytime;
        // Builds a new record and leaves the source unchanged.
        return new VideoRecord(newTableVersion, newVid, newActiveType, newSessionId, newActivityId, newChannelId, newDuration, newSeq, newStartTime, newTs, newDaytime);
    }

    @Override
    public final String getTableName() {
        return "video";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoRecord) {
                VideoRecord videoRecord = (VideoRecord) obj;
                // Compares all eleven fields, with null-safe equality for the strings.
                if (this.tableVersion == videoRecord.tableVersion && kotlin.jvm.internal.Intrinsics.areEqual(this.vid, videoRecord.vid) && this.activeType == videoRecord.activeType
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, videoRecord.sessionId) && kotlin.jvm.internal.Intrinsics.areEqual(this.activityId, videoRecord.activityId) && kotlin.jvm.internal.Intrinsics.areEqual(this.channelId, videoRecord.channelId)
                        && this.duration == videoRecord.duration && this.seq == videoRecord.seq && this.startTime == videoRecord.startTime
                        && this.ts == videoRecord.ts && kotlin.jvm.internal.Intrinsics.areEqual(this.daytime, videoRecord.daytime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Ints are added directly into the 31-multiplier chain, longs are folded by XOR of their
        // halves, and null strings count as 0.
        int i = this.tableVersion * 31;
        String str = this.vid;
        int i2 = 0;
        int hashCode = (((i + (str != null ? str.hashCode() : 0)) * 31) + this.activeType) * 31;
        str = this.sessionId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.activityId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.channelId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        long j = this.duration;
        hashCode = (((hashCode + ((int) (j ^ (j >>> 32)))) * 31) + this.seq) * 31;
        j = this.startTime;
        int i3 = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        j = this.ts;
        i3 = (i3 + ((int) (j ^ (j >>> 32)))) * 31;
        String str2 = this.daytime;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return i3 + i2;
    }

    @Override
    public final String toString() {
        // Labels use snake_case names such as active_type and the class label "VideoInfo", not the
        // Java field names.
        return "VideoInfo(tableVersion=" + this.tableVersion + ", vid=" + this.vid + ", active_type=" + this.activeType + ", session_id=" + this.sessionId + ", activity_id=" + this.activityId + ", channel_id=" + this.channelId + ", duration=" + this.duration + ", seq=" + this.seq + ", startTime=" + this.startTime + ", ts=" + this.ts + ", daytime=" + this.daytime + ")";
    }
}
