/*
 * Runs a repeating heartbeat timer that refreshes session and screen time, handles a change of
 * day, and decides when to trigger uploads. startSession must run first: it decides whether a new
 * session begins, starts the timer and sets ready under the write lock. Later calls only
 * reschedule the timer, and only when the configured interval has changed. On each tick baseTime
 * is stored first, then sendPendingData and applyStateChanges run in that order, so the two check
 * objects read that tick's baseTime.
 */
package cn.com.welvinor.android.imobiletracker.core

import java.util.Date
import java.util.Timer
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.timer

/**
 * 心跳管理器 - 管理心跳定时任务
 */
object HeartbeatManager {

    @JvmField
    var sendEnabled: Boolean = false
    /**
     * Set by startSession. It is true when the cached client info differs, no client-info send
     * time is recorded, the last send was on another day, or a stored flag is set.
     */
    var newSession: Boolean = false
    var ready: Boolean = false

    /** 上次心跳间隔 */
    var lastInterval: Long = 0

    /** 上次心跳基准时间 */
    var baseTime: Long = DeviceInfo.currentTime()

    @JvmField
    var launchTime: Long = DeviceInfo.currentTime()

    /**
     * 心跳定时器
     */
    var heartTimer: Timer? = null

    /** 上次检查日期变更的时间 */
    var lastCheckTime: Long = DeviceInfo.currentTime()

    /** 读写锁 */
    val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    /**
     * 启动会话 - 初始化心跳和首次数据上报
     */
    fun startSession() {
        // Full setup runs until ready is set at the end of this branch.
        if (!isReady()) {
            val currentInfo = ClientInfoEvent()

            // 判断是否需要开启新会话：
            // 缓存信息与当前不同 或 无上次记录 或 跨天 或 标记已设置
            newSession = AppConfig.instance.cachedInfo != currentInfo
                    || AppConfig.instance.lastClientInfoSendTime == 0L
                    || StatsUtil.isDifferentDay(Date(AppConfig.instance.lastClientInfoSendTime))
                    || AppConfig.instance.getFlag("cscidwas", false)

            lastInterval = AppConfig.instance.heartbeatInterval

            // Cancel any earlier timer before scheduling, so only the new one stays referenced.
            heartTimer?.cancel()
            heartTimer = null
            scheduleHeartbeat(AppConfig.instance.heartbeatInterval)

            // 决定是否发送实时上报：计算距上次发送剩余的间隔
            var remaining = 0L
            // A zero send time means nothing was sent yet, so remaining stays 0.
            if (AppConfig.instance.lastStatsSendTime != 0L) {
                val elapsed = DeviceInfo.currentTime() - AppConfig.instance.lastStatsSendTime
                if (elapsed < AppConfig.instance.dataSendInterval) {
                    remaining = AppConfig.instance.dataSendInterval - elapsed
                }
            }
            // Example: interval 60000 and elapsed 20000 give remaining 40000. With pocTcfMax 1
            // that is below 60000, so a real-time send is queued.
            val shouldSendRealTime =
                remaining < AppConfig.instance.dataSendInterval * AppConfig.instance.pocTcfMax

            if (newSession) {
                NetworkSender.flushTrackingData()
                // 根据配置决定是否发送启动包
                if (!AppConfig.instance.isCsasaEnabled
                    && (!AppConfig.instance.isCsdEnabled || !shouldSendRealTime)
                ) {
                    // Sent only when isCsasaEnabled is off and either isCsdEnabled is off or no
                    // real-time send is due.
                    NetworkSender.sendHeaderTask()
                }
            }

            if (shouldSendRealTime) {
                NetworkSender.sendLater(true)
            }

            try {
                lock.writeLock().lock()
                ready = true
            } finally {
                try {
                    lock.writeLock().unlock()
                } catch (_: Throwable) {
                }
            }

        } else if (AppConfig.instance.heartbeatInterval != lastInterval) {
            lastInterval = AppConfig.instance.heartbeatInterval

            heartTimer?.cancel()
            heartTimer = null

            // Keeps the phase of the last tick: the next beat is due one new interval after
            // baseTime. A time already past gives a negative delay, which scheduleHeartbeat clamps
            // to 0.
            val heartbeatTime = AppConfig.instance.heartbeatInterval + baseTime
            val now = DeviceInfo.currentTime()

            scheduleHeartbeat(heartbeatTime - now)
        }
    }

    /**
     * 心跳数据上报 - 刷新时长并上报
     */
    @JvmStatic
    fun uploadPending() {
        // Screen time is refreshed only in the foreground, while session time and the session
        // update always run.
        if (SessionState.isForeground()) {
            SessionState.refreshScreenTime()
        }
        SessionState.refreshSessionTime()
        EventUploader.updateSession()
    }

    /**
     * 检查日期变更，跨天时重置数据
     */
    @JvmStatic
    fun checkAndSend(): Boolean {
        // True only when the day changed since the last check; the caller then skips its normal
        // refresh for that tick.
        return if (checkDayChanged()) {
            SessionState.enableScreenEvents()
            EventUploader.checkDayChange()
            PageStore.rotateRecords()
            SyncController.saveLastSession()
            if (SessionState.isForeground()) {
                NetworkSender.flushTrackingData()
            }
            if (AppConfig.instance.getFlag("csndca", false)) {
                NetworkSender.sendHeaderTask()
            }
            true
        } else {
            false
        }
    }

    /**
     * 通知同步状态
     */
    fun notifyState() {
        SyncController.sync()
    }

    /**
     * 发送待处理数据 - 心跳数据组装
     */
    fun sendPendingData() {
        try {
        // On a day change checkAndSend has already done the reset, so the page upsert and time
        // refresh are skipped this tick.
        if (!checkAndSend()) {
            if (SessionState.isForeground()) {
                SessionState.refreshScreenTime()
                val pageInfo = SessionState.getCurrentPage()
                if (pageInfo != null) {
                    PageStore.upsertRecord(pageInfo.first, pageInfo.second)
                }
            }
            SessionState.refreshSessionTime()
            EventUploader.updateSession()
        }
              } catch (_: Throwable) {
            return
        }
    }

    /**
     * 应用状态变更决策
     */
    fun applyStateChanges() {
        try {
        // When both checks are true, one sendLater(true) covers both. Otherwise each check
        // triggers its own action.
        val shouldSendLater = SecondaryActivityCheck.invoke()
        val shouldUpload = RecentActivityCheck.invoke()
        if (shouldSendLater && shouldUpload) {
            NetworkSender.sendLater(true)
        } else {
            if (shouldSendLater) {
                EventUploader.runNetworkTask()
            }
            if (shouldUpload) {
                NetworkSender.sendLater(false)
            }
        }
             } catch (_: Throwable) {
            return
        }
    }

    /**
     * 检查日期是否变更
     */
    fun checkDayChanged(): Boolean {
        synchronized(this) {
            // Compares against the previous check and then advances it, so a day change is
            // reported once. synchronized keeps two callers from both seeing it.
            val changed = StatsUtil.isDifferentDay(Date(lastCheckTime))
            lastCheckTime = DeviceInfo.currentTime()
            return changed
        }
    }

    /**
     * 检查心跳是否初始化就绪
     */
    @JvmStatic
    fun isReady(): Boolean {
        try {
            lock.readLock().lock()
            // The read lock pairs with the write lock taken in startSession.
            return ready
        } finally {
            try {
                lock.readLock().unlock()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * 记录页面事件
     */
    @JvmStatic
    fun logEvent(screenName: String) {
        PageStore.logPage(SessionState.getPageId(screenName), screenName)
    }

    /**
     * 启动心跳定时任务
     */
    fun scheduleHeartbeat(interval: Long) {
        // 安全保护：防止负数初始延迟或无效周期
        val startImmediate: Long = interval.coerceAtLeast(0)  // 负数→0（立即触发）
        // The period comes from the current config, not from the passed delay. A non-positive
        // interval falls back to 10 seconds.
        val period: Long = AppConfig.instance.heartbeatInterval.let { if (it <= 0) 10_000L else it }
        // Non-daemon timer; the returned Timer is kept in heartTimer so startSession can cancel
        // it.
        timer("irs_heart", false, startImmediate, period) {
            try {
                // Set before the work so both checks and any later reschedule measure from this
                // tick.
                baseTime = DeviceInfo.currentTime()
                sendPendingData()
                applyStateChanges()
            } catch (_: Throwable) {
            }
        }.also { heartTimer = it }
    }
}
