/*
 * Collects and caches app and device identifiers in one process-wide singleton that the rest of
 * the SDK reads from. init fills the fields in a fixed order: it reads manifest meta-data and
 * package info, then runs the lazy loaders, and last it settles deviceId and uniqueId from
 * AppConfig values and a cache file, or derives a new hash. Each loadX or hasX method fills its
 * field only while the field is still empty or null, so later calls return the cached value.
 * AppConfig persists values between runs, and lock is taken only by loadAppMetaData and
 * loadPhoneInfo.
 */
package cn.com.welvinor.android.imobiletracker.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Locale
import java.util.UUID

object DeviceInfo {

    /**
     * Monitor shared by loadAppMetaData and loadPhoneInfo, so that manifest reads and telephony
     * reads do not overlap each other; the other loaders do not take it.
     */
    val lock = Any()

    @JvmStatic var appKey = ""
    @JvmStatic var appName = ""
    @JvmStatic var versionName = ""
    @JvmStatic var packageName = ""
    @JvmStatic var versionCode = 0L
    @JvmStatic var channelId = ""
    @JvmStatic var androidId = ""
    /**
     * For these nullable flags, null means not yet probed or the probe threw, so the next call
     * tries again.
     */
    @JvmStatic var emulatorFlag: Boolean? = null
    @JvmStatic var hasLocation: Boolean? = null
    @JvmStatic var hasSensor: Boolean? = null
    @JvmStatic var hasBluetooth: Boolean? = null
    @JvmStatic var uniqueId: String = ""
    @JvmStatic var deviceId: String = ""
    @JvmStatic var serial: String = ""
    @JvmStatic var imei: String = ""
    @JvmStatic var simOperator = ""
    @JvmStatic var uuid = ""
    @JvmStatic var macAddress = ""
    @JvmStatic var resolution = ""

    /**
     * Created on demand by getIdentity and reused after that.
     */
    @JvmStatic var identityRecord: IdRecord? = null

    /**
     * Returns false while the probe has failed, but it leaves hasBluetooth null so a later call
     * probes again.
     */
    @JvmStatic fun isBluetoothAvailable(): Boolean {
        if (hasBluetooth == null) {
            hasBluetooth = try {
                BluetoothAdapter.getDefaultAdapter() != null
            } catch (e: Throwable) {
                null
            }
        }
        return hasBluetooth ?: false
    }

    /**
     * All work sits inside one try, so any throw is logged and stops the remaining steps, which
     * leaves later fields at their current values. Each loader below caches its own result, so
     * calling init again only fills what is still empty.
     */
    @JvmStatic fun init(context: Context) {
        try {
            // A value set before init wins and is copied into AppConfig. Otherwise manifest
            // meta-data is tried first and the AppConfig value is the fallback.
            if (appKey.isEmpty()) {
                loadAppMetaData(context)
                if (appKey.isEmpty()) {
                    appKey = AppConfig.instance.appKey
                }
            } else {
                AppConfig.instance.put("appKey", appKey)
            }
            // If both appKey and channelId started empty, loadAppMetaData runs a second time here,
            // which only repeats the same manifest read.
            if (channelId.isEmpty()) {
                loadAppMetaData(context)
                if (channelId.isEmpty()) {
                    channelId = AppConfig.instance.channelId
                }
            } else {
                AppConfig.instance.put("channelId", channelId)
            }
            try {
                packageName = context.packageName
                val labelAndVer = StatsUtil.getAppLabelAndVersion(context.packageManager, packageName)
                val name = labelAndVer.first
                val code = labelAndVer.second
                val versionStr = labelAndVer.third
                // Label, code and version text are copied only when non-empty or non-zero, so an
                // earlier value is not overwritten by a failed lookup.
                if (name.isNotEmpty()) {
                    appName = name
                }
                if (code != 0L) {
                    versionCode = code
                }
                if (versionStr.isNotEmpty()) {
                    versionName = versionStr
                }
            } catch (e: Throwable) {
            }

            loadAndroidId(context)
            if (emulatorFlag == null) {
                emulatorFlag = StatsUtil.isRooted()
            }

            hasLocationService(context)
            hasSensorService(context)
            isBluetoothAvailable()
            loadImei(context)
            loadMacAddress(context)
            loadSerial(context)
            loadOrCreateUuid()
            loadResolution(context)
            // Every path with a non-empty stored id keeps that id. The cache file is written only
            // when the read returns an empty string. When only the file has a value, that value is
            // also put into AppConfig.
            if (deviceId.isEmpty()) {
                val v0 = AppConfig.instance.storedDeviceId
                val stored = CacheFileManager.readChecksum(context, ConfigKeys.checksumFilePath())
                if (v0.isNotEmpty()) {
                    if (stored == null) {
                        deviceId = v0
                    } else if (stored.isEmpty()) {
                        deviceId = v0
                        CacheFileManager.saveToCache(context, v0)
                    } else {
                        deviceId = v0
                    }
                } else if (stored != null && stored.isNotEmpty()) {
                    AppConfig.instance.put("ainutlaatuinen0", stored)
                    deviceId = stored
                }
            }

            // Precedence is a stored uniqueId first, then deviceId, then a newly derived hash.
            // Only the derived hash is written to both AppConfig and the cache file.
            if (uniqueId.isEmpty()) {
                val v = AppConfig.instance.storedUniqueId
                val di = deviceId
                if (v.isNotEmpty()) {
                    uniqueId = v
                    if (di.isEmpty()) {
                        CacheFileManager.saveToCache(context, v)
                    }
                } else if (di.isNotEmpty()) {
                    uniqueId = di
                    AppConfig.instance.put("ainutlaatuinen", di)
                } else {
                    // Nothing stored yet: derive an id from hardware fields and known identifiers
                    var sdk = "" + Build.BOARD.length + Build.BRAND.length + Build.CPU_ABI.length +
                        Build.DISPLAY.length + Build.HOST.length + Build.ID.length +
                        Build.MANUFACTURER.length + Build.MODEL.length + Build.PRODUCT.length +
                        Build.USER.length
                    var boardStr = loadMacAddress(context).replace(":", "")
                    var ser = loadSerial(context)
                    val idStr = loadAndroidId(context)
                    // Below API 26 the inputs are android id (or the lengths text), the MAC
                    // without colons, and Build.SERIAL. From 26 to 28 they are IMEI, MAC, and the
                    // serial, or the uuid when there is no serial. From 29 on they are android id,
                    // the lengths text, and nothing else.
                    if (Build.VERSION.SDK_INT < 26) {
                        if (!idStr.isBlank()) {
                            sdk = idStr
                        }
                    } else if (Build.VERSION.SDK_INT < 29) {
                        ser = loadOrCreateUuid()
                        val imeiStr = loadImei(context)
                        val serialStr = loadSerial(context)
                        if (imeiStr.isNotEmpty()) {
                            sdk = imeiStr
                        }
                        if (serialStr.isNotEmpty()) {
                            ser = serialStr
                        }
                    } else {
                        ser = ""
                        boardStr = sdk
                        sdk = idStr
                    }
                    var out = SignUtil.md5Hash("$sdk$boardStr$ser")
                    // If hashing returns an empty result, the hash of a random UUID is used
                    // instead, so uniqueId is never left empty here.
                    if (out.isEmpty()) {
                        out = SignUtil.md5Hash(UUID.randomUUID().toString())
                    }
                    uniqueId = out
                    AppConfig.instance.put("ainutlaatuinen", out)
                    CacheFileManager.saveToCache(context, out)
                }
            }
            StatsUtil.saveDeviceHash(false)
            getIdentity()
        } catch (t: Throwable) {
            Logger.logError(t)
        }
    }

    /**
     * Takes IMT_APPKEY and IMT_CHANNEL from the manifest meta-data, but only the non-empty ones.
     * Any failure, such as missing meta-data, is swallowed and leaves both fields as they were.
     */
    @JvmStatic fun loadAppMetaData(context: Context) {
        synchronized(lock) {
            try {
                val info = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                val appKeyRaw = info.metaData.getString("IMT_APPKEY") ?: ""
                val channelRaw = info.metaData.getString("IMT_CHANNEL") ?: ""
                if (appKeyRaw.isNotEmpty()) {
                    appKey = appKeyRaw
                }
                if (channelRaw.isNotEmpty()) {
                    channelId = channelRaw
                }
            } catch (e: Throwable) {
            }
        }
    }

    @SuppressLint("HardwareIds")
    @JvmStatic fun loadAndroidId(context: Context): String {
        // A failed read leaves androidId empty, so the next call tries again.
        if (androidId.isEmpty()) {
            try {
                var id = Settings.System.getString(context.contentResolver, "android_id")
                if (id.isEmpty()) {
                    id = Settings.Secure.getString(context.contentResolver, "android_id")
                }
                androidId = id
            } catch (e: Throwable) {
            }
        }
        return androidId
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic fun loadSerial(context: Context): String {
        // From API 29 on, neither branch runs, so serial stays empty and every call returns "". On
        // API 26 to 28 a fresh telephony read wins and is persisted; otherwise the stored value is
        // used.
        if (serial.isEmpty()) {
            try {
                if (Build.VERSION.SDK_INT < 26) {
                    serial = Build.SERIAL
                } else if (Build.VERSION.SDK_INT < 29) {
                    val stored = AppConfig.instance.storedSerial
                    loadPhoneInfo(context)
                    if (serial.isNotEmpty()) {
                        AppConfig.instance.put("ainutlaatuinen1", serial)
                    } else if (stored.isNotEmpty()) {
                        serial = stored
                    }
                }
            } catch (e: Throwable) {
            }
        }
        return serial
    }

    /**
     * A null result from AddressUtils is cached as empty, which means the lookup runs again on the
     * next call.
     */
    @JvmStatic fun loadMacAddress(context: Context): String {
        if (macAddress.isEmpty()) {
            macAddress = AddressUtils.getMacAddress(context) ?: ""
        }
        return macAddress
    }

    @JvmStatic fun loadImei(context: Context): String {
        // The stored value is read before loadPhoneInfo so it can serve as the fallback when the
        // permission is missing or the platform gives no IMEI, as on API 29 and up.
        if (imei.isEmpty()) {
            val stored = AppConfig.instance.storedImei
            loadPhoneInfo(context)
            if (imei.isNotEmpty()) {
                AppConfig.instance.put("ainutlaatuinen2", imei)
            } else if (stored.isNotEmpty()) {
                imei = stored
            }
        }
        return imei
    }

    @JvmStatic fun hasLocationService(context: Context): Boolean {
        if (hasLocation == null) {
            hasLocation = try {
                context.getSystemService(Context.LOCATION_SERVICE) != null
            } catch (e: Throwable) {
                null
            }
        }
        return hasLocation ?: false
    }

    @JvmStatic fun hasSensorService(context: Context): Boolean {
        if (hasSensor == null) {
            hasSensor = try {
                context.getSystemService(Context.SENSOR_SERVICE) != null
            } catch (e: Throwable) {
                null
            }
        }
        return hasSensor ?: false
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic fun loadPhoneInfo(context: Context) {
        synchronized(lock) {
            // Without READ_PHONE_STATE the method returns early and changes nothing, including
            // simOperator.
            if (!PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) return
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Serial and IMEI are read only below API 29. simOperator is read at any level
                // once the permission check passes.
                if (Build.VERSION.SDK_INT < 29) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        serial = Build.getSerial()
                        imei = tm.imei ?: ""
                    } else {
                        imei = tm.deviceId ?: ""
                    }
                }
                simOperator = tm.simOperator ?: ""
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic fun loadResolution(context: Context): String {
        if (resolution.isEmpty()) {
            try {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val metrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealMetrics(metrics)
                } else {
                    @Suppress("DEPRECATION")
                    display.getMetrics(metrics)
                }
                // Physical mode size is used when the "cgpsr" flag (default true) is on and the
                // API is at least 23; otherwise the real or plain metrics are used.
                val dims = if (AppConfig.instance.getBoolean("cgpsr", true) && Build.VERSION.SDK_INT >= 23) {
                    Pair(display.mode.physicalWidth, display.mode.physicalHeight)
                } else {
                    Pair(metrics.widthPixels, metrics.heightPixels)
                }
                val (w, h) = dims
                // The larger side always comes first, so the text does not depend on orientation.
                // For example, 1080 wide and 2340 high gives "2340*1080".
                resolution = if (w > h) "$w*$h" else "$h*$w"
            } catch (e: Throwable) {
            }
        }
        return resolution
    }

    /**
     * A stored value is reused. Otherwise a random UUID is created once and persisted, so it stays
     * the same across launches.
     */
    @JvmStatic fun loadOrCreateUuid(): String {
        if (uuid.isEmpty()) {
            val stored = AppConfig.instance.storedUuid
            if (stored.isNotEmpty()) {
                uuid = stored
            } else {
                val v = java.util.UUID.randomUUID().toString()
                uuid = v
                AppConfig.instance.put("ainutlaatuinen4", v)
            }
        }
        return uuid
    }

    /**
     * Returns StatsUtil's network type name for the session context, or "" when no context is set.
     */
    @JvmStatic fun readMacAddress(): String {
        val ctx = SessionState.getContext() ?: return ""
        return StatsUtil.getNetworkTypeName(ctx)
    }

    @JvmStatic fun getDefaultValue(): String = ""

    /**
     * Joins several IdRecord fields with the timestamp and returns the String hashCode in decimal,
     * which may be negative. Because now is part of the input, each call with a different time
     * gives a different value. It returns "" when the "caidcmd" flag (default true) is off.
     */
    @JvmStatic fun buildDeviceHash(now: Long): String {
        return if (AppConfig.instance.getBoolean("caidcmd", true)) {
            val id = getIdentity()
            val part = "" + id.deviceId + id.imei + id.macAddress + id.androidId + id.channelId + id.carrier + now
            part.hashCode().toString()
        } else {
            ""
        }
    }

    @JvmStatic fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic fun getDeviceModel(): String {
        // Removes a repeated manufacturer prefix and then all spaces. For example, "Google" and
        // "Google Pixel 5" become "GooglePixel5".
        val base = Build.MANUFACTURER + Build.MODEL.replace(Build.MANUFACTURER, "")
        return base.replace(" ", "")
    }

    @JvmStatic fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic fun getClientVersion(): String = AppConfig.instance.getString("cv", "0")

    @JvmStatic fun getSdkLibraryVersion(): String = "1.0.6.2"

    @JvmStatic fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic fun getIdentity(): IdRecord {
        return identityRecord ?: IdRecord().also { identityRecord = it }
    }

    /**
     * Sets both AppConfig counters back to zero.
     */
    @JvmStatic fun resetCounters() {
        AppConfig.instance.setFirstCounter(0L)
        AppConfig.instance.setSecondCounter(0L)
    }
}
