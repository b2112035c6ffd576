/*
 * Shows a paged list of BookRankItemBean items with pull-to-refresh. fetchPage asks the
 * BookController for the current page. The answer comes back through onHttpSuccess or
 * onHttpException under request code 30001. There renderList replaces or appends items, and page
 * moves on by one. Every step reads the shared page field, so the order of renderList and the
 * increment matters.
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
import com.calsator.novel.databinding.ActivityBookRankOldBinding;
import com.calsator.novel.model.bean.BookRankItemBean;
import com.calsator.novel.ui.adapter.BookRankOldAdapter;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;

import app.novel.api.BookController;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BookRankOldActivity extends BaseActivity {

    public BookController presenter;
    public ActivityBookRankOldBinding binding;
    public BookRankOldAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and only goes up after a
     * list result has been rendered.
     */
    public int page = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view is reached through binding, so it must be set before initViews runs.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_book_rank_old);

        // initViews creates the adapter that bindListeners uses, and initPresenter creates the
        // presenter that fetchPage calls, so this order is required.
        initViews();
        initPresenter();
        fetchPage();
        bindListeners();
    }

    @Override
    public boolean onHttpException(int reqCode, int httpCode, String httpMessage, String errorMessage) {
        // The base class gets the first chance at the error; if it reports the error as handled,
        // nothing below runs.
        if (super.onHttpException(reqCode, httpCode, httpMessage, errorMessage)) {
            return true;
        }
        switch (reqCode) {
            case 30001:
                // On failure, stop the spinner and reveal the content hidden in initViews so the
                // empty view can show; page is unchanged, so the next refresh asks for the same
                // page.
                binding.refreshLayout.finishRefresh();
                binding.contentLayout.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

    @Override
    public void onHttpSuccess(int reqCode, Object resultObj) {
        super.onHttpSuccess(reqCode, resultObj);
        switch (reqCode) {
            case 30001:
                binding.refreshLayout.finishRefresh();
                binding.contentLayout.setVisibility(View.VISIBLE);
                // A result that is not an ArrayList is dropped: nothing is rendered and page does
                // not advance.
                if (!(resultObj instanceof ArrayList)) {
                    return;
                }
                List<BookRankItemBean> list = (List<BookRankItemBean>) resultObj;
                renderList(list);
                // Incremented after renderList because renderList uses page == 1 to choose replace
                // or append. For example, page 1 replaces the data and leaves page at 2, and the
                // next result is appended and leaves it at 3.
                page++;
                break;
        }
    }

    public final void initPresenter(){
        presenter=new BookController(observerId);
    }

    public final void bindListeners() {
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            BookRankItemBean bean = adapter.getItem(position);
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the coming result replace the list instead of
                // appending to it.
                page = 1;
                fetchPage();
            }
        });
    }

    public final void initViews() {
        // Load-more stays off and content stays hidden until the first response. The refresh
        // animation only plays here; the actual request is the fetchPage call in onCreate.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.contentLayout.setVisibility(View.GONE);
        binding.refreshLayout.autoRefreshAnimationOnly();
        adapter = new BookRankOldAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 15, R.color.gray_white, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEmptyView(binding.emptyView);
    }


    public final void fetchPage() {
        presenter.getBookRank(page);
    }

    public final void renderList(List<BookRankItemBean> list) {
        // A null list counts as empty, so on page 1 it still clears the old items.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
    }

}
