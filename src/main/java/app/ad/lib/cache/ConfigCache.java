package app.ad.lib.cache;

import app.ad.lib.util.PrefsStore;

/**
 * The last ad-platform config the ad server sent.
 */
public class ConfigCache {
    public static final String CONFIG_KEY = "sdk_init_config";

    public static void saveConfig(String data, String key) {
        PrefsStore.getInstance().putString(key, data);
    }

    public static String loadConfig(String key) {
        return PrefsStore.getInstance().getString(key);
    }
}
