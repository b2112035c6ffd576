/*
 * Fetches a book's chapter list and chapter texts over HTTP and passes them to the reading base
 * class. loadChaptersFromNetwork asks bookController for the list, and the result comes back
 * through onHttpSuccess or onHttpException under request id 8888. On success, the chapters are
 * sorted and tagged on the IO dispatcher and then saved on the main thread; on failure,
 * fallbackChapterLoad runs. Chapter bodies are fetched by getChapterInfos, which
 * loadChapterContents calls for the requested chapters, and the outcome is reported through the
 * callback.
 */
package com.calsator.novel.ui.activity.reading

import android.text.TextUtils
import android.util.ArrayMap
import app.util.LogUtils
import app.util.Md5Utils
import com.calsator.novel.utils.callback.ChapterLoadCallback
import com.calsator.novel.db.BookChapterDb
import com.calsator.novel.enumtype.ResultCodeEnum
import com.calsator.novel.http.HttpClient
import com.calsator.novel.http.HttpRequest
import com.calsator.novel.model.bean.BookListAllChaptersBean
import com.calsator.novel.model.bean.ChapterInfoBean
import com.calsator.novel.ui.widget.page.TxtChapter
import com.calsator.novel.utils.ext.loadChapterContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Comparator

class ReadActivity : BaseReadImplActivity() {

    override fun loadChaptersFromNetwork() {
        bookController.getBookChapterList(bookId.toLong(), sortType)
    }

    /**
     * loadChapterContents receives getChapterInfos as its fetch function and routes fallback and
     * data-change notifications back to this activity.
     */
    override fun loadRequestedChapters(bookChapters: List<TxtChapter>) {
        loadChapterContents(
            bookId,
            bookChapters,
            ::getChapterInfos,
            object : ChapterLoadCallback {
                override fun onFallback() = fallbackChapterLoad()
                override fun onDataChanged() = onChapterDataChanged()
            }
        )
    }

    /**
     * Reloading only re-issues the network list request.
     */
    override fun reloadChapterList() = loadChaptersFromNetwork()

    // 逐章同步请求章节内容，出现异常时停止请求
    private fun getChapterInfos(
        bookId: String,
        bookChapters: List<TxtChapter>
    ): Pair<ArrayList<ChapterInfoBean>, ArrayDeque<String>> {
        val chapterInfos = ArrayList<ChapterInfoBean>(bookChapters.size)
        val ids = ArrayDeque<String>(bookChapters.size)

        // One params map and one request object are reused for every chapter, so params is cleared
        // each pass and only the current chapter's ids are sent.
        val params: MutableMap<String, String> = ArrayMap()
        val size = bookChapters.size
        val request = HttpRequest(6666, "bookList/bookChapterContent")
        request.requestType(HttpClient.RequestType.GET)
        for (i in 0 until size) {
            try {
                val bcdb = bookChapters[i]
                params.clear()
                params["bookId"] = bookId
                params["chapterId"] = bcdb.chapterId.toString()
                request.setParamsMap(params)
                val pageRes = bookController.sendSynchronizedRequest(request)
                // The id is added as soon as a response returns, even if no ChapterInfoBean
                // follows, so ids can hold more entries than chapterInfos. For example, a reply
                // with code 404 adds an id but no info.
                ids.add(bcdb.chapterId.toString())
                // A null or empty response becomes a placeholder chapter with a fixed body rather
                // than being dropped.
                if (TextUtils.isEmpty(pageRes)) {
                    val chapterInfo = ChapterInfoBean().apply {
                        title = bcdb.title
                        body = "该章节内容为空!"
                        chapterId = bcdb.chapterId
                    }
                    chapterInfos.add(chapterInfo)
                } else {
                    val json = JSONObject(pageRes!!)
                    LogUtils.debugTag("getChapterInfos", "chapterInfos: $json")
                    // A missing code defaults to -1, so only a 2xx code that also has a data
                    // object produces a chapter; anything else is skipped without a placeholder.
                    val code = json.optInt("code", -1)
                    if (code in 200..299) {
                        val data = json.optJSONObject("data")
                        if (data != null) {
                            val chapterInfo = ChapterInfoBean().apply {
                                title = data.optString("chapterName", "")
                                body = data.optString("chapterContent", "")
                                chapterId = bcdb.chapterId
                            }
                            chapterInfos.add(chapterInfo)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }
        }
        return Pair(chapterInfos, ids)
    }

    private fun updateChapterList(bean: BookListAllChaptersBean) {
        // Sorting and hashing run on the IO dispatcher; only saveBookChapters is switched to Main.
        launch(Dispatchers.IO) {
            bean.list?.let {
                if (it.size > 0) {
                    // When sortType is "desc", isReversed is set and the list is re-sorted
                    // ascending by chapterId; otherwise the received order is kept.
                    if (TextUtils.equals(sortType, "desc")) {
                        isReversed = true
                        it.sortWith(ChapterIdComparator)
                    } else {
                        isReversed = false
                    }
                    for (chapter in it) {
                        // uniqueId is derived from the link via md5Half; chapters with a null link
                        // keep their existing uniqueId.
                        chapter.link?.run {
                            chapter.uniqueId = Md5Utils.md5Half(this)
                        }
                        chapter.bookId = bookId
                    }
                    withContext(Dispatchers.Main) { saveBookChapters(it) }
                }
            }
            // isShelf is updated even when the list is null or empty.
            isShelf = bean.isShelf
        }
    }

    /**
     * Orders chapters ascending by chapterId.
     */
    object ChapterIdComparator : Comparator<BookChapterDb> {
        override fun compare(o1: BookChapterDb, o2: BookChapterDb): Int =
            if (o1.chapterId > o2.chapterId) 1 else -1
    }

    override fun onHttpException(requestId: Int, errorCode: Int, errorMsg: String?, type: String?): Boolean {
        // When the base class handles the error, this returns true and skips the 8888 handling.
        if (super.onHttpException(requestId, errorCode, errorMsg, type)) return true
        when(requestId) {
            8888 -> {
                LogUtils.error(TAG, "getChapterList error, errorCode is: $errorCode, errorMsg is: $errorMsg")
                // Only a timeout message shows a toast, but every 8888 error still falls back.
                if (TextUtils.equals(errorMsg, ResultCodeEnum.CODE_ERROR_TIMEOUT.message)) {
                    showToast("加载超时，请检查您的网络!")
                }
                this@ReadActivity.fallbackChapterLoad()
            }
        }
        return false
    }

    override fun onHttpSuccess(requestId: Int, obj: Any?) {
        super.onHttpSuccess(requestId, obj)
        when(requestId) {
            8888 -> {
                // as? yields null for other payload types, so those responses are ignored.
                val chapterList = obj as? BookListAllChaptersBean
                chapterList?.let {
                    updateChapterList(it)
                }
            }
        }
    }

}
