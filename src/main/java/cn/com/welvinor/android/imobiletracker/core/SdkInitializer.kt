/*
 * Starts the SDK once per process. start wins an atomic flag, then runs setup on a background
 * AsyncTask: it loads session state and device info, registers screen and activity listeners, and
 * requests remote configuration with the start and restart callbacks. The registration helpers
 * swallow their own errors.
 */
package cn.com.welvinor.android.imobiletracker.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.AsyncTask
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

object SdkInitializer {
    @JvmField
    var started = AtomicBoolean(false)

    @JvmStatic
    fun start(context: Context) {
        // Later calls return at once, even when the first run threw, because the flag is never
        // cleared here.
        if (!started.compareAndSet(false, true)) {
            return
        }

        AsyncTask.execute {
            try {
                Thread.currentThread().name = "irs_" + "initiate"
                Log.v("IMT", "IMT SDK start, v:" + "1.0.6.2" + ", iv:" + "4")

                // The steps run in this order; a throw skips the remaining ones and goes to
                // Logger.logError.
                SessionState.init(context)
                SessionState.load(context)
                DeviceInfo.resetCounters()
                DeviceInfo.init(context)
                registerScreenReceiver(context)
                registerLifecycleCallbacks(context)
                Logger.logStatus("1")
                AppConfig.updateConfigAsync(StartRef(HeartbeatManager), RestartRef(HeartbeatManager))
                SessionState.markStarted()
            } catch (e: Throwable) {
                Logger.logError(e)
            }
        }
    }

    @JvmStatic
    fun registerScreenReceiver(context: Context) {
        try {
            val intentFilter = IntentFilter("android.intent.action.SCREEN_OFF")
            intentFilter.addAction("android.intent.action.SCREEN_ON")
            intentFilter.priority = 1000
            context.applicationContext.registerReceiver(ScreenStateReceiver(), intentFilter)
        } catch (e: Throwable) {
        }
    }

    /**
     * 注册Activity生命周期回调
     */
    @JvmStatic
    fun registerLifecycleCallbacks(context: Context) {
        try {

            Logger.logStatus("2")

            // Only an Activity or Application context registers the callbacks; any other Context
            // registers none.
            if (context is Activity) {
                context.application.registerActivityLifecycleCallbacks(ActivityTracker())
            } else if (context is Application) {
                context.registerActivityLifecycleCallbacks(ActivityTracker())
            }
        } catch (e: Throwable) {
        }

    }
}
