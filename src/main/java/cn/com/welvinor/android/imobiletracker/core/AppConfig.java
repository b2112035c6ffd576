package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * The SDK's settings and state, kept in the SharedPreferences file "imt_config", and the remote
 * config fetched from the collection server, whose keys land in the same store. Values written
 * before load() are kept. A value is read back as the type of the default it is asked with.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;
    /**
     * The collection server for uploads and config: the system property "imt.server", by default
     * this machine.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8090/";
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static final Map<String, Object> values = new ConcurrentHashMap<>();
    private static SharedPreferences prefs;

    public static void load(Context context) {
        prefs = context.getSharedPreferences("imt_config", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            values.putIfAbsent(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            save(e.getKey(), e.getValue());
        }
    }

    private static void save(String key, Object v) {
        SharedPreferences p = prefs;
        if (p == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        if (v instanceof Boolean) {
            editor.putBoolean(key, (Boolean) v);
        } else if (v instanceof Long) {
            editor.putLong(key, (Long) v);
        } else if (v instanceof Integer) {
            editor.putInt(key, (Integer) v);
        } else if (v instanceof Number) {
            editor.putFloat(key, ((Number) v).floatValue());
        } else {
            editor.putString(key, String.valueOf(v));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T def) {
        Object v = values.get(key);
        if (v == null || def == null) {
            return v == null ? def : (T) v;
        }
        try {
            if (def instanceof Long) {
                v = v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
            } else if (def instanceof Integer) {
                v = v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString());
            } else if (def instanceof Double) {
                v = v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
            } else if (def instanceof Boolean) {
                v = Boolean.valueOf(v.toString());
            } else if (def instanceof String) {
                v = v.toString();
            }
            return (T) v;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public <T> T getFlag(String key, T def) {
        return getValue(key, def);
    }

    public <T> T getConfig(String key, T def) {
        return getValue(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return getValue(key, def);
    }

    public String getString(String key, String def) {
        return getValue(key, def);
    }

    public void put(String key, Object v) {
        values.put(key, v);
        save(key, v);
    }

    public void set(String key, Object v) {
        put(key, v);
    }

    public static ReentrantReadWriteLock getLock() {
        return lock;
    }

    /**
     * Fetches the config off the caller's thread. A config saved by an earlier run starts the SDK
     * at once and the fetched one then counts as a change; otherwise onFirst runs after the fetch,
     * whether it succeeded or not.
     */
    public static void updateConfigAsync(final Function0<Unit> onFirst, final Function0<Unit> onChange) {
        SessionState.getMainExecutor().submit(new Runnable() {
            @Override
            public void run() {
                boolean saved = values.containsKey("cv");
                if (saved) {
                    onFirst.invoke();
                }
                boolean fetched = applyConfig(DataSender.fetchConfig(true));
                if (!saved) {
                    onFirst.invoke();
                } else if (fetched) {
                    onChange.invoke();
                }
            }
        });
    }

    // A flat JSON object of config keys; a nested object (such as "tableVersions") is kept as text.
    private static boolean applyConfig(String body) {
        try {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Object v = json.get(key);
                instance.put(key, v instanceof JSONObject ? v.toString() : v);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUploadEnabled() {
        return !getServerUrl().isEmpty();
    }

    // The server address without its trailing '/', as the SDK appends "/imt" and "/mt_cfg".
    public static String getServerUrl() {
        return System.getProperty("imt.server", DEFAULT_SERVER).replaceAll("/+$", "");
    }

    public boolean isCsdEnabled() {
        return getBoolean("csd", true);
    }

    public boolean isCsasaEnabled() {
        return getBoolean("csasa", false);
    }

    public boolean isCtasEnabled() {
        return getBoolean("ctas", true);
    }

    public boolean isCtaEnabled() {
        return getBoolean("cta", true);
    }

    public boolean isTraceEnabled() {
        return getBoolean("trace", true);
    }

    public boolean isDownloadWifiEnabled() {
        return getBoolean("downloadWifi", false);
    }

    public boolean isDownloadOnWifi() {
        return getBoolean("downloadOnWifi", false);
    }

    // Whether the SDK's own log records are kept.
    public boolean isLogEnabled() {
        return getBoolean("logEnabled", true);
    }

    public int getLogLevel() {
        return getValue("logLevel", 7);
    }

    public int getRetryLimit() {
        return getValue("retryLimit", 0);
    }

    public int getDataReportPageSize() {
        return getValue("dataReportPageSize", 10);
    }

    public long getHeartbeatInterval() {
        return getValue("heartbeatInterval", 60000L);
    }

    public long getDataSendInterval() {
        return getValue("dataSendInterval", 300000L);
    }

    public long getActiveSessionInterval() {
        return getValue("activeSessionInterval", 300000L);
    }

    public double getPocTcfMax() {
        return getValue("pocTcfMax", 0.1);
    }

    public long getLastStatsSendTime() {
        return getValue("uidSlot7", 0L);
    }

    public void setLastStatsSendTime(long time) {
        put("uidSlot7", time);
    }

    public long getLastClientInfoSendTime() {
        return getValue("uidSlot8", 0L);
    }

    public void setLastClientInfoSendTime(long time) {
        put("uidSlot8", time);
    }

    public String getStoredUniqueId() {
        return getString("ainutlaatuinen", "");
    }

    public String getStoredDeviceId() {
        return getString("ainutlaatuinen0", "");
    }

    public String getStoredSerial() {
        return getString("ainutlaatuinen1", "");
    }

    public String getStoredImei() {
        return getString("ainutlaatuinen2", "");
    }

    public String getStoredUuid() {
        return getString("ainutlaatuinen4", "");
    }

    public String getAppKey() {
        return getString("appKey", "");
    }

    public String getChannelId() {
        return getString("channelId", "");
    }

    // The last client info saved, kept as its serialized form; null when there is none.
    public ClientInfoEvent getCachedInfo() {
        try {
            return (ClientInfoEvent) new ObjectInputStream(new ByteArrayInputStream(Base64Codec.decode(getString("lci", "")))).readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void setCachedInfo(ClientInfoEvent info) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(info);
        } catch (IOException e) {
            return;
        }
        put("lci", Base64Codec.encode(out.toByteArray()));
    }

    public void setFirstCounter(long v) {
        put("firstCounter", v);
    }

    public void setSecondCounter(long v) {
        put("secondCounter", v);
    }

    public void setUidCounter(long v) {
        put("uidCounter", v);
    }

    public void setSrfsp(String v) {
        put("srfsp", v);
    }
}
