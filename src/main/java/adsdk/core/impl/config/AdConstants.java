package adsdk.core.impl.config;

/**
 * The ads library's built-in platform config. The original hides it in an encoded constant; it is not
 * reproduced here, so there is none: the config comes from the ad server's reply (ApiClient.reportAppInfo)
 * and its cache (ConfigCache).
 */
public class AdConstants {
    public static String sdkInitConfig = null;

    /**
     * No built-in config to read: always null.
     */
    public static String decode(String config) {
        return null;
    }
}
