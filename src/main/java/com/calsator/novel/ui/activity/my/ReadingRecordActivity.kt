/*
 * Shows the user's reading history as a paged list, with pull-to-refresh, load-more and a
 * multi-select edit mode for deleting records. initView creates a ReadingRecordController with
 * observerId, inflates the header stub and asks for the first page. Results come back through
 * onHttpSuccess and onHttpException, keyed by request code: 10001 for a page of records and 10002
 * for a delete. The paging state (page, pageSize, total and isRefresh) comes from the base class
 * and is shared by the refresh listener, the load-more listener and the error handler. Tapping a
 * record builds a CollBookDb from it and opens a reader at the saved chapter.
 */
package com.calsator.novel.ui.activity.my

import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.novel.api.ReadingRecordController
import app.util.ActivityNavigator
import app.util.LogUtils
import app.util.NetworkUtils as NetworkUtils2

import com.calsator.novel.R
import com.calsator.novel.base.BaseMultipleSelectionActivity
import com.calsator.novel.databinding.ViewstubReadingRecordBinding
import com.calsator.novel.db.CollBookDb
import com.calsator.novel.model.bean.ReadingRecordBean
import com.calsator.novel.model.bean.ReadingRecordEntityBean
import com.calsator.novel.ui.adapter.my.ReadingRecordAdapter

/**
 * @desc 阅读记录页面
 */
class ReadingRecordActivity : BaseMultipleSelectionActivity() {
    /** 头部布局 */
    private lateinit var mViewStubLayoutBinding: ViewstubReadingRecordBinding

    /** 模块控制器 */
    private lateinit var mReadingRecordController: ReadingRecordController

    override fun initView() {
        mReadingRecordController = ReadingRecordController(observerId)
        // The listener must be set before inflateHeader runs, because mViewStubLayoutBinding is
        // assigned only here. initListeners and switchEditMode read it and would throw on an unset
        // lateinit.
        baseBinding.activityBaseMultipleSelectionHeadReadingRecord.setOnInflateListener { _, inflated ->
            mViewStubLayoutBinding = DataBindingUtil.bind<ViewstubReadingRecordBinding>(inflated)!!
        }
        inflateHeader()
        baseBinding.activityBaseMultipleSelectionRv.layoutManager = LinearLayoutManager(this)
        adapter = ReadingRecordAdapter(R.layout.item_reading_record_adapter, dataList)
        adapter.bindToRecyclerView(baseBinding.activityBaseMultipleSelectionRv)
        adapter.setLoadMoreView(loadMoreView)
        loadRecords()
    }

    override fun initListeners() {
        super.initListeners()
        mViewStubLayoutBinding.headView.setRightButtonListener(this)
        // Paging traced with pageSize 10 and total 25: with 20 items on page 2, 2*10 < 25, so page
        // 3 is requested; on page 3, 30 >= 25 ends loading. Fewer items than pageSize ends loading
        // at once, and a total of -1 keeps requesting further pages.
        adapter.setOnLoadMoreListener(
            {
                baseBinding.activityBaseMultipleSelectionSrl.finishLoadMore(2000)
                if (!NetworkUtils2.isNetworkAvailable()) {
                    //无网状态下
                    showToast(resources.getString(R.string.request_fail_network))
                    adapter.loadMoreFail()
                } else {
                    // Marks this as a load-more, so a failed request steps page back in
                    // onHttpException instead of showing the error view.
                    isRefresh = false
                    //网络状态下
                    if (adapter.data.size < pageSize) {
                        //数据不足一页
                        adapter.loadMoreEnd(true)
                    } else {
                        //数据大于一页
                        if (page * pageSize >= total) {
                            if (total != -1) {
                                //最后一页
                                adapter.loadMoreEnd(true)
                            } else {
                                page = page + 1
                                loadRecords()
                            }
                        } else {
                            //未全部加载完
                            page = page + 1
                            loadRecords()
                        }
                    }
                }
            }, baseBinding.activityBaseMultipleSelectionRv
        )
        //刷新
        baseBinding.activityBaseMultipleSelectionSrl.setOnRefreshListener {
            baseBinding.activityBaseMultipleSelectionSrl.finishRefresh(2000)
            if (!NetworkUtils2.isNetworkAvailable()) {
                //无网状态下
                showToast(resources.getString(R.string.request_fail_network))
            } else {
                //网络状态下
                isRefresh = true
                // Restarts paging at page 1 with isRefresh set, so a failure shows the error view
                // only when the list has no items.
                page = 1
                loadRecords()
                loadMoreView.setLoadMoreEndGone(false)
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ReadingRecordEntityBean
            val chapterId = item.bchapterid
            // Rebuilds a CollBookDb from the record's id, author, title, cover, date, shelf flag
            // and source fields, with shortIntro set to an empty string.
            val collBook = CollBookDb()
            collBook._id = item.bid.toString()
            collBook.author = item.bauthor
            collBook.title = item.bname
            collBook.shortIntro = ""
            collBook.cover = item.bimageurl
            collBook.updateDate = item.rrUpdatedate
            collBook.isShelf = item.isShelf
            collBook.bookSource = item.bookSource
            collBook.bookScId = item.bookScId
            // isShelf is true only for the exact string "Y". Only a bookSource equal to "3" opens
            // the online reader, and any other value, null included, uses openReader. Both open at
            // bchapterid with order "asc".
            val isShelf = TextUtils.equals(item.isShelf, "Y")
            if (TextUtils.equals(item.bookSource, "3")) {
                ActivityNavigator.openOnlineReader(activity, collBook, isShelf, chapterId, "asc")
            } else {
                ActivityNavigator.openReader(activity, collBook, isShelf, chapterId, "asc")
            }
        }
    }

    /**
     * 加载阅读记录
     */
    private fun loadRecords() {
        mReadingRecordController.fetchReadingRecords(page)
    }

    /**
     * 刷新记录
     */
    override fun refresh() {
        // Without network only a toast is shown, and neither the base refresh nor the request
        // runs.
        if (!NetworkUtils2.isNetworkAvailable()) {
            showToast(resources.getString(R.string.request_fail_network))
        } else {
            super.refresh()
            loadRecords()
        }
    }

    /**
     * 处理请求Json
     */
    override fun handleJson(type: Int, jsonStr: String) {
        // Type 1 sends the JSON with flag "1" and any other type sends "0". A successful delete
        // returns as request code 10002, which closes the screen.
        when (type) {
            1 -> {
                mReadingRecordController.deleteReadingRecords(jsonStr, "1")
            }
            else -> {
                mReadingRecordController.deleteReadingRecords(jsonStr, "0")
            }
        }
    }

    /**
     * 加载头部布局
     */
    private fun inflateHeader() {
        // The check avoids inflating twice, since a ViewStub removes itself on inflation and
        // cannot be inflated again.
        if (!baseBinding.activityBaseMultipleSelectionHeadReadingRecord.isInflated) {
            val viewStub = baseBinding.activityBaseMultipleSelectionHeadReadingRecord.viewStub
            viewStub?.inflate()
        }
    }

    /**
     * 切换编辑状态
     */
    private fun switchEditMode() {
        // The check layout's visibility serves as the edit-mode flag. GONE enters edit mode and
        // shows the delete count for the checked items, VISIBLE leaves through exitEditMode, and
        // INVISIBLE does nothing.
        when (baseBinding.activityBaseMultipleSelectionCheckLl.visibility) {
            View.GONE -> {
                baseBinding.activityBaseMultipleSelectionCheckLl.visibility = View.VISIBLE
                mViewStubLayoutBinding.headView.setRightText(resources.getString(R.string.cancel))
                baseBinding.activityBaseMultipleSelectionDeleteTv.text = String.format(resources.getString(R.string.delete_), adapter.checkedItems.size)
                adapter.disableEditing()
            }
            View.VISIBLE -> {
                exitEditMode()
            }
        }
    }

    override fun onHttpSuccess(requestCode: Int, data: Any?) {
        super.onHttpSuccess(requestCode, data)
        when (requestCode) {
            10001 -> {
                LogUtils.info(className, data.toString())
                val data1 = data as? ReadingRecordBean
                // The empty view appears only when the result is null or not a ReadingRecordBean
                // and the list has no items. A missing result while items are shown keeps the list
                // and skips updateData.
                if (data1 == null && adapter.itemCount <= 0) {
                    //无数据
                    baseBinding.activityBaseMultipleSelectionStatusView.showEmpty()
                    baseBinding.activityBaseMultipleSelectionSrl.visibility = View.GONE
                } else {
                    baseBinding.activityBaseMultipleSelectionStatusView.hide()
                    baseBinding.activityBaseMultipleSelectionSrl.visibility = View.VISIBLE
                    if (data1 != null) {
                        updateData(data1.records, data1.total)
                    }
                }
            }
            10002 -> {
                // A successful delete shows a toast and closes the activity instead of reloading
                // the list.
                showToast("删除成功~")
                finish()
            }
        }
    }

    override fun onHttpException(requestCode: Int, errorCode: Int, msg: String?, extra: String?): Boolean {
        // The base handler gets the first chance; when it returns true, nothing below runs.
        if (super.onHttpException(requestCode, errorCode, msg, extra)) {
            return true
        }
        if (requestCode == 10001) {
            // The error view replaces the list only on a refresh with no items. A failed load-more
            // leaves the list as it is, steps the page back and lets the footer retry.
            if (isRefresh) {
                if (adapter.itemCount <= 0) {
                    baseBinding.activityBaseMultipleSelectionStatusView.showError()
                    baseBinding.activityBaseMultipleSelectionSrl.visibility = View.GONE
                }
            } else {
                page--
                adapter.loadMoreFail()
            }
        }
        return false
    }

    override fun onClickSwitch(it: View) {
        when (it.id) {
            // Only the view with id 276 toggles edit mode, and not while dataList is empty.
            276 -> {
                if (dataList.size <= 0) {//无数据状态下切换不可点击
                    return
                }
                switchEditMode()
            }
        }
    }

}
