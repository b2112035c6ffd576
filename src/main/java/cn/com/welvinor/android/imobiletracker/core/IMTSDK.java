/*
 * Configures and starts the SDK for one application: chained setters hand the app key and channel
 * to DeviceInfo, and start passes the stored application to SdkInitializer.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.app.Application;

/**
 * Entry class of the SDK, used to configure and start it.
 */
public final class IMTSDK {

    public final Application application;

    public IMTSDK(Application application) {
        this.application = application;
    }

    public final IMTSDK setAppKey(String appKey) {
        // Any Throwable from DeviceInfo is dropped, so a bad key never reaches the caller and the
        // builder is still returned for chaining.
        try {
            DeviceInfo.setAppKey(appKey);
        } catch (Throwable ignored) {}
        return this;
    }

    public final IMTSDK setChannel(String channel) {
        try {
            DeviceInfo.setChannelId(channel);
        } catch (Throwable ignored) {}
        return this;
    }

    public final void start() {
        SdkInitializer.start(application);
    }

    public final String getInnerVersion() {
        return "4";
    }

    public final String getSDKVersion() {
        return "1.0.6.2";
    }
}
