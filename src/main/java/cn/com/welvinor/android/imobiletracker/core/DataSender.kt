/*
 * Sends tracking data and fetches remote configuration over HTTP. send is the single gate: it
 * checks connectivity, the mobile-network setting and, when asked, a time-of-day sampling schedule
 * read under AppConfig's read lock, then makes the request and returns the body with a success
 * flag. upload and fetchConfig build their URLs from AppConfig and DeviceInfo and go through send,
 * while parseSchedule and isInSchedule turn the stored schedule string into hour ranges and a
 * random pass or fail.
 */
package cn.com.welvinor.android.imobiletracker.core

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Random
import javax.net.ssl.HttpsURLConnection

internal object DataSender {
    /**
     * Returns the response body with true only for status 200. Each refusal returns a short
     * message with false, and any thrown error, including a failed connect or a non-success status
     * that makes the input stream throw, returns an empty string with false.
     */
    @JvmStatic
    fun send(isPost: Boolean, urlString: String, data: ByteArray?, checkSchedule: Boolean): Pair<String, Boolean> {
        try {
            if (!StatsUtil.isNetworkConnected())
                return Pair("network unusable", false)

            if (StatsUtil.isMobileConnected() && !AppConfig.getValue("csimn", true))
                return Pair("can not send in mobile network", false)

            // The schedule is read under the shared read lock, and an unlock failure is swallowed
            // so the send still goes ahead.
            val lock = AppConfig.getLock()
            val schedule = try {
                lock.readLock().lock()
                AppConfig.getValue("srfsp", "")
            } finally {
                try {
                    lock.readLock().unlock()
                } catch (throwable: Throwable) {
                }

            }

            // Gating applies only when checkSchedule is set and a schedule is stored; a schedule
            // that parses to no entries lets the send through.
            if (checkSchedule && schedule.isNotEmpty() && !isInSchedule(StatsUtil.getHourOfDay(Calendar.getInstance()), parseSchedule(schedule)))
                return Pair("can not send data", false)

            val url: URL = URL(urlString)
            val conn = if(urlString.startsWith("https")) {
                 url.openConnection() as HttpsURLConnection
            } else {
                url.openConnection()
            }  as HttpURLConnection

            // Connect and read each wait at most 15 seconds before throwing, which ends in the
            // empty failure result.
            conn.connectTimeout = 15000
            conn.readTimeout = 15000

            conn.requestMethod = if (isPost) "POST" else "GET"
            if(isPost && data != null){
                conn.setDoInput(true)
                conn.setDoOutput(true)

                conn.outputStream.write(data)
            }

            val bytes = conn.inputStream.readBytes()
            val responseData = String(bytes, Charset.forName("UTF-8"))
            val responseCode = conn.responseCode
            return Pair(responseData, responseCode == 200)
        } catch (throwable: Throwable) {
            return Pair("", false)
        }
    }

    // 以最后一个命中当前小时的时段的抽样结果为准
    @JvmStatic
    fun isInSchedule(hour: Int, schedule: List<Triple<Int, Int, Int>>): Boolean {
        // An hour outside every range also sends. For a matching range, nextInt(100) gives 0 to
        // 99, so with percent 30 the draw passes on 0 through 30, which is 31 of the 100 values.
        if (schedule.isEmpty())
            return true

        var canSend = true
        for ((start, end, percent) in schedule) {
            if (start <= hour && end >= hour) {
                canSend = Random().nextInt(100) <= percent
            }
        }

        return canSend
    }

    /**
     * Parses entries such as "8-20:50,21-23:30" into (start, end, percent) triples. Digits collect
     * in tmp, '-' fixes the start hour, and ':' fixes the end hour, or both hours when no '-' came
     * first, so "9:40" gives start and end 9. A ',' or the end of the string closes the entry. An
     * entry is kept only when start and end are above zero and percent is 1 to 99. Any other
     * character or an empty number throws, and the catch keeps the entries finished before it.
     */
    @JvmStatic
    fun parseSchedule(value: String): List<Triple<Int, Int, Int>> {
        val result = ArrayList<Triple<Int, Int, Int>>()
        var tmp = StringBuffer()
        var start = -1
        var end = -1
        try {
            value.forEach {
                if (it.isDigit())
                    tmp.append(it)
                else if (it == '-') {
                    if (start < 0) {
                        val hour = Integer.parseInt(tmp.toString())
                        if (hour in 0..23)
                            start = hour
                    }
                    tmp.setLength(0)
                } else if (it == ':') {
                    if (start < 0) {
                        val hour = Integer.parseInt(tmp.toString())
                        if (hour in 0..23)
                            start = hour
                    }
                    if (end < 0) {
                        val hour = Integer.parseInt(tmp.toString())
                        if (hour in 0..23 && hour >= start)
                            end = hour
                    }
                    tmp.setLength(0)
                } else if (it == ',') {
                    var percent = Integer.parseInt(tmp.toString())
                    if (percent !in 0..99)
                        percent = -1

                    if (start > 0 && end > 0 && percent > 0)
                        result.add(Triple(start, end, percent))

                    tmp.setLength(0)
                    start = -1
                    end = -1
                } else
                    throw Exception("")
            }

            var percent = Integer.parseInt(tmp.toString())
            if (percent !in 0..99)
                percent = -1

            if (start > 0 && end > 0 && percent > 0)
                result.add(Triple(start, end, percent))
        } catch (throwable: Throwable) {
        }
        return result
    }

    @JvmStatic
    @Throws(IOException::class)
    fun upload(needCache: Boolean, postData: String): Pair<String, Boolean> {
        if (postData.length == 0)
            return Pair("data empty", false)
        val identity = DeviceInfo.getIdentity()
        // The body is the identity header and row followed by postData, signed with the app key by
        // SignUtil; needCache becomes send's checkSchedule flag.
        val metaDetailContent = identity.header() +
                identity.toRow() +
                postData + "\\n"

        // The configured server URL is used when upload is enabled; otherwise the "dsa" value,
        // with a fixed default.
        var urlString: String = if(AppConfig.isUploadEnabled()) AppConfig.getServerUrl() else AppConfig.getValue("dsa", "https://collect.example")
        urlString += "/" + "imt" + "?v=3&ua=" + DeviceInfo.appKey
        return send(true, urlString, SignUtil.buildPostBody(metaDetailContent, DeviceInfo.appKey).toByteArray(), needCache)
    }


    /**
     * Shared across calls: once set, no later startup fetch retries.
     */
    @JvmField
    var configRetried = false

    /**
     * Issues a GET with the app key and device fields as query parameters and no schedule gating,
     * and returns only the response body.
     */
    @JvmStatic
    fun fetchConfig(startup: Boolean): String {
        val appKeyInfo = "ua=" + DeviceInfo.appKey
        val deviceInfo = "udid=" + DeviceInfo.uniqueId + "&idfv=" +
                "&sv=" + DeviceInfo.getSdkLibraryVersion() +
                "&cv=" + DeviceInfo.getClientVersion() +
                "&ov=" + DeviceInfo.getSdkVersion() +
                "&dev=" + DeviceInfo.getDeviceModel()

        val rep = send(false, (if(AppConfig.isUploadEnabled()) AppConfig.getServerUrl() else AppConfig.getValue("cga", "https://collect.example")) + "/mt_cfg?" + appKeyInfo + "&" + deviceInfo, null, false)
        val result = rep.first
        val isSuccess = rep.second
        // There is at most one retry. The retry passes startup=false, and configRetried blocks any
        // later startup retry. When a retry runs, its result is returned.
        if (!isSuccess && startup && !configRetried) {
            configRetried = true
            return fetchConfig(false)
        }
        return result
    }
}
