/*
 * Shows a list of books fetched through BookListController, with pull-to-refresh, a retry tip view
 * and a local cache. onCreate builds the views and then calls loadData. loadData either sends the
 * request or, when offline, reads the DAO cache. The network result comes back through
 * onHttpSuccess or onHttpException under tag 50003. Every path shares the page counter: showData
 * replaces the rows when it is 1 and appends otherwise, the cache is written only for page 1, and
 * refresh or reload reset it to 1 before loading.
 */
package com.calsator.novel.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.novel.R
import com.calsator.novel.base.BaseActivity
import com.calsator.novel.dao.BookListDetailEntiryDao
import com.calsator.novel.databinding.ActivityBookListBinding
import com.calsator.novel.model.bean.BookListDetailEntiryBean
import com.calsator.novel.ui.adapter.BookListAdapter
import com.calsator.novel.ui.widget.LoadTipView
import com.calsator.novel.utils.ext.clickEnable
import app.util.ActivityNavigator
import app.util.NetworkUtils
import app.novel.api.BookListController
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BookListActivity : BaseActivity(), LoadTipView.OnReloadListener {

    private lateinit var mBinding: ActivityBookListBinding
    private lateinit var mAdapter: BookListAdapter
    /**
     * Built lazily, so it is first created by the first loadData call that finds a network.
     */
    private val mController by lazy { BookListController(observerId) }

    /**
     * Starts at 1, goes up by one after each non-empty response, and is reset to 1 by refresh and
     * reload. Load-more is disabled here, so in practice it only decides whether showData replaces
     * or appends and whether a result is cached.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_list)
        initView()
        loadData()
        setupReloadListener()
    }

    override fun onHttpException(
        tag: Int,
        commandResultType: Int,
        message: String,
        requestId: String?
    ): Boolean {
        // If the base class reports the error as handled, stop here and skip the cache fallback.
        if (super.onHttpException(tag, commandResultType, message, requestId)) {
            return true
        }
        when (tag) {
            50003 -> {
                mBinding.refreshLayout.finishRefresh()
                // nothing shown yet: fall back to the cached list
                if (mAdapter.itemCount <= 0) {
                    // This is the list saved by the last successful first-page response. With no
                    // cache, the error tip replaces the content, and that tip's reload listener is
                    // this activity.
                    val beanList = BookListDetailEntiryDao.instance.getBeanLists()
                    if (!beanList.isNullOrEmpty()) {
                        showData(beanList)
                    } else {
                        mBinding.loadTipView.showError()
                        mBinding.mainContent.visibility = View.GONE
                    }

                }
                return false
            }
        }
        return false
    }

    override fun onHttpSuccess(tag: Int, value: Any?) {
        super.onHttpSuccess(tag, value)
        when (tag) {
            50003 -> {
                mBinding.refreshLayout.finishRefresh()
                // A value of an unexpected type becomes null and is handled like an empty list.
                val beanList = value as? List<BookListDetailEntiryBean>
                if (beanList.isNullOrEmpty()) {
                    // Rows already on screen are kept when a later response is empty, and page is
                    // not advanced.
                    if (mAdapter.itemCount <= 0) {
                        mBinding.loadTipView.showEmpty()
                        mBinding.mainContent.visibility = View.GONE
                    }
                    return
                }
                if (page == 1) {
                    // Only the first page is cached, so loadFromCache and the error fallback
                    // restore what a fresh refresh showed.
                    BookListDetailEntiryDao.instance.saveBeanLists(beanList)
                }
                showData(beanList)
                // Advanced only after showData, because showData reads page to choose between
                // replacing and appending.
                page++
            }
        }
    }


    private fun setupReloadListener() {
        mBinding.loadTipView.setOnReloadListener(this)
    }

    private fun initView() {
        mAdapter = BookListAdapter()

        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.adapter = mAdapter

        // Only pull-to-refresh is active, and onLoadMore below does nothing, so no request is ever
        // made past the first page.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setEnableRefresh(true)

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadData()
                // Closes the refresh indicator after 2000 ms even if no response arrives; the HTTP
                // callbacks close it sooner with finishRefresh().
                mBinding.refreshLayout.finishRefresh(2000)
            }
        })

        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (!view.clickEnable) {
                return@setOnItemChildClickListener
            }
            val item = mAdapter.getItem(position)
            // getItem can return null for a position that is no longer in the adapter.
            if (item != null) {
                when (view.id) {
                    // The title opens the detail list for the item's category; any other child
                    // view opens the book itself.
                    R.id.title_view -> {
                        ActivityNavigator.openBookListDetail(activity, item.categoryName)
                    }
                    else -> {
                        ActivityNavigator.openBook(activity, item.bookId)
                    }
                }
            }
        }
    }

    override fun onReload() {
        page = 1
        loadData()
    }

    private fun loadData() {
        // When offline no request is sent. Only page 1 falls back to the cache; any later page
        // gets just the toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(resources.getString(R.string.toast_no_network))
            if (page == 1) {
                loadFromCache()
            }
            return
        }
        mController.getBookLists()
    }

    private fun loadFromCache() {
        val beanList = BookListDetailEntiryDao.instance.getBeanLists()
        if (beanList.isNullOrEmpty()) {
            mBinding.loadTipView.showEmpty()
            mBinding.mainContent.visibility = View.GONE
        } else {
            showData(beanList)
        }

    }

    private fun showData(beanList: List<BookListDetailEntiryBean>) {
        // Page 1 swaps out all rows, and later pages add to the end. Either way, the tip is hidden
        // and the content is shown.
        if (page == 1) {
            mAdapter.replaceData(beanList)
        } else {
            mAdapter.addData(beanList)
        }
        mBinding.loadTipView.hide()
        mBinding.mainContent.visibility = View.VISIBLE
    }

}
