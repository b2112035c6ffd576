package com.calsator.libs.platform;

/**
 * The click ids of a GDT-sourced own ad, or none.
 */
public interface PlatformListener {
    void onInfo(String adid, String posid, String unionid);

    void onFail();
}
