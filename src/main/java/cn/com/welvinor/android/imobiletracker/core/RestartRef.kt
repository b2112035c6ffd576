/*
 * Callback that starts a new HeartbeatManager session each time it is invoked.
 */
package cn.com.welvinor.android.imobiletracker.core

internal class RestartRef(private val manager: HeartbeatManager) : () -> Unit {

    override fun invoke() {
        HeartbeatManager.startSession()
    }

}
