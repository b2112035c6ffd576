/*
 * Reports video playback events: each call forwards the video id and an optional activity id,
 * empty by default, to SyncController.dispatchEvent with its own fixed event code.
 */
package cn.com.welvinor.android.imobiletracker.core

object IVTAgent {
    fun startVideo(vid: String, activityId: String = "") { SyncController.dispatchEvent(1, vid, activityId) }
    fun videoHeartbeat(vid: String, activityId: String = "") { SyncController.dispatchEvent(2, vid, activityId) }
    fun pauseVideo(vid: String, activityId: String = "") { SyncController.dispatchEvent(16, vid, activityId) }
    fun resumeVideo(vid: String, activityId: String = "") { SyncController.dispatchEvent(32, vid, activityId) }
    fun stopVideo(vid: String, activityId: String = "") { SyncController.dispatchEvent(4, vid, activityId) }
}
