/*
 * Extension helpers for views and the reading screen: blank-text checks with a toast, click
 * debouncing and multi-click detection, background saving of encrypted chapter bodies, and mapping
 * between sex labels and integer codes. The click helpers keep their state in top-level variables
 * shared by every view, so a click on one view affects the next result on another.
 * loadChapterContents runs on a coroutine launched from the activity and kept in loadJob.
 */
package com.calsator.novel.utils.ext

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.config.CryptoConfig
import app.util.ConvertUtils
import app.util.CryptoUtils
import app.util.LogUtils
import com.calsator.novel.utils.callback.ChapterLoadCallback
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.base.BaseReadActivity
import com.calsator.novel.model.bean.ChapterInfoBean
import com.calsator.novel.model.local.BookRepository
import com.calsator.novel.ui.widget.ItemView
import com.calsator.novel.ui.widget.page.TxtChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayDeque

var lastClickTime: Long = 0L
/**
 * Click timestamps ordered oldest first; the array size is how many clicks the window must hold,
 * starting at 5.
 */
var clickTimes = LongArray(5)
var loadJob: Job? = null

/**
 * Returns the text when it has any non-whitespace character; otherwise shows message as a short
 * toast and returns null, so callers can write ?: return.
 */
fun TextView.checkBlank(message: String) = text.toString().let {
    if (it.isBlank()) {
        Toast.makeText(GlobalApplication.appContext, message, Toast.LENGTH_SHORT).show()
        null
    } else it
}

val <T : View> T.clickEnable: Boolean get() = this.clickEnable()

/** True when at least [debounceTime] ms passed since the previous call; every call restarts the timer. */
fun <T : View> T.clickEnable(debounceTime: Long = 1000L) = System.currentTimeMillis().let { now ->
    (now - lastClickTime >= debounceTime).also {
        lastClickTime = now
    }
}

val <T : View> T.continuousClick: Boolean get() = this.continuousClick()

/** Records a click; true when the oldest recorded click lies within [time] ms, then the history is reset. */
fun <T : View> T.continuousClick(clickCount: Int = 5, time: Long = 1_000) = true.let {
    SystemClock.uptimeMillis().apply {
        // Shifting left drops the oldest timestamp and puts the newest at the end; zero slots from
        // a fresh array never fall inside the window once uptime exceeds time.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = this
    }
    if (clickTimes[0] >= (SystemClock.uptimeMillis() - time)) {
        // The new size comes from clickCount, so a custom count only takes effect after the first
        // success; until then the five-slot array is used.
        clickTimes = LongArray(clickCount)
        it
    } else false
}

fun BaseReadActivity.loadChapterContents(bookId: String, bookChapters: List<TxtChapter>,
                                         block: (String, List<TxtChapter>) -> Pair<ArrayList<ChapterInfoBean>, ArrayDeque<String>>,
    loadChapterInterface: ChapterLoadCallback
) {
    loadJob = launch (Dispatchers.Default) {
        val data = block(bookId, bookChapters)
        // The first polled id goes with the first bean and each later poll with the next bean;
        // poll yields null once the deque is empty.
        var preChapterId = data.second.poll()
        try {
            if (data.first.isNotEmpty()) {
                data.first.forEach {
                    val encrypt = CryptoUtils.encryptToHex(
                        ConvertUtils.toBytes(it.body),
                        CryptoConfig.secretKey,
                        "AES/ECB/PKCS5Padding",
                        null
                    )
                    BookRepository.getInstance().saveChapterInfo(bookId, preChapterId, encrypt)
                    preChapterId = data.second.poll()
                }
                withContext(Dispatchers.Main) {
                    loadChapterInterface.onDataChanged()
                }
                loadJob?.cancel()
            } else {
                // With nothing to save, the fallback fires only when the first queued id equals
                // the first chapter's id; otherwise no callback runs.
                val startId = bookChapters[0].chapterId.toString()
                if (TextUtils.equals(startId, preChapterId)) {
                    withContext(Dispatchers.Main) {
                        loadChapterInterface.onFallback()
                    }
                    loadJob?.cancel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error("loadChapterContents", "save error: $e")
            // After a partial save preChapterId holds a later id, so the fallback usually fires
            // only if the failure hits the first chapter.
            val startId = bookChapters[0].chapterId.toString()
            if (TextUtils.equals(startId, preChapterId)) {
                withContext(Dispatchers.Main) {
                    loadChapterInterface.onFallback()
                }
                loadJob?.cancel()
            }
        }
    }
}

/**
 * Any label other than the female string, including an unknown one, maps to 0, the same code as
 * male.
 */
fun ItemView.translateSex2Int(sex: String): Int = when (sex) {
    resources.getString(R.string.male) -> 0
    resources.getString(R.string.female) -> 1
    else -> 0
}

/**
 * Codes other than 1 give the male label, so 0, -1 and 2 all read back as male.
 */
fun ItemView.translateSex2String(sex: Int): String = when (sex) {
    0 -> resources.getString(R.string.male)
    1 -> resources.getString(R.string.female)
    else -> resources.getString(R.string.male)
}
