// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: global settings, which the stand-in does not need.
package com.baidu.mobads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void b(boolean value) {
    }
}
