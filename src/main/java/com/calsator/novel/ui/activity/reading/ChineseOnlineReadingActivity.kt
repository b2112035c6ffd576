/*
 * Loads a book's chapter directory and chapter text from K17ContentProvider for the reading
 * screen. The directory comes from the network or from collBook's cached chapters. Both paths run
 * on the IO dispatcher: they sort by chapterId when sortType is "desc" and stamp each chapter with
 * bookId and a uniqueId hashed from its link. They then hand the list to saveBookChapters on the
 * main thread. Chapter bodies come through getChapterInfos, which chains one request per chapter
 * and blocks on a CountDownLatch until each has answered. Most directory failures go to
 * fallbackChapterLoad.
 */
package com.calsator.novel.ui.activity.reading

import android.text.TextUtils

import app.util.LogUtils
import app.util.Md5Utils
import com.calsator.novel.utils.callback.ChapterLoadCallback

import com.burst.k17reader_sdk.K17ContentProvider
import com.burst.k17reader_sdk.Model.BaseBean
import com.burst.k17reader_sdk.Model.ChapterContentDTO
import com.burst.k17reader_sdk.Model.VolumeDTO
import com.burst.k17reader_sdk.exception.ApiException
import com.burst.k17reader_sdk.observer.onRequestFinishedListener
import com.calsator.novel.db.BookChapterDb
import com.calsator.novel.enumtype.ResultCodeEnum
import com.calsator.novel.model.bean.ChapterInfoBean
import com.calsator.novel.model.bean.ChineseOnlineBookChapterListBean
import com.calsator.novel.ui.widget.page.TxtChapter
import com.calsator.novel.utils.ext.loadChapterContents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class ChineseOnlineReadingActivity : BaseReadImplActivity() {

    /**
     * Fetches the volume list for bookScId. A null or empty response, or a parse that yields no
     * chapters, goes to fallbackChapterLoad instead of saving.
     */
    override fun loadChaptersFromNetwork() {
        K17ContentProvider.getInstance().getDirectory(bookScId, object : onRequestFinishedListener<BaseBean<List<VolumeDTO>>>(){
            override fun onNext(t: BaseBean<List<VolumeDTO>>) {
                val volumeDTO = t.content
                if (null == volumeDTO) {
                    LogUtils.error(className, "loadCategory, null == baseBean.content 章节目录加载失败!")
                    fallbackChapterLoad()
                    return
                }
                if (volumeDTO.isNullOrEmpty()) {
                    LogUtils.error(className, "loadCategory, volumeDTO.isNullOrEmpty() 章节目录加载失败!")
                    fallbackChapterLoad()
                    return
                }
                // Parsing and hashing run on the IO dispatcher; only saveBookChapters is switched
                // back to the main thread.
                launch(Dispatchers.IO) {
                    val chapterList = ChineseOnlineBookChapterListBean().parseChapters(bookId, volumeDTO)
                    if (chapterList.isNullOrEmpty().not()) {
                        // Only the exact string "desc" triggers sorting, and isReversed records
                        // that the sort was applied. SortChapterIdComparator orders by ascending
                        // chapterId. Any other sortType, including null, keeps the parsed order.
                        if (TextUtils.equals(sortType, "desc")) {
                            isReversed = true
                            chapterList.sortWith(SortChapterIdComparator)
                        } else {
                            isReversed = false
                        }

                        for (bookChapterDb in chapterList) {
                            // Chapters with a null link keep whatever uniqueId they already had,
                            // while bookId is overwritten on every chapter.
                            bookChapterDb.link?.let {
                                bookChapterDb.uniqueId = Md5Utils.md5Half(it)
                            }
                            bookChapterDb.bookId = bookId
                        }
                        withContext(Dispatchers.Main){
                            saveBookChapters(chapterList = chapterList)
                        }
                    } else {
                        LogUtils.error(className, "loadCategory, chapterList.isEmpty() 章节目录加载失败!")
                        fallbackChapterLoad()
                    }
                }
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                showToast("${e.code}:${e.displayMessage}")
                // Other errors only show the toast; fallback runs just when the message equals the
                // end-of-stream result message.
                if (TextUtils.equals(e.displayMessage, ResultCodeEnum.ERROR_END_OF_SREAM.message)) {
                    fallbackChapterLoad()
                }
            }
        })
    }

    /**
     * Hands getChapterInfos to loadChapterContents as the fetcher and routes its fallback and
     * data-changed signals to this activity's handlers.
     */
    override fun loadRequestedChapters(bookChapters: List<TxtChapter>) {
        loadChapterContents(
            bookId,
            bookChapters,
            ::getChapterInfos,
            object : ChapterLoadCallback {
                override fun onFallback() {
                    fallbackChapterLoad()
                }

                override fun onDataChanged() {
                    onChapterDataChanged()
                }
            }
        )
    }

    /**
     * Reuses collBook's stored chapters when there are any, otherwise fetches the directory again
     * from the network.
     */
    override fun reloadChapterList() {
        val cachedChapters = collBook.bookChapters
        if (cachedChapters.isNullOrEmpty()) {
            loadChaptersFromNetwork()
            return
        }
        launch(Dispatchers.IO) {
            // Sorting a copy leaves the order of collBook.bookChapters untouched, though the
            // uniqueId and bookId writes below still change the shared chapter objects.
            val chapterList= arrayListOf<BookChapterDb>()
            chapterList.addAll(collBook.bookChapters)
            if (TextUtils.equals(sortType, "desc")) {
                isReversed = true
                chapterList.sortWith(SortChapterIdComparator)
            } else {
                isReversed = false
            }

            for (bookChapterDb in chapterList) {
                bookChapterDb.link?.let {
                    bookChapterDb.uniqueId = Md5Utils.md5Half(it)
                }
                bookChapterDb.bookId = bookId
            }
            withContext(Dispatchers.Main){
                saveBookChapters(chapterList = chapterList)
            }
        }
    }

    /**
     * chapterInfos gets an entry for every response that reaches onNext, including a placeholder
     * body for null content. loadedChapterIds gets only ids with real content, and a request that
     * fails in onError adds to neither.
     */
    fun getChapterInfos(
        requestedBookId: String,
        list: List<TxtChapter>
    ): Pair<ArrayList<ChapterInfoBean>, ArrayDeque<String>> {
        val size = list.size
        val latch = CountDownLatch(size)
        val chapterInfos = ArrayList<ChapterInfoBean>(size)
        val loadedChapterIds = ArrayDeque<String>(size)
        // index points at the chapter currently being requested and is shared by the chained
        // callbacks, which advance it only after counting down.
        val index = AtomicInteger(0)

        fetchChapterContents(
            sourceBookId = bookScId,
            chapters = list,
            chapterInfos = chapterInfos,
            loadedChapterIds = loadedChapterIds,
            latch = latch,
            index = index
        )

        // Example with three chapters: the answers count 3→2→1→0. After the third the count is 0,
        // so no fourth request is made and await returns.
        latch.await()
        return Pair(chapterInfos, loadedChapterIds)
    }

    // Requests the chapters one after another; each response counts the latch down once.
    fun fetchChapterContents(
        sourceBookId: String,
        chapters: List<TxtChapter>,
        chapterInfos: MutableList<ChapterInfoBean>,
        loadedChapterIds: ArrayDeque<String>,
        latch: CountDownLatch,
        index: AtomicInteger
    ) {
        // Only one request is in flight at a time because the next one is issued from inside the
        // previous callback, so entries are appended in chapter order.
        K17ContentProvider.getInstance().getChapterContent(sourceBookId, chapters[index.get()].chapterId.toString(), object : onRequestFinishedListener<BaseBean<ChapterContentDTO>>(){
            override fun onNext(baseBean: BaseBean<ChapterContentDTO>) {
                // The count is taken down once the chapter is added, so what remains is the number
                // of chapters still to request. Example: with size 3, the first response leaves 2
                // and chapter index 1 is requested next.
                if (latch.count < 0) return
                val chapterContentDTO = baseBean.content
                // A missing body still produces an entry with placeholder text for this chapter,
                // but its id is not added to loadedChapterIds.
                if (null == chapterContentDTO) {
                    LogUtils.error(className, "getChapterInfos, 章节内容加载失败!")
                    chapterInfos.add( ChapterInfoBean().apply {
                        title = chapters[index.get()].title
                        body = "该章节内容为空!"
                        chapterId = chapters[index.get()].chapterId
                    })
                    latch.countDown()
                    // Checking the count after countDown stops the chain at the last chapter,
                    // which keeps index inside the list.
                    if (latch.count > 0) {
                        index.addAndGet(1)
                        fetchChapterContents(
                            sourceBookId = sourceBookId,
                            chapters = chapters,
                            chapterInfos = chapterInfos,
                            loadedChapterIds = loadedChapterIds,
                            latch = latch,
                            index = index
                        )
                    }
                    return
                } else {
                    loadedChapterIds.add(chapters[index.get()].chapterId.toString())
                }

                chapterInfos.add( ChapterInfoBean().apply {
                    title = chapters[index.get()].title
                    body = chapterContentDTO.chapterContent
                    chapterId = chapters[index.get()].chapterId
                })
                latch.countDown()
                if (latch.count > 0) {
                    index.addAndGet(1)
                    fetchChapterContents(
                        sourceBookId = sourceBookId,
                        chapters = chapters,
                        chapterInfos = chapterInfos,
                        loadedChapterIds = loadedChapterIds,
                        latch = latch,
                        index = index
                    )
                }
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // Counting down first keeps the latch in step with the chapters even when a
                // request fails, so await is not left waiting on it. The chain then moves on to
                // the next chapter.
                latch.countDown()
                LogUtils.error(
                    className,
                    "loadCategory onError: " + e.code + ", errorMsg: " + e.displayMessage
                )
                if (latch.count < 0) return
                if (latch.count > 0) {
                    index.addAndGet(1)
                    fetchChapterContents(
                        sourceBookId = sourceBookId,
                        chapters = chapters,
                        chapterInfos = chapterInfos,
                        loadedChapterIds = loadedChapterIds,
                        latch = latch,
                        index = index
                    )
                }
                // The toast is shown after the next request has already been started.
                showToast("${e.code}:${e.displayMessage}")
            }
        })
    }
}
