/*
 * Shows a paged list of coin records with pull-to-refresh, load-more and a LoadTipView for the
 * empty and error states. The refresh listener, the load-more listener and onReload each set page
 * and the refreshing flag before calling requestData. onHttpSuccess and onHttpException then read
 * refreshing to decide whether to replace or append the shared items list, or which failure state
 * to show. total, taken from the responses, limits how far load-more may go.
 */
package com.calsator.novel.ui.activity.my

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calsator.novel.R
import com.calsator.novel.base.BaseActivity
import com.calsator.novel.databinding.ActivityCoinDetailBinding
import com.calsator.novel.model.bean.CoinDetailBean
import com.calsator.novel.model.bean.CoinDetailEntityBean
import com.calsator.novel.ui.adapter.my.CoinDetailAdapter
import com.calsator.novel.ui.widget.LoadTipView
import app.novel.api.CoinRecordController
import app.util.LogUtils
import app.util.NetworkUtils
import app.novel.loadmore.CustomLoadMoreView

class CoinDetailActivity : BaseActivity(), LoadTipView.OnReloadListener {

    private lateinit var mBinding: ActivityCoinDetailBinding
    private lateinit var mCoinDetailController: CoinRecordController
    private lateinit var mAdapter: CoinDetailAdapter
    /**
     * Backing list handed to the adapter when it is built and passed again to replaceData after
     * every change, so the adapter and this list stay in step.
     */
    private var items: MutableList<CoinDetailEntityBean> = mutableListOf()
    /**
     * One-based page sent with each request; it is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private var page: Int = 1
    /**
     * True for page-1 loads (start, pull-to-refresh, reload) so the response replaces items;
     * load-more sets it false so the response is appended.
     */
    private var refreshing = true
    /**
     * The value -1 means the total is not known yet. It is taken from the first successful
     * response and taken again on each refresh.
     */
    private var total: Int = -1
    /**
     * Lets disableLoadMoreIfNotFullPage run once, after the first refresh response has filled the
     * adapter.
     */
    private var firstLoad = true
    val pageSize: Int = 10

    /**
     * The binding must exist before the adapter binds to its RecyclerView, and the adapter must
     * exist before the listeners and the first request use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coin_detail)
        mCoinDetailController = CoinRecordController(observerId)
        initRecyclerView()
        initListeners()
        requestData()
    }

    override fun onHttpSuccess(requestId: Int, data: Any?) {
        super.onHttpSuccess(requestId, data)
        when (requestId) {
            10001 -> {
                LogUtils.info(className, data.toString())
                if (data != null && data is CoinDetailBean) {
                    val coinRecord = data.records
                    // On refresh the list is cleared first, so a null or empty records list leaves
                    // the adapter empty and shows the empty view instead of the list.
                    if (refreshing) {
                        items.clear()
                        if (coinRecord != null && coinRecord.size != 0) {
                            mBinding.loadTipView.hide()
                            mBinding.activityCoinDetailSrl.visibility = View.VISIBLE
                            items.addAll(coinRecord)
                        } else {
                            mBinding.loadTipView.showEmpty()
                            mBinding.activityCoinDetailSrl.visibility = View.GONE
                        }
                        if (firstLoad) {
                            mAdapter.disableLoadMoreIfNotFullPage()
                            firstLoad = false
                        }
                        mAdapter.replaceData(items)
                    } else {
                        // On load-more an empty page adds nothing, but loadMoreComplete below
                        // still ends the loading state.
                        if (coinRecord != null && coinRecord.isNotEmpty()) {
                            items.addAll(coinRecord)
                            mAdapter.replaceData(items)
                        }
                    }
                    if (total == -1 || refreshing) {
                        total = data.total
                    }
                    mAdapter.loadMoreComplete()
                }
            }
        }
    }

    override fun onHttpException(
        requestId: Int,
        code: Int,
        errMsg: String?,
        subCode: String?
    ): Boolean {
        if (super.onHttpException(requestId, code, errMsg, subCode)) return true
        when (requestId) {
            10001 -> {
                // A failed refresh shows the error view only when nothing is listed yet, so
                // earlier rows stay visible after a failed pull-to-refresh.
                if (refreshing) {
                    if (mAdapter.itemCount <= 0) {
                        mBinding.loadTipView.showError()
                        mBinding.activityCoinDetailSrl.visibility = View.GONE
                    }
                } else {
                    // Undoes the page++ from the load-more listener so that the next attempt asks
                    // for the same page again.
                    page--
                    mAdapter.loadMoreFail()
                }
            }
        }
        return false
    }

    override fun onReload() {
        if (!NetworkUtils.isNetConnected()) {
            showToast(resources.getString(R.string.network_exception))
            return
        }
        refreshing = true
        page = 1
        requestData()
    }

    /**
     * 初始化RecycleView
     */
    private fun initRecyclerView() {
        with(mBinding.activityCoinDetailRv) {
            layoutManager = LinearLayoutManager(this@CoinDetailActivity)
        }
        /**
         * 设置Adapter
         */
        mAdapter = CoinDetailAdapter(R.layout.item_coin_detail, items)
        mAdapter.bindToRecyclerView(mBinding.activityCoinDetailRv)
        mAdapter.setLoadMoreView(mLoadMoreView)
    }

    private fun initListeners() {
        mBinding.loadTipView.setOnReloadListener(this)
        mBinding.activityCoinDetailSrl.setEnableLoadMore(false)
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            // Finished before the network check so the load-more indicator closes even when the
            // listener returns early.
            mBinding.activityCoinDetailSrl.finishLoadMore(2000)
            if (!NetworkUtils.isNetConnected()) {
                showToast(resources.getString(R.string.network_exception))
                mAdapter.loadMoreFail()
                return@RequestLoadMoreListener
            }
            refreshing = false
            when {
                // Fewer than pageSize rows in total means the first page was not full, so
                // load-more ends here.
                mAdapter.data.size < pageSize -> {
                    mAdapter.loadMoreEnd(true)
                }
                (page * pageSize) >= total && total != -1 -> {
                    mAdapter.loadMoreEnd(true)
                }
                else -> {
                    page++
                    requestData()
                }
            }
        }
        mAdapter.setOnLoadMoreListener(loadMoreListener, mBinding.activityCoinDetailRv)
        mBinding.activityCoinDetailSrl.setOnRefreshListener {
            mBinding.activityCoinDetailSrl.finishRefresh(2000)
            if (!NetworkUtils.isNetConnected()) {
                showToast(resources.getString(R.string.network_exception))
                return@setOnRefreshListener
            }
            refreshing = true
            page = 1
            requestData()
            mLoadMoreView.setLoadMoreEndGone(false)
        }
    }


    /**
     * Sends only the current page; the load-more checks above assume that each page holds pageSize
     * rows.
     */
    private fun requestData() {
        mCoinDetailController.getCoinRecord(page)
    }
    

    /**
     * desc: 懒加载 加载更多View
     */
    private val mLoadMoreView: CustomLoadMoreView by lazy {
        // Created on first use in initRecyclerView and used again by the refresh listener.
        CustomLoadMoreView()
    }

}
