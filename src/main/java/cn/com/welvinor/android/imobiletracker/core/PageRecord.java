/*
 * Holds one row for the "activity" table as eight immutable fields with value equality. A new
 * record is stamped with the current time as start, end and last update, plus that day's string
 * and the session count. Its type code comes from the table version map. copyWith derives changed
 * copies, which the page store uses to extend or split a record, and values supplies six of the
 * fields as column values.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageRecord extends TrackRecord {
    public static final Companion companion = new Companion((byte) 0);
    public final int typeCode;
    public final String pageName;
    public final String referrerName;
    public final long startTime;
    public final long endTime;
    public final long lastUpdateTime;
    public final String extraInfo;
    public final int count;

    public static final class Companion {
        public Companion() {
        }

        public static String defaultCategory() {
            Defaults.getHeartbeatDefault();
            return "activity";
        }

        public Companion(byte unused) {
            this();
        }
    }

    /**
     * Looks up the version stored for the "activity" category and falls back to 1 when none is
     * stored.
     */
    private static int defaultTypeCode() {
        Integer num = ConfigStore.getTableVersions().get(Companion.defaultCategory());
        if (num == null) {
            return 1;
        }
        return num.intValue();
    }

    @Override
    public final String getTableName() {
        return "activity";
    }

    /**
     * Six values go out, in this order: start, end, page name, referrer name, a device hash built
     * from the start time, and count. typeCode, lastUpdateTime and extraInfo are left out.
     */
    @Override
    public final List<Object> values() {
        Object[] objArr = new Object[6];
        objArr[0] = Long.valueOf(this.startTime);
        objArr[1] = Long.valueOf(this.endTime);
        objArr[2] = this.pageName;
        objArr[3] = this.referrerName;
        objArr[4] = DeviceInfo.buildDeviceHash(this.startTime);
        objArr[5] = Integer.valueOf(this.count);
        return CollectionsKt.listOf(objArr);
    }

    // fields whose bit is set in the mask keep the source record's value
    public static PageRecord copyWith(PageRecord source, int typeCode, String pageName, String referrerName, long startTime, long endTime, long lastUpdateTime, String extraInfo, int count, int keep) {
        // Bits run 1 typeCode, 2 pageName, 4 referrerName, 8 startTime, 16 endTime, 32
        // lastUpdateTime, 64 extraInfo and 128 count. Example: 239 sets every bit but 16, so only
        // endTime comes from the arguments and the other arguments are ignored.
        return new PageRecord((keep & 1) != 0 ? source.typeCode : typeCode, (keep & 2) != 0 ? source.pageName : pageName, (keep & 4) != 0 ? source.referrerName : referrerName, (keep & 8) != 0 ? source.startTime : startTime, (keep & 16) != 0 ? source.endTime : endTime, (keep & 32) != 0 ? source.lastUpdateTime : lastUpdateTime, (keep & 64) != 0 ? source.extraInfo : extraInfo, (keep & 128) != 0 ? source.count : count);
    }

    @Override
    public final String toString() {
        // Prints none of the fields, so logging a record shows an empty string.
        return "";
    }

    public PageRecord(int typeCode, String pageName, String referrerName, long startTime, long endTime, long lastUpdateTime, String extraInfo, int count) {
        this.typeCode = typeCode;
        this.pageName = pageName;
        this.referrerName = referrerName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastUpdateTime = lastUpdateTime;
        this.extraInfo = extraInfo;
        this.count = count;
    }

    /**
     * A new record starts, ends and is last updated at the same time. extraInfo is the day
     * string of that time and count is the current session count.
     */
    private PageRecord(final String pageName, final String referrerName, final long time) {
        this(defaultTypeCode(), pageName, referrerName, time, time, time, StatsUtil.formatDayString(new Date(time)), SessionState.getSessionCount());
    }

    public PageRecord(String pageName, String referrerName) {
        // The time is read once, so start, end and last update of a new record are equal.
        this(pageName, referrerName, DeviceInfo.currentTime());
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares all eight fields, using null-aware checks for the strings.
        if (this != obj) {
            if (!(obj instanceof PageRecord)) {
                return false;
            }
            PageRecord pageRecord = (PageRecord) obj;
            if (!(this.typeCode == pageRecord.typeCode && Intrinsics.areEqual(this.pageName, pageRecord.pageName) && Intrinsics.areEqual(this.referrerName, pageRecord.referrerName))) {
                return false;
            }
            if (!(this.startTime == pageRecord.startTime && this.endTime == pageRecord.endTime && this.lastUpdateTime == pageRecord.lastUpdateTime && Intrinsics.areEqual(this.extraInfo, pageRecord.extraInfo) && this.count == pageRecord.count)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same eight fields as equals with the multiply-by-31 scheme, folding each
        // long's high and low halves together by XOR.
        int i = ((this.typeCode * 31) + (this.pageName != null ? this.pageName.hashCode() : 0)) * 31;
        String str = this.referrerName;
        int i1 = (i + (str != null ? str.hashCode() : 0)) * 31;
        return ((((i1 + (int) (this.startTime ^ (this.startTime >>> 32))) * 31
                + (int) (this.endTime ^ (this.endTime >>> 32))) * 31
                + (int) (this.lastUpdateTime ^ (this.lastUpdateTime >>> 32))) * 31
                + (this.extraInfo != null ? this.extraInfo.hashCode() : 0)) * 31 + this.count;
    }
}
