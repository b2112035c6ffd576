// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: global settings, which the stand-in does not need.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
