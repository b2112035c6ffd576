/*
 * Base for the cached record types. Each subclass supplies its column values and table name, and
 * this class turns them into a section header, a tab-separated row, or a signed string. header()
 * looks the version up by getTableName() in ConfigStore with fallback 1, so a "log" table at
 * version 2 gives "#log_2\n". serialize() branches on the concrete type and chains
 * StringUtil.concatWithTab over that type's stored fields before passing the text to
 * SignUtil.encrypt.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TrackRecord implements Serializable {
    // Joins every column of the concrete record and signs the result.
    public final String serialize() {
        StringBuffer sb = new StringBuffer();
        // A subclass not matched below reaches SignUtil.encrypt with this empty string.
        String encryptSrc = "";
        if (this instanceof IdRecord) {
            IdRecord record = (IdRecord) this;
            // Field order here is the stored-field order, not the values() column order.
            // Reordering it changes the signed text.
            encryptSrc = StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(record.tableVersion, record.deviceId), record.imei), record.macAddress), record.androidId), record.channelId), record.carrier), record.ts), record.daytime);
        } else if (this instanceof LogRecord) {
            LogRecord record = (LogRecord) this;
            encryptSrc = StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(record.tableVersion, record.typeName), record.payload), record.sdkVersion), record.osVersion), record.deviceModel), record.ts), record.daytime);
        } else if (this instanceof SessionEvent) {
            SessionEvent record = (SessionEvent) this;
            encryptSrc = StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(record.version, record.deviceId), record.startTime), record.endTime), record.eventCount), record.duration), record.timestamp), record.dateText), record.sessionType);
        } else if (this instanceof PageRecord) {
            PageRecord record = (PageRecord) this;
            // PageRecord's chain starts with typeCode and has no ts or daytime.
            encryptSrc = StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(record.typeCode, record.pageName), record.referrerName), record.startTime), record.endTime), record.lastUpdateTime), record.extraInfo), record.count);
        } else if (this instanceof ClientInfoEvent) {
            ClientInfoEvent record = (ClientInfoEvent) this;
            encryptSrc = StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(record.version, record.appId), record.androidId), record.osName), record.osVersion), record.ipAddress), record.carrierName), record.deviceProduct), record.deviceManufacturer), record.deviceModel), record.language), record.screenInfo), record.totalStorage), record.availableStorage), record.buildTag), record.macAddress), record.isEmulator), record.isDebuggable), record.isTablet), record.isRooted), record.networkType), record.timeZone), record.flags), record.extra), record.installTime), record.screenshotPath), record.clientFlag);
        } else if (this instanceof VideoRecord) {
            VideoRecord record = (VideoRecord) this;
            encryptSrc = StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(StringUtil.concatWithTab(record.tableVersion, record.vid), record.activeType), record.sessionId), record.activityId), record.channelId), record.duration), record.seq), record.startTime), record.ts), record.daytime);
        }
        // sb starts empty, so the encrypted input is exactly encryptSrc.
        return SignUtil.encrypt(sb.append(encryptSrc).toString());
    }

    /**
     * Reads the current config value for this table at call time. header() therefore can differ
     * from the tableVersion stored in a subclass record, which serialize uses.
     */
    private final int getTableVersion() {
        Integer num = ConfigStore.getTableVersions().get(getTableName());
        if (num != null) {
            return num;
        }
        return 1;
    }

    /**
     * Element order defines the column order of toRow.
     */
    public abstract List<Object> values();

    public abstract String getTableName();

    public final String header() {
        return "#" + getTableName() + "_" + getTableVersion() + "\n";
    }

    public final String toRow() {
        // Joins with tabs, with no prefix or postfix; limit -1 means the "..." marker is never
        // used. Each element uses its string form, so [5, "a", 7] becomes "5\ta\t7\n".
        return new StringBuffer().append(CollectionsKt.joinToString(values(), "\t", "", "", -1, "...", null)).append("\n").toString();
    }
}
