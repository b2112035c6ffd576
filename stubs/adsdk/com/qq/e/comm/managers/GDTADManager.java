// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: its init.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Registers nothing anywhere; the stand-in is ready at once (and serves no ads). */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
