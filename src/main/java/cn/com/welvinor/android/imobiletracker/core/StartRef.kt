/*
 * Callback that, only while HeartbeatManager reports not ready, notifies its state, uploads
 * pending data and then starts a session, in that order.
 */
package cn.com.welvinor.android.imobiletracker.core

internal class StartRef(private val manager: HeartbeatManager) : () -> Unit {

    override fun invoke() {
        if (!HeartbeatManager.isReady()) {
            HeartbeatManager.notifyState()
            HeartbeatManager.uploadPending()
            HeartbeatManager.startSession()
        }
    }


}
