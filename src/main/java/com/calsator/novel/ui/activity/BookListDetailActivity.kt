/*
 * Shows the books of one category, named by the "categoryName" intent extra, with pull-to-refresh,
 * load-more paging, a retry tip view and a per-page cache. onCreate must run initTitle before
 * loadData, because both the request and the cache key use categoryName. loadData asks
 * BookListController for the current page or, when offline on page 1, reads the DAO cache. Results
 * return under tag 50002 to onHttpSuccess or onHttpException. The page field links these paths:
 * refresh and reload set it to 1, load-more keeps it, each non-null response advances it, and
 * showData replaces rows on page 1 and appends on later pages.
 */
package com.calsator.novel.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.novel.R
import com.calsator.novel.base.BaseActivity
import com.calsator.novel.dao.BookListLookMoreDao
import com.calsator.novel.databinding.ActivityBookListDetailBinding
import com.calsator.novel.enumtype.CategoryNameEnum
import com.calsator.novel.model.bean.BookListDetailBean
import com.calsator.novel.ui.adapter.BookListDetailAdapter
import com.calsator.novel.ui.widget.LoadTipView
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider
import app.util.ActivityNavigator
import app.util.NetworkUtils
import app.novel.api.BookListController
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList

class BookListDetailActivity : BaseActivity(), LoadTipView.OnReloadListener {

    private lateinit var mBinding: ActivityBookListDetailBinding
    private lateinit var mAdapter: BookListDetailAdapter
    private val mController by lazy { BookListController(observerId) }

    /**
     * The next page to request. It is also half of the cache key, together with categoryName.
     */
    private var page = 1

    /**
     * Set once by initTitle from the intent, then used in every request and cache lookup.
     */
    private var categoryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_list_detail)
        initView()
        initTitle()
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
            50002 -> {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                // Both indicators are closed and load-more is turned on after every response,
                // success or failure, so the user can pull up to try again.
                mBinding.refreshLayout.setEnableLoadMore(true)

                // nothing shown yet: fall back to the cached page
                if (mAdapter.itemCount <= 0) {
                    // Looks up the cached bean for the current page and category. Only page 1 is
                    // ever saved, so this finds data only while page is 1.
                    val bean = BookListLookMoreDao.instance.getBean(page, categoryName)
                    if (bean != null) {
                        showData(bean)
                    } else {
                        mBinding.loadTipView.showError()
                        mBinding.mainContent.visibility = View.GONE
                    }

                }
            }
        }
        return false
    }

    override fun onHttpSuccess(tag: Int, value: Any?) {
        super.onHttpSuccess(tag, value)
        when (tag) {
            50002 -> {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                mBinding.refreshLayout.setEnableLoadMore(true)
                // A missing or wrong-typed value counts as no data. Rows already shown are kept,
                // and page is not advanced.
                val bean = value as? BookListDetailBean
                if (bean == null) {
                    if (mAdapter.itemCount <= 0) {
                        mBinding.loadTipView.showEmpty()
                        mBinding.mainContent.visibility = View.GONE
                    }
                    return
                }

                if (page == 1) {
                    // Only the first page of each category is cached, keyed by page and
                    // categoryName.
                    BookListLookMoreDao.instance.saveBean(page, categoryName, bean)
                }
                showData(bean)
                // Runs after showData, which reads page to choose between replacing and appending.
                // It advances for any non-null bean, including one whose list is empty.
                page++
            }
        }
    }


    private fun initTitle() {
        // A missing extra becomes an empty string. The header shows the label that
        // CategoryNameEnum maps to this code.
        categoryName = intent.getStringExtra("categoryName") ?: ""
        mBinding.headView.setCenterText(CategoryNameEnum.Companion().getLabelByCode(categoryName))
    }

    private fun setupReloadListener() {
        mBinding.loadTipView.setOnReloadListener(this)
    }

    private fun initView() {
        mAdapter = BookListDetailAdapter(R.layout.item_book_list_detail)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.addItemDecoration(
            RecycleViewDivider(
                activity,
                LinearLayoutManager.HORIZONTAL, 15,
                R.color.homepage_bg, false
            )
        )
        mBinding.recyclerView.adapter = mAdapter

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more does not touch page, so this requests the page after the last one
                // received.
                loadData()
                // Closes the load-more indicator after 2000 ms even without a response; the HTTP
                // callbacks close it sooner.
                mBinding.refreshLayout.finishLoadMore(2000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadData()
                // Closes the refresh indicator after 2000 ms even without a response; the HTTP
                // callbacks close it sooner.
                mBinding.refreshLayout.finishRefresh(2000)
            }
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // getItem can return null for a position that is no longer in the adapter.
            if (item != null) {
                ActivityNavigator.openBook(activity, item.bookId)
            }
        }
    }

    override fun onReload() {
        page = 1
        loadData()
    }

    private fun loadData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(resources.getString(R.string.toast_no_network))
            // When offline no request is sent. Only page 1 reads the cache, so an offline
            // load-more shows just the toast.
            if (page == 1) {
                loadFromCache()
            }
            return
        }
        mController.getBookListDetailByCategory(page, categoryName)
    }

    private fun loadFromCache() {
        // Reads the cache for the current page and category. On page 1 this is the list saved by
        // the last fresh first-page response.
        val bean = BookListLookMoreDao.instance.getBean(page, categoryName)
        if (bean != null) {
            showData(bean)
        } else {
            mBinding.loadTipView.showEmpty()
            mBinding.mainContent.visibility = View.GONE
        }
    }

    private fun showData(bean: BookListDetailBean) {
        // A null list counts as empty. For example, page 1 with 0 items clears the adapter and
        // shows the empty tip. Page 3 with 0 items appends nothing and leaves the content visible.
        val beanList = bean.list ?: ArrayList()
        if (page == 1) {
            mAdapter.replaceData(beanList)
            if (beanList.isEmpty()) {
                mBinding.loadTipView.showEmpty()
                mBinding.mainContent.visibility = View.GONE
                return
            }
        } else {
            mAdapter.addData(beanList)
        }
        mBinding.loadTipView.hide()
        mBinding.mainContent.visibility = View.VISIBLE
    }

}
