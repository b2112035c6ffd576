/*
 * Builds the "client" table row that describes the device and the app, and turns it into the
 * ordered column list that the upload path serializes. The no-argument constructor gathers live
 * values from DeviceInfo, Build, SignUtil and StatsUtil. It reads the table version from
 * ConfigStore and passes everything by position into the full constructor. Defaults calls that
 * full constructor directly to make an all-empty instance. values() decides the column order, and
 * equals and hashCode decide when two snapshots count as the same device state.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class ClientInfoEvent extends TrackRecord {
    public static final Companion Companion = new Companion();

    public final int version;
    public final String appId;
    public final String androidId;
    public final String osName;
    public final String osVersion;
    public final String ipAddress;
    public final String carrierName;
    public final String deviceProduct;
    /**
     * A long, not a String, because the live constructor fills this slot with
     * DeviceInfo.getVersionCode().
     */
    public final long deviceManufacturer;
    public final String deviceModel;
    public final String language;
    public final String screenInfo;
    public final String totalStorage;
    public final String availableStorage;
    public final String buildTag;
    public final String macAddress;
    public final boolean isEmulator;
    public final boolean isDebuggable;
    public final boolean isTablet;
    public final boolean isRooted;
    public final String networkType;
    public final String timeZone;
    public final int flags;
    public final String extra;
    public final long installTime;
    public final String screenshotPath;
    public final int clientFlag;

    public ClientInfoEvent() {
        // Reads the clock once, so installTime and the day string in screenshotPath come from the
        // same instant.
        this(DeviceInfo.currentTime());
    }

    private ClientInfoEvent(long timestamp) {
        // Values go in strictly by position, so slots do not match their field names. For example,
        // ipAddress gets the MD5 of the MAC address, carrierName gets the MD5 of the IMEI,
        // deviceProduct gets the app name and extra gets Build.VERSION.RELEASE. flags is always 0
        // on this path.
        this(versionOrDefault(ConfigStore.getTableVersions().get(Companion.getTableName())),
                DeviceInfo.getChannelId(),
                DeviceInfo.getAndroidId(),
                DeviceInfo.getClientVersion(),
                DeviceInfo.getSdkLibraryVersion(),
                SignUtil.md5Hash(DeviceInfo.getMacAddress()),
                SignUtil.md5Hash(DeviceInfo.getImei()),
                DeviceInfo.getAppName(),
                DeviceInfo.getVersionCode(),
                DeviceInfo.getVersionName(),
                DeviceInfo.getPackageName(),
                Build.PRODUCT,
                Build.MANUFACTURER,
                Build.MODEL,
                SignUtil.md5Hash(DeviceInfo.getSimOperator()),
                DeviceInfo.readMacAddress(),
                booleanOrFalse(DeviceInfo.getEmulatorFlag()),
                booleanOrFalse(DeviceInfo.getHasSensor()),
                booleanOrFalse(DeviceInfo.getHasBluetooth()),
                booleanOrFalse(DeviceInfo.getHasLocation()),
                DeviceInfo.getResolution(),
                DeviceInfo.getLanguage(),
                0,
                Build.VERSION.RELEASE,
                timestamp,
                StatsUtil.formatDayString(new Date(timestamp)),
                StatsUtil.getWeekActiveBits());
    }

    /**
     * Turns a missing table version into 1. A non-Integer value in the version map would throw
     * ClassCastException here.
     */
    private static int versionOrDefault(Object value) {
        Integer v = (Integer) value;
        return v != null ? v.intValue() : 1;
    }

    /**
     * Treats a null Boolean from DeviceInfo as false, so the primitive fields never fail to unbox.
     */
    private static boolean booleanOrFalse(Boolean value) {
        return value != null ? value.booleanValue() : false;
    }

    public ClientInfoEvent(int version, String appId, String androidId, String osName, String osVersion,
            String ipAddress, String carrierName, String deviceProduct, long deviceManufacturer,
            String deviceModel, String language, String screenInfo, String totalStorage,
            String availableStorage, String buildTag, String macAddress, boolean isEmulator,
            boolean isDebuggable, boolean isTablet, boolean isRooted, String networkType,
            String timeZone, int flags, String extra, long installTime, String screenshotPath,
            int clientFlag) {
        this.version = version;
        this.appId = appId;
        this.androidId = androidId;
        this.osName = osName;
        this.osVersion = osVersion;
        this.ipAddress = ipAddress;
        this.carrierName = carrierName;
        this.deviceProduct = deviceProduct;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.language = language;
        this.screenInfo = screenInfo;
        this.totalStorage = totalStorage;
        this.availableStorage = availableStorage;
        this.buildTag = buildTag;
        this.macAddress = macAddress;
        this.isEmulator = isEmulator;
        this.isDebuggable = isDebuggable;
        this.isTablet = isTablet;
        this.isRooted = isRooted;
        this.networkType = networkType;
        this.timeZone = timeZone;
        this.flags = flags;
        this.extra = extra;
        this.installTime = installTime;
        this.screenshotPath = screenshotPath;
        this.clientFlag = clientFlag;
    }

    @Override
    public final List<Object> values() {
        // The 26 columns start with installTime and end with clientFlag. version and
        // screenshotPath are never sent. Reordering these slots changes the column order that
        // header() and toRow() in the base class presumably rely on.
        Object[] values = new Object[26];
        values[0] = installTime;
        values[1] = appId;
        values[2] = androidId;
        values[3] = osName;
        values[4] = osVersion;
        values[5] = ipAddress;
        values[6] = carrierName;
        values[7] = deviceProduct;
        values[8] = deviceManufacturer;
        values[9] = deviceModel;
        values[10] = language;
        values[11] = screenInfo;
        values[12] = totalStorage;
        values[13] = availableStorage;
        values[14] = buildTag;
        values[15] = macAddress;
        values[16] = isEmulator;
        values[17] = isDebuggable;
        values[18] = isTablet;
        values[19] = isRooted;
        values[20] = networkType;
        values[21] = timeZone;
        values[22] = flags;
        values[23] = extra;
        // Column 24 is not a stored field. It is computed from installTime each time values()
        // runs, so two calls on one instance use the same input.
        values[24] = DeviceInfo.buildDeviceHash(installTime);
        values[25] = clientFlag;
        return kotlin.collections.CollectionsKt.listOf(values);
    }

    @Override
    public final String getTableName() {
        return "client";
    }

    // Compares the device and app fields only; version, time and date fields are ignored
    @Override
    public final boolean equals(Object other) {
        // clientFlag is left out of the comparison as well.
        if (other != null && other instanceof ClientInfoEvent) {
            ClientInfoEvent that = (ClientInfoEvent) other;
            if (Intrinsics.areEqual(appId, that.appId)
                    && Intrinsics.areEqual(androidId, that.androidId)
                    && Intrinsics.areEqual(osName, that.osName)
                    && Intrinsics.areEqual(osVersion, that.osVersion)
                    && Intrinsics.areEqual(ipAddress, that.ipAddress)
                    && Intrinsics.areEqual(carrierName, that.carrierName)
                    && Intrinsics.areEqual(deviceProduct, that.deviceProduct)
                    && deviceManufacturer == that.deviceManufacturer
                    && Intrinsics.areEqual(deviceModel, that.deviceModel)
                    && Intrinsics.areEqual(language, that.language)
                    && Intrinsics.areEqual(screenInfo, that.screenInfo)
                    && Intrinsics.areEqual(totalStorage, that.totalStorage)
                    && Intrinsics.areEqual(availableStorage, that.availableStorage)
                    && Intrinsics.areEqual(buildTag, that.buildTag)
                    && Intrinsics.areEqual(macAddress, that.macAddress)
                    && isEmulator == that.isEmulator
                    && isDebuggable == that.isDebuggable
                    && isTablet == that.isTablet
                    && isRooted == that.isRooted
                    && Intrinsics.areEqual(networkType, that.networkType)
                    && Intrinsics.areEqual(timeZone, that.timeZone)
                    && flags == that.flags
                    && Intrinsics.areEqual(extra, that.extra)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes exactly the fields that equals compares, in the same order, so equal instances
        // hash equally. The reference fields are dereferenced directly, so a null in any of them
        // throws NullPointerException here.
        int result = appId.hashCode();
        result = 31 * result + androidId.hashCode();
        result = 31 * result + osName.hashCode();
        result = 31 * result + osVersion.hashCode();
        result = 31 * result + ipAddress.hashCode();
        result = 31 * result + carrierName.hashCode();
        result = 31 * result + deviceProduct.hashCode();
        result = 31 * result + Long.valueOf(deviceManufacturer).hashCode();
        result = 31 * result + deviceModel.hashCode();
        result = 31 * result + language.hashCode();
        result = 31 * result + screenInfo.hashCode();
        result = 31 * result + totalStorage.hashCode();
        result = 31 * result + availableStorage.hashCode();
        result = 31 * result + buildTag.hashCode();
        result = 31 * result + macAddress.hashCode();
        result = 31 * result + Boolean.valueOf(isEmulator).hashCode();
        result = 31 * result + Boolean.valueOf(isDebuggable).hashCode();
        result = 31 * result + Boolean.valueOf(isTablet).hashCode();
        result = 31 * result + Boolean.valueOf(isRooted).hashCode();
        result = 31 * result + networkType.hashCode();
        result = 31 * result + timeZone.hashCode();
        result = 31 * result + flags;
        result = 31 * result + extra.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "";
    }

    public static final class Companion {
        public Companion() {}

        public static String getTableName() {
            // Reads Defaults.getClientDefault() before returning the name, which forces the
            // Defaults class and its prebuilt records to initialize first.
            Defaults.getClientDefault();
            return "client";
        }
    }
}
