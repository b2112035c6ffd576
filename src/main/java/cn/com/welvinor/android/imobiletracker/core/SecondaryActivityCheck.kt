/*
 * Works like RecentActivityCheck, but for the active-session feature: the active-session interval,
 * minus the gap between the last heartbeat and a stored time flag, must fall below interval times
 * pocTcfMax.
 */
package cn.com.welvinor.android.imobiletracker.core

/**
 * 判断距上次活跃会话记录的剩余间隔是否处于发送窗口内
 */
object SecondaryActivityCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return if (AppConfig.instance.isCsasaEnabled) {
            val activeSessionInterval = AppConfig.instance.activeSessionInterval
            // abs counts a stored time after baseTime the same as one before it.
            val elapsedTime = kotlin.math.abs(HeartbeatManager.baseTime - (AppConfig.instance.getFlag("ainutlaatuinen10", 0L)))
            activeSessionInterval - elapsedTime < AppConfig.instance.activeSessionInterval * (AppConfig.instance.pocTcfMax)
        } else false
    }
}
