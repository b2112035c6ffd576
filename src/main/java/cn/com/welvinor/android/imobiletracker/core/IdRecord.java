/*
 * Holds one row of the "id" table: device identifiers plus a timestamp and its day string. The
 * no-argument constructor reads the table version from ConfigStore (default 1) and fills the
 * columns from DeviceInfo, leaving androidId and channelId empty. values() yields only the six
 * identifier columns that TrackRecord.toRow joins. TrackRecord.serialize, by contrast, covers all
 * nine fields, including tableVersion, ts and daytime. equals and hashCode compare all nine
 * fields.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.util.Date;
import java.util.List;

public final class IdRecord extends TrackRecord {
    public static final Companion Companion = new Companion((byte) 0);
    public final int tableVersion;
    public final String deviceId;
    public final String imei;
    public final String macAddress;
    public final String androidId;
    public final String channelId;
    public final String carrier;
    public final long ts;
    public final String daytime;

    public static final class Companion {
        public Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Key used to look up this table's version in ConfigStore; it matches getTableName().
         */
        public static String defaultCategory() {
            Defaults.getHeaderDefault();
            return "id";
        }
    }

    public IdRecord(int tableVersion, String deviceId, String imei, String macAddress, String androidId, String channelId, String carrier, long ts, String daytime) {
        this.tableVersion = tableVersion;
        this.deviceId = deviceId;
        this.imei = imei;
        this.macAddress = macAddress;
        this.androidId = androidId;
        this.channelId = channelId;
        this.carrier = carrier;
        this.ts = ts;
        this.daytime = daytime;
    }

    @Override
    public final List<Object> values() {
        // Row column order is deviceId, imei, macAddress, androidId, channelId, carrier.
        // tableVersion, ts and daytime are not written to the row.
        return kotlin.collections.CollectionsKt.listOf(new String[]{this.deviceId, this.imei, this.macAddress, this.androidId, this.channelId, this.carrier});
    }

    public IdRecord() {
        // Maps DeviceInfo.getUniqueId() to deviceId, getUuid() to imei, getDefaultValue() to
        // macAddress, getDeviceId() to carrier, and currentTime() to ts.
        this(resolveTableVersion(), DeviceInfo.getUniqueId(), DeviceInfo.getUuid(), DeviceInfo.getDefaultValue(), DeviceInfo.getDeviceId(), DeviceInfo.currentTime());
    }

    // Reuses one timestamp for both the ts and the daytime columns.
    private IdRecord(int tableVersion, String deviceId, String imei, String macAddress, String carrier, long ts) {
        // androidId and channelId are set to empty strings here.
        this(tableVersion, deviceId, imei, macAddress, "", "", carrier, ts, StatsUtil.formatDayString(new Date(ts)));
    }

    private static int resolveTableVersion() {
        Integer version = ConfigStore.getTableVersions().get(Companion.defaultCategory());
        // A missing key falls back to 1. For example, {"id"=3} gives 3 and an empty map gives 1.
        return version != null ? version.intValue() : 1;
    }

    @Override
    public final String getTableName() {
        return "id";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IdRecord) {
                IdRecord idRecord = (IdRecord) obj;
                // Compares every field, using null-safe equality for the strings.
                if (this.tableVersion == idRecord.tableVersion && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, idRecord.deviceId) && kotlin.jvm.internal.Intrinsics.areEqual(this.imei, idRecord.imei) && kotlin.jvm.internal.Intrinsics.areEqual(this.macAddress, idRecord.macAddress) && kotlin.jvm.internal.Intrinsics.areEqual(this.androidId, idRecord.androidId) && kotlin.jvm.internal.Intrinsics.areEqual(this.channelId, idRecord.channelId) && kotlin.jvm.internal.Intrinsics.areEqual(this.carrier, idRecord.carrier) && this.ts == idRecord.ts && kotlin.jvm.internal.Intrinsics.areEqual(this.daytime, idRecord.daytime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in which null strings count as 0 and ts is folded by XOR of
        // its high and low halves, so equal records hash alike.
        int i = this.tableVersion * 31;
        String str = this.deviceId;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.imei;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.macAddress;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.androidId;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.channelId;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.carrier;
        i = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        long j = this.ts;
        hashCode = (i + ((int) (j ^ (j >>> 32)))) * 31;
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
