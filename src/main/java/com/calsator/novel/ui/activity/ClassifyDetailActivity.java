/*
 * Lists the books of one category, given by a ClassifyManBean passed in the intent, one page at a
 * time with refresh and load-more. fetchPage either asks BookController for the page (request code
 * 20011) or, when offline on page 1, reads a cached BookListBean. Both network callbacks stop the
 * spinners. onHttpSuccess saves page 1 to BookClassifyMoreDao and renders it. onHttpException
 * falls back to that cache when nothing is shown. renderList decides between the list, the empty
 * tip and the error tip from page and the item count.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.dao.BookClassifyMoreDao;
import com.calsator.novel.databinding.ActivityClassifyDetailBinding;
import com.calsator.novel.model.bean.BookListBean;
import com.calsator.novel.model.bean.BookListItemBean;
import com.calsator.novel.model.bean.ClassifyManBean;
import com.calsator.novel.ui.adapter.ClassifyDetailAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.novel.api.BookController;
import app.util.ActivityNavigator;
import app.util.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailActivity extends BaseActivity implements LoadTipView.OnReloadListener {

    public BookController presenter;
    public ClassifyDetailAdapter adapter;
    public ActivityClassifyDetailBinding binding;
    /**
     * Next page to request. It is reset to 1 by refresh and reload, and raised only after a
     * successful render.
     */
    public int page = 1;

    /**
     * Read from the "bean" extra. channelName and categoryCode form both the request and the cache
     * key; categoryName fills the header.
     */
    public ClassifyManBean category;

    @Override
    public void onReload() {
        // Reload from the error or empty tip starts again from the first page.
        page = 1;
        fetchPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_classify_detail);
        // initData must come first: initRecycler reads category for the header, and fetchPage
        // needs presenter and category.
        initData();
        initRecycler();
        fetchPage();
        bindListeners();
    }

    @Override
    public boolean onHttpException(int reqCode, int httpCode, String httpMessage, String errorMessage) {
        if (super.onHttpException(reqCode, httpCode, httpMessage, errorMessage)) {
            return true;
        }
        switch (reqCode) {
            case 20011:
                binding.refreshLayout.finishRefresh();
                // Both finish calls are made because the request may have come from either
                // gesture; load-more is enabled once any answer arrives.
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(true);
                // The cache is tried only while nothing is displayed. This class saves only page
                // 1, so it fills the screen only when the first page failed.
                if (adapter.getItemCount() <= 0) {
                    // 如果没有数据就先从缓存中找找
                    BookListBean listBean = BookClassifyMoreDao.instance.getBean(page, category.channelName, category.categoryCode);
                    if (null != listBean) {
                        renderList(listBean);
                    } else {
                        binding.loadTipView.showError();
                        binding.contentLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onHttpSuccess(int reqCode, Object resultObj) {
        super.onHttpSuccess(reqCode, resultObj);
        switch (reqCode) {
            case 20011:
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(true);
                // An unexpected result type shows the empty tip only if the list is blank; items
                // already shown are kept, and page does not advance.
                if (!(resultObj instanceof BookListBean)) {
                    if (adapter.getItemCount() <= 0) {
                        binding.loadTipView.showEmpty();
                        binding.contentLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                BookListBean bean = (BookListBean) resultObj;
                // Only the first page is saved, keyed by page, channelName and categoryCode, the
                // same key that getBean reads with.
                if (page == 1) {
                    BookClassifyMoreDao.instance.saveBean(page, category.channelName, category.categoryCode, bean);
                }
                renderList(bean);
                // Advanced after renderList, which relies on page == 1 to replace rather than
                // append.
                page++;
                break;

        }
    }

    public final void initData() {
        presenter = new BookController(observerId);
        category = (ClassifyManBean) getIntent().getSerializableExtra("bean");
    }

    public final void bindListeners() {
        binding.loadTipView.setOnReloadListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchPage();
                // Closes the footer after 2000 ms even if no callback arrives, for example when
                // fetchPage returned early while offline.
                binding.refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                page = 1;
                fetchPage();
                binding.refreshLayout.finishRefresh(2000);
            }
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            BookListItemBean bean = adapter.getItem(position);
            // Clicks rejected by getClickEnable on this view are ignored.
            if (!KtExtendUtilsKt.getClickEnable(view)) {
                return;
            }
            ActivityNavigator.openBook(activity, bean.bookId);
        });
    }


    public final void initRecycler() {
        adapter = new ClassifyDetailAdapter(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 5, R.color.white_e, false));
        binding.recyclerView.setAdapter(adapter);
        binding.headView.setCenterText(category.categoryName);
    }


    public final void fetchPage() {
        // Offline, no request is sent and no callback follows. Page 1 falls back to the cache, and
        // later pages leave the list as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.network_error));
            if(page == 1){
                loadLocalData();
            }
            return;
        }
        presenter.queryBooksByChannel(page, category.channelName, category.categoryCode);
    }

    public final void loadLocalData() {
        // 没有网络时先从缓存中找找
        BookListBean listBean = BookClassifyMoreDao.instance.getBean(page, category.channelName, category.categoryCode);
        // With no cached bean, the empty tip replaces the content.
        if (null == listBean) {
            binding.loadTipView.showEmpty();
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }
        else {
            renderList(listBean);
        }
    }

    public final void renderList(BookListBean bean) {
        // A null list is treated as empty, so it goes through the same empty-page path.
        List<BookListItemBean> list = bean.list;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            adapter.replaceData(list);
            // replaceData has already cleared the old items, so an empty first page shows the
            // empty tip instead of a blank list.
            if (list.isEmpty()) {
                binding.loadTipView.showEmpty();
                binding.contentLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            adapter.addData(list);
        }
        // Reached for a non-empty first page or any appended page, so the tip is hidden and the
        // content shown.
        binding.loadTipView.hide();
        binding.contentLayout.setVisibility(View.VISIBLE);
    }


}
