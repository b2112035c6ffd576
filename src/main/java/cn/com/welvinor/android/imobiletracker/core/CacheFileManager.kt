/*
 * Persists tracking records and one checksum string as small files, and reads them back. Records
 * live under a per-category directory of the cache root, one file per record, named with a
 * 13-digit millisecond time. Every write first goes to a hidden dot-prefixed temp file in the same
 * directory, which is then renamed onto the final name. Loading lists a category directory,
 * deletes badly named files, keeps names not later than a time limit in chronological order, then
 * decrypts each file and splits it on tabs into the matching record type. Most operations catch
 * their own exceptions and report false, null or an empty result.
 */
package cn.com.welvinor.android.imobiletracker.core

import android.content.Context
import android.os.Build
import java.io.File
import java.util.Random

object CacheFileManager {

    /**
     * Returns true after the rename, false below the required conditions (API level Q or later, or
     * no storage permission), and null if any step throws.
     */
    @JvmStatic
    fun saveToCache(context: Context, content: String): Boolean? =
        writeFileSafely(context, ConfigKeys.checksumFilePath(), content)

    // Returns null when storage permission is missing or reading fails, "" when nothing valid is stored.
    @JvmStatic
    fun readChecksum(context: Context, key: String): String? = runCatching {
        // From API level Q on, nothing is read and the result is always the empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!PermissionUtils.hasStoragePermission(context)) return null
            val target = File(key)
            if (target.exists()) {
                if (target.isDirectory) target.delete()
                else {
                    // An empty file is read a second time after a random pause of 0–99 ms, so a
                    // file caught empty while being replaced is not deleted at once.
                    if (target.readText().isEmpty()) Random().nextInt(100).toLong().let { StatsUtil.sleepMillis(it) }
                    val text = target.readText()
                    if (text.isEmpty()) target.delete()
                    else {
                        // The optional leading '#' is the marker that writeFileSafely puts before
                        // non-blank encrypted content.
                        val decrypted = if (text.startsWith("#")) SignUtil.decrypt(text.drop(1)) else SignUtil.decrypt(text)
                        // Only a decrypted value of 32 or 33 characters counts as valid. Anything
                        // else causes the file to be deleted, and the caller gets the empty
                        // string.
                        if (decrypted.length in listOf(32, 33)) return decrypted
                        target.delete()
                    }
                }
            }
        }
        ""
    }.getOrElse { null }

    /**
     * Returns (absolute path, decrypted text) pairs. A missing root is created, and a plain file
     * in its place is replaced by a directory.
     */
    fun readValidFiles(root: String, time: Long): List<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()
        // An exception stops the loop silently, but the pairs already collected are still
        // returned.
        runCatching {
            val (directory, ready) = ensureDirectory(File(root))
            if (ready) {
                listValidFiles(directory, time)?.forEach { file ->
                    val content = SignUtil.decrypt(file.readText())
                    // Files that decrypt to blank text are removed from disk so they are not read
                    // again.
                    if (content.isBlank()) file.delete()
                    else result.add(file.absolutePath to content)
                }
            }
        }
        return result
    }

    /**
     * Each of these four wrappers fixes the category, and with it the record type T, for
     * loadEntries.
     */
    @JvmStatic
    fun loadClientInfoEntries(): List<Pair<String, ClientInfoEvent>> = loadEntries(ClientInfoEvent.Companion.getTableName())

    @JvmStatic
    fun loadSessionEntries(): List<Pair<String, SessionEvent>> = loadEntries(SessionEvent.Companion.getTableName())

    @JvmStatic
    fun loadPageEntries(): List<Pair<String, PageRecord>> = loadEntries(PageRecord.Companion.defaultCategory())

    @JvmStatic
    fun loadVideoEntries(): List<Pair<String, VideoRecord>> = loadEntries(VideoRecord.Companion.defaultCategory())

    // Each cached file holds one tab-separated record of the given category.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmOverloads
    fun <T> loadEntries(category: String, now: Long = DeviceInfo.currentTime()): List<Pair<String, T>> {
        val baseDir = ConfigKeys.cacheRootPath()
        if (baseDir.isEmpty()) return emptyList()

        // Only the five known categories map to a directory. Any other category yields an empty
        // list without touching the disk.
        val path = if (category == ClientInfoEvent.Companion.getTableName() || category == SessionEvent.Companion.getTableName()
            || category == PageRecord.Companion.defaultCategory() || category == LogRecord.Companion.defaultCategory()
            || category == VideoRecord.Companion.defaultCategory()) "$baseDir/$category"
        else ""
        if (path.isEmpty()) return emptyList()

        // A file with too few tab-separated fields, or with a number that does not parse, throws
        // inside runCatching. That entry is then dropped while the other files are still returned,
        // and the bad file stays on disk.
        return readValidFiles(path, now).mapNotNull { (filePath, text) ->
            runCatching {
                val parsed: TrackRecord? = when {
                    category == ClientInfoEvent.Companion.getTableName() -> {
                        val p = text.split("\t")
                        // A client record needs 27 fields, p[0] to p[26]. No record is built when
                        // Defaults.clientDefault is not a ClientInfoEvent.
                        if (Defaults.clientDefault !is ClientInfoEvent) null else ClientInfoEvent(
                            p[0].toInt(),
                            p[1],
                            p[2],
                            p[3],
                            p[4],
                            p[5],
                            p[6],
                            p[7],
                            p[8].toLong(),
                            p[9],
                            p[10],
                            p[11],
                            p[12],
                            p[13],
                            p[14],
                            p[15],
                            p[16].toBoolean(),
                            p[17].toBoolean(),
                            p[18].toBoolean(),
                            p[19].toBoolean(),
                            p[20],
                            p[21],
                            p[22].toInt(),
                            p[23],
                            p[24].toLong(),
                            p[25],
                            p[26].toInt()
                        )
                    }
                    category == SessionEvent.Companion.getTableName() -> {
                        val p = text.split("\t")
                        // A session record needs 9 fields.
                        if (Defaults.sessionDefault !is SessionEvent) null else SessionEvent(
                            p[0].toInt(),
                            p[1],
                            p[2].toLong(),
                            p[3].toLong(),
                            p[4].toInt(),
                            p[5].toLong(),
                            p[6].toLong(),
                            p[7],
                            p[8].toInt()
                        )
                    }
                    category == PageRecord.Companion.defaultCategory() -> {
                        val p = text.split("\t")
                        // A page record needs 8 fields.
                        if (Defaults.heartbeatDefault !is PageRecord) null else PageRecord(
                            p[0].toInt(),
                            p[1],
                            p[2],
                            p[3].toLong(),
                            p[4].toLong(),
                            p[5].toLong(),
                            p[6],
                            p[7].toInt()
                        )
                    }
                    category == LogRecord.Companion.defaultCategory() -> {
                        val p = text.split("\t")
                        // A log record needs 8 fields.
                        if (Defaults.eventDefault !is LogRecord) null else LogRecord(
                            p[0].toInt(),
                            p[1],
                            p[2],
                            p[3],
                            p[4],
                            p[5],
                            p[6].toLong(),
                            p[7]
                        )
                    }
                    category == VideoRecord.Companion.defaultCategory() -> {
                        val p = text.split("\t")
                        // A video record needs 11 fields.
                        if (Defaults.pingDefault !is VideoRecord) null else VideoRecord(
                            p[0].toInt(),
                            p[1],
                            p[2].toInt(),
                            p[3],
                            p[4],
                            p[5],
                            p[6].toLong(),
                            p[7].toInt(),
                            p[8].toLong(),
                            p[9].toLong(),
                            p[10]
                        )
                    }
                    else -> null
                }
                parsed?.let { filePath to it as T }
            }.getOrElse {
                null
            }
        }
    }

    @JvmStatic
    fun deleteFiles(paths: List<String>) {
        runCatching {
            // Deletion is recursive. An exception skips the remaining paths without being
            // reported.
            paths.forEach { File(it).let { f -> if (f.exists()) f.deleteRecursively() } }
        }
    }

    /**
     * path is the directory that receives both the temp file and the target, and target is the
     * bare file name.
     */
    fun writeTempAndRename(path: String, target: String, content: String) =
        writeAndRename(File(path), target, content)

    @JvmStatic
    fun saveWithCurrentTime(obj: TrackRecord) = saveWithName(obj, DeviceInfo.currentTime().toString())

    @JvmStatic
    fun saveWithName(obj: TrackRecord, fileName: String) =
        writeSafely(ConfigKeys.cacheRootPath() + File.separator + obj.tableName, fileName, obj.serialize())

    @JvmStatic
    fun moveWithModTime(path: String, obj: TrackRecord): Pair<Boolean, File?> = runCatching {
        if (path.isEmpty()) return false to null
        val current = File(path)
        val content = obj.serialize()
        if (content.isEmpty()) return false to null
        val savedTime = if (current.exists()) {
            val ts = current.lastModified()
            current.deleteRecursively()
            ts
        } else current.name.toLong()
        val (success, result) = writeTempAndRename(current.parent ?: "", current.name, content)
        // The saved time is restored only on success, because the rename creates a file with a
        // fresh modification time.
        result?.let { if (success) it.setLastModified(savedTime) }
        success to result
    }.getOrElse { false to null }

    // Writes to a hidden temp file first, then renames it over the target.
    private fun writeFileSafely(context: Context, targetPath: String, content: String): Boolean? = runCatching {
        // Returns false without writing on API level Q or later, or without storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtils.hasStoragePermission(context)) return@runCatching false
        val target = File(targetPath)
        val tempFile = File(target.parent, ".${target.name}")
        // A leftover temp file is removed after a 40 ms pause before being rewritten.
        if (tempFile.exists()) {
            StatsUtil.sleepMillis(40)
            tempFile.delete()
        }
        // Each call creates the missing parent directory, or deletes a directory sitting where the
        // file should go.
        prepareParentDir(tempFile)
        prepareParentDir(target)
        val parent = tempFile.parentFile
        if (parent == null || !parent.exists()) false
        else {
            val encoded = SignUtil.encrypt(content)
            // Blank encrypted output is written as an empty file, which readChecksum treats as
            // nothing stored.
            tempFile.writeText(if (encoded.isBlank()) "" else "#$encoded")
            tempFile.renameTo(target)
            true
        }
    }.getOrElse { null }

    /**
     * current is the directory. It is created, or a plain file in its place is replaced, before
     * the temp file is written inside it.
     */
    private fun writeAndRename(current: File, targetName: String, content: String): Pair<Boolean, File?> {
        Thread.sleep(2)
        // The result is true to target once the write completes. Failures inside are thrown to the
        // caller, which writeSafely and moveWithModTime catch.
        val (_, ready) = ensureDirectory(current)
        if (!ready) return false to null
        val temp = File(current, ".$targetName")
        temp.writeText(content)
        val target = File(current, targetName)
        temp.renameTo(target)
        return true to target
    }

    private fun writeSafely(targetPath: String, fileName: String, content: String): Pair<Boolean, File?> =
        if (content.isEmpty()) false to null
        else runCatching {
            writeTempAndRename(targetPath, fileName, content)
        }.getOrElse { false to null }

    /**
     * Returns the same File, paired with whether it can now be used as a directory: mkdirs for a
     * missing path, makedirs for an existing one.
     */
    private fun ensureDirectory(target: File): Pair<File, Boolean> =
        if (!target.exists()) target to target.mkdirs()
        else target to target.makedirs()

    // A plain file in place of the directory is replaced by a directory; an existing directory is fine.
    private fun File.makedirs(): Boolean {
        if (isFile) {
            delete()
            return mkdirs()
        }
        return true
    }

    // Keeps timestamp-named files not newer than the limit, sorted by name; files with other names are deleted.
    private fun listValidFiles(dir: File, now: Long): List<File>? = when {
        // A missing directory or a plain file gives an empty list. Null comes only when listFiles
        // itself returns null.
        !dir.exists() -> emptyList()
        dir.isFile -> emptyList()
        else -> {
            dir.listFiles()
                ?.mapNotNull { f -> if (f.name.isTimestampName() || (f.name.contains('.') && f.name.dropLast(1).isTimestampName())) f else { f.delete(); null } }
                ?.filter { isFileOlderThan(it, now) }
                ?.sortedWith { f1, f2 -> f1.name.compareTo(f2.name) }
        }
    }

    private fun isFileOlderThan(file: File, timestamp: Long) = runCatching {
        // A limit below the lower bound falls back to the current time. With limit 1600000000500,
        // a file named 1600000000000 is kept, while 1600000001000 is skipped but left on disk.
        val limit = if (timestamp < 0 || timestamp < 1574735810000L) DeviceInfo.currentTime() else timestamp
        !file.name.contains('.') && file.name.toLong() <= limit
    }.getOrElse { false }

    private fun prepareParentDir(file: File) {
        // File.delete removes only an empty directory, so a non-empty one stays in place.
        if (!file.exists()) { file.parentFile?.mkdirs() }
        else if (file.isDirectory) file.delete()
    }

    // A valid name is a 13-digit millisecond timestamp after the lower bound.
    private fun String.isTimestampName() =
        length == 13 && all { it.isDigit() } && toLong() > 1574735810000L
}
