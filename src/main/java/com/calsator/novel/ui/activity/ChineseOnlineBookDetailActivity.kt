package com.calsator.novel.ui.activity

import android.text.TextUtils
import android.view.View
import app.util.ActivityNavigator
import app.util.LogUtils
import com.burst.k17reader_sdk.K17ContentProvider
import com.burst.k17reader_sdk.Model.BaseBean
import com.burst.k17reader_sdk.Model.VolumeDTO
import com.burst.k17reader_sdk.exception.ApiException
import com.burst.k17reader_sdk.observer.onRequestFinishedListener
import com.calsator.novel.R
import com.calsator.novel.db.CollBookDb
import com.calsator.novel.model.bean.BookDetailItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the whole directory once per refresh, then shows it in pages of 30 chapters.
 */
class ChineseOnlineBookDetailActivity : BaseBookDetailActivity() {

    /**
     * Holds every chapter of the book; the adapter holds only the pages shown so far.
     */
    private var chapterItems: MutableList<BookDetailItemBean> = arrayListOf()

    override fun requestDetail() {

        // A refresh fetches the directory again. Loading more only pages through chapterItems,
        // with no network call.
        if (isRefreshing) {
            loadVolumes()
        } else {

            showNextPage()

        }

    }


    private fun loadVolumes() {
        K17ContentProvider.getInstance().getDirectory(bookScid, object : onRequestFinishedListener<List<VolumeDTO>>() {

            override fun onNext(baseBean: BaseBean<List<VolumeDTO>>) {
                baseBinding.refreshLayout.s()
                baseBinding.refreshLayout.o()
                baseBinding.refreshLayout.C(true)
                // A null content or an empty volume list is only logged, and the list already
                // shown stays as it is.
                val content = baseBean.content
                if (null == content) {
                    LogUtils.info(TAG, "getDirectory null == baseBean.content")
                } else {

                    val volumeDTOList = content
                    if (!volumeDTOList.isNullOrEmpty()) {
                        refreshChapterUI(volumeDTOList)
                    } else {
                        LogUtils.info(TAG, "getDirectory volumeDTOList.isNullOrEmpty()")
                    }
                }
            }

            override fun onError(ex: ApiException) {
                super.onError(ex)
                LogUtils.error(TAG, "${ex.code}:${ex.displayMessage}")
                baseBinding.refreshLayout.s()
                baseBinding.refreshLayout.o()
                baseBinding.refreshLayout.C(true)
            }

        })
    }

    private fun refreshChapterUI(volumeDTOList: List<VolumeDTO>) {
        // Cleared before rebuilding so that a refresh does not append a second copy of every
        // chapter.
        chapterItems.clear()

        // Build the chapter list off the main thread, then show it on the main thread
        launch(Dispatchers.IO) {

            // The index runs across all volumes, so chapterIndex is a book-wide position. For
            // example, if volume 1 has 12 chapters, the first chapter of volume 2 gets 12.
            var index: Long = 0
            for (volumeDTO in volumeDTOList) {
                // Volumes with a null or empty chapterList are skipped and use no index.
                if (!volumeDTO.chapterList.isNullOrEmpty()) {
                    for (chapterDTO in volumeDTO.chapterList) {
                        val item = BookDetailItemBean()
                        item.bookId = chapterDTO.bookId
                        item.chapterContent = ""
                        item.chapterId = chapterDTO.chapterId
                        item.chapterIndex = index
                        item.chapterName = chapterDTO.chapterName
                        item.chapterUrl = ""
                        // isVip is always "Y" here and is not taken from the chapter data.
                        item.isVip = "Y"
                        item.updateDate = chapterDTO.updateDate
                        chapterItems.add(item)
                        index++
                    }
                }
            }

            withContext(Dispatchers.Main) {

                // The total shows the full chapter count, even though at most 30 items are added
                // below.
                baseBinding.tvTotalChapters.text = String.format(resources.getString(R.string.total_chapters_), chapterItems.size)
                // The first page holds at most 30 items and is inserted at position 0.
                if (chapterItems.size > 30) {
                    adapter.addData(0, chapterItems.subList(0, 30))
                } else {
                    adapter.addData(0, chapterItems)
                }

            }
        }
    }

    private fun showNextPage() {
        // page counts the pages of 30 already added. For example, with 75 chapters and page 2,
        // items 60 to 74 are added at position 60 and page becomes 3. The next call adds nothing,
        // since 75 is not more than 90.
        if (chapterItems.size > page * 30) {
            if (chapterItems.size > (page + 1) * 30) {
                adapter.addData((page * 30), chapterItems.subList(page * 30, (page + 1) * 30))
            } else {
                adapter.addData((page * 30), chapterItems.subList(page * 30, chapterItems.size))
            }
            // page only advances when items were actually added.
            page += 1
        }

        baseBinding.refreshLayout.s()
        baseBinding.refreshLayout.o()
        baseBinding.refreshLayout.C(true)
        if (!isRefreshing) {
            baseBinding.refreshLayout.B((page).toFloat() * 0.45f)
        } else {
            baseBinding.refreshLayout.B(0.5f)
        }
    }

    override fun initListeners() {
        super.initListeners()

        // The book fields come from bookDetailBean; only the chapterId comes from the tapped item.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BookDetailItemBean?

            if (null != item) {

                val collBook = CollBookDb()
                collBook._id = bookDetailBean.bookId.toString()
                collBook.author = bookDetailBean.authorPenname
                collBook.title = bookDetailBean.bookName
                collBook.shortIntro = bookDetailBean.introduction
                collBook.cover = bookDetailBean.coverImageUrl
                collBook.updateDate = bookDetailBean.lastUpdateChapterdate
                collBook.isShelf = isShelf
                collBook.bookSource = bookDetailBean.bookSource
                collBook.bookScId = bookDetailBean.bookScId

                ActivityNavigator.openOnlineReader(
                    activity,
                    collBook,
                    TextUtils.equals(isShelf, "Y"),
                    item.chapterId,
                    "asc"
                )
            }
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()

        baseBinding.tvSort.visibility = View.GONE
        baseBinding.tvCatalog.visibility = View.GONE
        baseBinding.tvCatalogChineseonline.visibility = View.VISIBLE

    }


}
