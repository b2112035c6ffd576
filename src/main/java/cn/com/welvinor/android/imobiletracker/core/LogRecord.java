/*
 * Holds one row of the "log" table: a type tag and a payload, stamped with SDK version, OS
 * version, device model and time. The public two-argument constructor fills every other field from
 * Build, DeviceInfo and ConfigStore, and derives daytime from the same ts. values() emits seven
 * columns that start with ts and end with a DeviceInfo hash of ts. TrackRecord.toRow writes these
 * tab-separated, while TrackRecord.serialize joins the stored fields, including tableVersion and
 * daytime.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.os.Build;

import java.util.Date;
import java.util.List;

public final class LogRecord extends TrackRecord {
    public static final Companion Companion = new Companion((byte) 0);
    public final int tableVersion;
    public final String typeName;
    public final String payload;
    public final String sdkVersion;
    public final String osVersion;
    public final String deviceModel;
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
            Defaults.getEventDefault();
            return "log";
        }
    }

    public LogRecord(String typeName, String payload) {
        // osVersion comes from Build.VERSION.RELEASE; deviceModel starts with Build.MANUFACTURER
        // followed by the StatsUtil.removeIgnoreCase result for the model.
        this(resolveTableVersion(), typeName, payload, Build.VERSION.RELEASE, Build.MANUFACTURER + StatsUtil.removeIgnoreCase(Build.MODEL, Build.MANUFACTURER), DeviceInfo.currentTime());
    }

    // Reuses one timestamp for both the ts and the daytime columns.
    private LogRecord(int tableVersion, String typeName, String payload, String osVersion, String deviceModel, long ts) {
        this(tableVersion, typeName, payload, "1.0.6.2", osVersion, deviceModel, ts, StatsUtil.formatDayString(new Date(ts)));
    }

    private static int resolveTableVersion() {
        Integer version = ConfigStore.getTableVersions().get(Companion.defaultCategory());
        // A missing entry gives version 1.
        return version != null ? version.intValue() : 1;
    }

    @Override
    public final List<Object> values() {
        // Column order is ts, typeName, payload, sdkVersion, osVersion, deviceModel, then a hash
        // computed from ts on each call. tableVersion and daytime are left out.
        return kotlin.collections.CollectionsKt.listOf(new Object[]{Long.valueOf(this.ts), this.typeName, this.payload, this.sdkVersion, this.osVersion, this.deviceModel, DeviceInfo.buildDeviceHash(this.ts)});
    }

    /**
     * Stores every value exactly as passed, with no defaults.
     */
    public LogRecord(int tableVersion, String typeName, String payload, String sdkVersion, String osVersion, String deviceModel, long ts, String daytime) {
        this.tableVersion = tableVersion;
        this.typeName = typeName;
        this.payload = payload;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.ts = ts;
        this.daytime = daytime;
    }

    @Override
    public final String getTableName() {
        return "log";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LogRecord) {
                LogRecord logRecord = (LogRecord) obj;
                // All eight fields must match, and strings are compared null-safely.
                if (this.tableVersion == logRecord.tableVersion && kotlin.jvm.internal.Intrinsics.areEqual(this.typeName, logRecord.typeName) && kotlin.jvm.internal.Intrinsics.areEqual(this.payload, logRecord.payload) && kotlin.jvm.internal.Intrinsics.areEqual(this.sdkVersion, logRecord.sdkVersion) && kotlin.jvm.internal.Intrinsics.areEqual(this.osVersion, logRecord.osVersion) && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceModel, logRecord.deviceModel) && this.ts == logRecord.ts && kotlin.jvm.internal.Intrinsics.areEqual(this.daytime, logRecord.daytime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same field order as equals. Nulls contribute 0 and ts is folded to an int by XOR of its
        // halves.
        int i = this.tableVersion * 31;
        String str = this.typeName;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.payload;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.sdkVersion;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.osVersion;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.deviceModel;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        long j = this.ts;
        hashCode = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        str2 = this.daytime;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public final String toString() {
        return "";
    }
}
