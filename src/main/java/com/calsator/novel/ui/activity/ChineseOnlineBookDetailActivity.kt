/*
 * Shows a book's chapter catalog fetched from K17ContentProvider and pages it locally, 30 rows at
 * a time. A refresh downloads the whole directory. An IO coroutine flattens every volume's
 * chapters into chapterItems, and the main thread then replaces the adapter's rows with the first
 * 30. A load-more request makes no network call; showNextPage appends the next slice of the
 * in-memory list and advances the inherited page counter. Tapping a row builds a CollBookDb from
 * the book-level detail and opens the online reader at that chapter.
 */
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

class ChineseOnlineBookDetailActivity : BaseBookDetailActivity() {

    /**
     * Holds the full flattened catalog, while the adapter holds only the pages shown so far;
     * showNextPage slices from this list.
     */
    private var chapterItems: MutableList<BookDetailItemBean> = arrayListOf()

    override fun requestDetail() {

        // A refresh re-fetches the entire directory, but a load-more only pages through data
        // already in memory.
        if (isRefreshing) {
            loadVolumes()
        } else {

            showNextPage()

        }

    }


    private fun loadVolumes() {
        K17ContentProvider.getInstance().getDirectory(bookScId, object : onRequestFinishedListener<BaseBean<List<VolumeDTO>>>() {

            override fun onNext(baseBean: BaseBean<List<VolumeDTO>>) {
                // The refresh and load-more indicators are closed before the content is checked,
                // so a null or empty response still stops the spinner and leaves the old rows in
                // place.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(true)
                val content = baseBean.content
                if (null == content) {
                    LogUtils.info(className, "getDirectory null == baseBean.content")
                } else {

                    val volumeDTOList = content
                    if (!volumeDTOList.isNullOrEmpty()) {
                        refreshChapterUI(volumeDTOList)
                    } else {
                        LogUtils.info(className, "getDirectory volumeDTOList.isNullOrEmpty()")
                    }
                }
            }

            // Repeats the success-path cleanup so the spinner stops; chapterItems and the adapter
            // keep their previous contents.
            override fun onError(ex: ApiException) {
                super.onError(ex)
                LogUtils.error(className, "${ex.code}:${ex.displayMessage}")
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(true)
            }

        })
    }

    private fun refreshChapterUI(volumeDTOList: List<VolumeDTO>) {
        // Until the coroutine reassigns chapterItems, the list is empty, so a showNextPage in that
        // gap appends nothing.
        chapterItems.clear()

        // Build the chapter list off the main thread, then show it on the main thread
        launch(Dispatchers.IO) {

            // The index runs across volumes, so chapterIndex is global; volumes with 3 and 2
            // chapters give indices 0 to 4.
            var index: Long = 0
            val items: MutableList<BookDetailItemBean> = arrayListOf()
            for (volumeDTO in volumeDTOList) {
                // Volumes with a null or empty chapter list are skipped and use up no index.
                if (!volumeDTO.chapterList.isNullOrEmpty()) {
                    for (chapterDTO in volumeDTO.chapterList) {
                        val item = BookDetailItemBean()
                        item.bookId = chapterDTO.bookId
                        item.chapterContent = ""
                        item.chapterId = chapterDTO.chapterId
                        item.chapterIndex = index
                        item.chapterName = chapterDTO.chapterName
                        item.chapterUrl = ""
                        // Every item gets isVip "Y" and empty content and URL, whatever the source
                        // data says.
                        item.isVip = "Y"
                        item.updateDate = chapterDTO.updateDate
                        items.add(item)
                        index++
                    }
                }
            }

            withContext(Dispatchers.Main) {

                // The list is swapped on the main thread, the same thread on which showNextPage
                // reads it.
                chapterItems = items
                binding.tvTotalChapters.text = String.format(resources.getString(R.string.total_chapters_), chapterItems.size)
                // The first page holds at most 30 items and replaces the rows shown before.
                if (chapterItems.size > 30) {
                    // For example, with 75 chapters only rows 0 to 29 are shown until load-more is
                    // used.
                    adapter.replaceData(chapterItems.subList(0, 30))
                } else {
                    adapter.replaceData(chapterItems)
                }

            }
        }
    }

    private fun showNextPage() {
        // If page is 1 after the first page, 75 chapters trace as: rows 30–59 inserted at 30 and
        // page becomes 2, then rows 60–74 and page becomes 3, and after that nothing is added
        // because 75 is not above 90; the insert position page*30 equals the number of rows
        // already shown.
        if (chapterItems.size > page * 30) {
            if (chapterItems.size > (page + 1) * 30) {
                adapter.addData((page * 30), chapterItems.subList(page * 30, (page + 1) * 30))
            } else {
                adapter.addData((page * 30), chapterItems.subList(page * 30, chapterItems.size))
            }
            page += 1
        }

        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.setEnableLoadMore(true)
        // The drag rate grows with the page count, so page 3 gives 1.35f.
        if (!isRefreshing) {
            binding.refreshLayout.setDragRate((page).toFloat() * 0.45f)
        } else {
            binding.refreshLayout.setDragRate(0.5f)
        }
    }

    override fun initListeners() {
        super.initListeners()

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BookDetailItemBean?

            if (null != item) {

                // The record comes from the book-level detail; only the chapterId is taken from
                // the tapped row.
                val collBook = CollBookDb()
                collBook._id = singleBookDetailBean.bookId.toString()
                collBook.author = singleBookDetailBean.authorPenname
                collBook.title = singleBookDetailBean.bookName
                collBook.shortIntro = singleBookDetailBean.introduction
                collBook.cover = singleBookDetailBean.coverImageUrl
                collBook.updateDate = singleBookDetailBean.lastUpdateChapterdate
                collBook.isShelf = isShelf
                collBook.bookSource = singleBookDetailBean.bookSource
                collBook.bookScId = singleBookDetailBean.bookScId

                // The shelf flag passed is true only when isShelf equals "Y", and the reader is
                // opened in "asc" order.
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

        // Hides the sort control and the generic catalog header and shows the header specific to
        // this source.
        binding.tvSort.visibility = View.GONE
        binding.tvCatalog.visibility = View.GONE
        binding.tvCatalogChineseonline.visibility = View.VISIBLE

    }


}
