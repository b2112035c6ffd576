/*
 * Builds the "session" table row from SessionState counters and turns it into the column list sent
 * with the other tables. The no-argument constructor captures one timestamp and fills the full
 * constructor by position. copyWithTimes builds a copy with only the two time fields replaced.
 * Unlike ClientInfoEvent, equals and hashCode compare every field, including version and
 * timestamp.
 */
package cn.com.welvinor.android.imobiletracker.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class SessionEvent extends TrackRecord {
    public static final Companion Companion = new Companion();

    public final int version;
    public final String deviceId;
    public final long startTime;
    public final long endTime;
    public final int eventCount;
    public final long duration;
    public final long timestamp;
    public final String dateText;
    public final int sessionType;

    public SessionEvent() {
        this(DeviceInfo.currentTime());
    }

    private SessionEvent(long timestamp) {
        // Values go in by position: the session id goes into deviceId, accumulated time into
        // startTime, total duration into endTime, resume count into eventCount, SessionState's
        // start time into duration and session count into sessionType.
        this(versionOrDefault(ConfigStore.getTableVersions().get(Companion.getTableName())),
                SessionState.getSessionId(),
                SessionState.getAccumulatedTime(),
                SessionState.getTotalDuration(),
                SessionState.getResumeCount(),
                SessionState.getStartTime(),
                timestamp,
                StatsUtil.formatDayString(new Date(timestamp)),
                SessionState.getSessionCount());
    }

    public SessionEvent(int version, String sessionId, long startTime, long endTime, int eventCount, long duration,
            long timestamp, String dateText, int sessionType) {
        this.version = version;
        this.deviceId = sessionId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventCount = eventCount;
        this.duration = duration;
        this.timestamp = timestamp;
        this.dateText = dateText;
        this.sessionType = sessionType;
    }

    /**
     * A missing version for "session" becomes 1. A non-Integer entry would throw
     * ClassCastException.
     */
    private static int versionOrDefault(Object value) {
        Integer v = (Integer) value;
        return v != null ? v.intValue() : 1;
    }

    @Override
    public final List<Object> values() {
        // Seven columns are sent, and version, duration and dateText are not among them.
        Object[] values = new Object[7];
        values[0] = timestamp;
        values[1] = deviceId;
        // Integer division by 1000 truncates. For example, 2500 becomes 2 and 999 becomes 0.
        values[2] = startTime / 1000L;
        values[3] = endTime / 1000L;
        values[4] = eventCount;
        // Computed from timestamp each time values() runs, the same way ClientInfoEvent derives
        // its column from installTime.
        values[5] = DeviceInfo.buildDeviceHash(timestamp);
        values[6] = sessionType;
        return kotlin.collections.CollectionsKt.listOf(values);
    }

    /**
     * Keeps every other field, including timestamp and dateText, so the copy stays tied to the
     * original capture time.
     */
    public static SessionEvent copyWithTimes(SessionEvent session, long startTime, long endTime) {
        return new SessionEvent(session.version, session.deviceId, startTime, endTime, session.eventCount,
                session.duration, session.timestamp, session.dateText, session.sessionType);
    }

    @Override
    public final String getTableName() {
        return "session";
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SessionEvent) {
                SessionEvent other = (SessionEvent) o;
                if (version == other.version && Intrinsics.areEqual(deviceId, other.deviceId)
                        && startTime == other.startTime && endTime == other.endTime
                        && eventCount == other.eventCount && duration == other.duration
                        && timestamp == other.timestamp && Intrinsics.areEqual(dateText, other.dateText)
                        && sessionType == other.sessionType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each long as (int)(x ^ x >>> 32), the same formula Long.hashCode uses. Null
        // strings count as 0, so this never throws.
        int result = version * 31;
        result = (result + (deviceId != null ? deviceId.hashCode() : 0)) * 31;
        result = (((result + (int) (startTime ^ startTime >>> 32)) * 31 + (int) (endTime ^ endTime >>> 32)) * 31
                + eventCount) * 31;
        return (((result + (int) (duration ^ duration >>> 32)) * 31 + (int) (timestamp ^ timestamp >>> 32)) * 31
                + (dateText != null ? dateText.hashCode() : 0)) * 31 + sessionType;
    }

    @Override
    public final String toString() {
        return "";
    }

    public static final class Companion {
        public Companion() {}

        public static String getTableName() {
            // Touches Defaults before returning, so the shared placeholder records are initialized
            // before this name is first used.
            Defaults.getSessionDefault();
            return "session";
        }
    }
}
