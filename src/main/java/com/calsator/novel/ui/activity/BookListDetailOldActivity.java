/*
 * Shows, page by page, the books of the list given by the "listId" extra, with the "title" extra
 * as the header text. onCreate runs initViews, then initIntentData, which creates the presenter,
 * then requestList, so the presenter exists before the first request. Both responses to request
 * 50002 stop the refresh animations and reveal the content. A successful response renders through
 * showList and then increments page.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityBookListDetailBinding;
import com.calsator.novel.model.bean.BookListDetailBean;
import com.calsator.novel.model.bean.BookListDetailEntiryBean;
import com.calsator.novel.ui.adapter.BookListDetailOldAdapter;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;

import app.novel.api.BookListController;
import app.util.ActivityNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作废
 * 书单详情
 *
 */
@Deprecated
public class BookListDetailOldActivity extends BaseActivity {
    /**
     * One-based page to request next. It goes up only after a successful response and is reset to
     * 1 by pull-to-refresh.
     */
    public int page = 1;
    public int listId;


    public String title;
    public BookListDetailOldAdapter adapter;

    public ActivityBookListDetailBinding binding;

    public BookListController presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_list_detail);

        initViews();

        initIntentData();

        requestList();

    }

    @Override
    public boolean onHttpException(int requestCode, int resultCode, String resultMsg, String url) {
        if (super.onHttpException(requestCode, resultCode, resultMsg, url)) {
            return true;
        }

        switch (requestCode) {
            // page is left unchanged, so the next load-more asks for the same page again. The
            // content area is revealed even though nothing new was loaded.
            case 50002:
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(true);
                binding.mainContent.setVisibility(View.VISIBLE);
                break;
        }

        return false;
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        if (requestCode == 50002) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setEnableLoadMore(true);
            binding.mainContent.setVisibility(View.VISIBLE);
            // The spinners and the content area are handled before the type check, so a response
            // of the wrong type leaves the UI usable without changing the page.
            if (!(data instanceof BookListDetailBean)) {
                return;
            }
            showList((BookListDetailBean) data);
            // Incremented after showList so that showList still sees the requested page when
            // choosing to replace or append.
            page++;
        }
    }

    public final void initIntentData() {
        presenter = new BookListController(observerId);
        Intent intent = getIntent();
        // The id is -1 when the extra is missing.
        listId = intent.getIntExtra("listId", -1);
        title = intent.getStringExtra("title");
        binding.headView.setLeftText(title);
    }

    public final void initViews() {
        // Load-more stays off until the first response re-enables it, so no second page can be
        // asked for before the first arrives.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.mainContent.setVisibility(View.GONE);
        // Only plays the refresh animation without firing onRefresh; onCreate sends the first
        // request itself.
        binding.refreshLayout.autoRefreshAnimationOnly();

        adapter = new BookListDetailOldAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(activity,
                0, 15, R.color.default_divide_line_color, false));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showList replace the list instead of appending to it.
                page = 1;
                requestList();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            BookListDetailEntiryBean bookBean = (BookListDetailEntiryBean) adapter.getItem(position);
            // The cast assumes every row holds a BookListDetailEntiryBean.
            ActivityNavigator.openBook(activity, bookBean.getBookId());
        });

    }

    public final void requestList() {
        presenter.getBookListDetail(page, listId);
    }

    public final void showList(BookListDetailBean data) {
        List<BookListDetailEntiryBean> list = data.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Page 1 replaces the rows and later pages append. A null list counts as empty, so an
        // empty first page clears the adapter.
        if (page == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
    }
}
