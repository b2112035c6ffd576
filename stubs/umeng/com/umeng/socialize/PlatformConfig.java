// The project's plain stand-in for the Umeng SDK (com.umeng.socialize), not served by any registry here: platform keys, which the stand-in does not need.
package com.umeng.socialize;

public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
