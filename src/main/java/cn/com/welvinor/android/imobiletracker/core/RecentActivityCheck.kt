/*
 * Returns true when the data-send feature is on and the send interval, minus the gap between the
 * last heartbeat and the last stats send, falls below interval times pocTcfMax.
 */
package cn.com.welvinor.android.imobiletracker.core

/**
 * 判断距上次发送的剩余间隔是否处于发送窗口内
 */
object RecentActivityCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return if (AppConfig.instance.isCsdEnabled) {
            val sendInterval = (AppConfig.instance.dataSendInterval)
            val elapsedTime = kotlin.math.abs(HeartbeatManager.baseTime - (AppConfig.instance.lastStatsSendTime))
            sendInterval - elapsedTime < (AppConfig.instance.dataSendInterval) * (AppConfig.instance.pocTcfMax)
        } else false
    }
}
