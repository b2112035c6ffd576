/*
 * A paged list of finished books for one category, which arrives as the "name" argument. Requests
 * go through BookController with the category and "03", and replies return under id 20013 in
 * onHttpSuccess or onHttpException. Page 1 is cached in BookFinishListDao and replaces the list,
 * later pages are appended, and page moves on only after a successful reply. With no network, or
 * after a failure while nothing is shown, the cached first page is used, or an empty or error tip
 * appears. Loading starts from onResume, pull-to-refresh, load-more and the tip view's reload.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.dao.BookFinishListDao;
import com.calsator.novel.databinding.FragmentBookFinishAllBinding;
import com.calsator.novel.model.bean.BookListBean;
import com.calsator.novel.model.bean.BookListItemBean;
import com.calsator.novel.ui.adapter.BookFinishAllAdapter;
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

public class BookFinishAllFragment extends BaseFragment implements LoadTipView.OnReloadListener {
    /**
     * The next page to request; while it is 1, the next reply replaces the list.
     */
    public int page = 1;
    public boolean loaded;
    public FragmentBookFinishAllBinding binding;
    public BookController presenter;
    public BookFinishAllAdapter adapter;
    public String category;

    /**
     * The category is read back from the "name" argument in onCreate.
     */
    public static BookFinishAllFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        BookFinishAllFragment fragment = new BookFinishAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onReload() {
        // Goes back to the first page so that the reply replaces the list.
        page = 1;
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            category = arguments.getString("name", "");
        }
        // The category is appended to observerId before super.onCreate, and before initPresenter
        // hands the id to BookController, giving each category instance a distinct id.
        observerId += category;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_finish_all, container, false);
        // initAdapter must run before bindEvents, which attaches the click handler to the adapter.
        initAdapter();
        initPresenter();
        bindEvents();
        return binding.getRoot();
    }

    public final void initPresenter() {
        presenter = new BookController(observerId);
    }

    public final void bindEvents() {
        binding.loadTipView.setOnReloadListener(this);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // A click is dropped when getClickEnable reports false for the view.
            if (!KtExtendUtilsKt.getClickEnable(view)) {
                return;
            }

            BookListItemBean book = (BookListItemBean) adapter.getItem(position);
            ActivityNavigator.openBook(context, book.bookId);
        });

        // d: pull to refresh, b: load more
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
                // finishRefresh(2000) ends the spinner after 2000 ms; a reply calls finishRefresh
                // sooner.
                binding.smartRefreshLayout.finishRefresh(2000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is left as is, since it already points past the last page shown.
                loadData();
                binding.smartRefreshLayout.finishLoadMore(2000);
            }
        });

    }

    public final void initAdapter() {
        adapter = new BookFinishAllAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, R.color.line3, false));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void loadData() {
        // Offline, only the first page falls back to the cache; later pages just show the toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.NoInternet));
            if (page == 1) {
                loadFromCache();
            }
            return;
        }
        presenter.queryBooks(page, category, "03");
    }

    public final void loadFromCache() {
        // The cache key is page, category and "03", the same key onHttpSuccess saves for page 1.
        BookListBean bean = BookFinishListDao.instance.getBean(page, category, "03");
        if (bean == null) {
            binding.loadTipView.showEmpty();
            binding.linearLayout.setVisibility(View.GONE);
        } else {
            showList(bean);
        }
    }

    /**
     * A null list counts as empty. Page 1 replaces the adapter data and shows the empty tip when
     * it has no items. Later pages are appended, so an empty later page keeps the list visible.
     */
    public final void showList(BookListBean bean) {
        List<BookListItemBean> list = bean.list;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            adapter.replaceData(list);
            if (list.isEmpty()) {
                binding.loadTipView.showEmpty();
                binding.linearLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            adapter.addData(list);
        }
        binding.loadTipView.hide();
        binding.linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onHttpException(int event, int id, String resp, String url) {
        // When the base handling returns true, this method stops there.
        if (super.onHttpException(event, id, resp, url)) {
            return true;
        }
        if (event == 20013) {
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            binding.smartRefreshLayout.setEnableLoadMore(true);
            // Only a list with nothing shown falls back to the cached page, so a failed load-more
            // keeps the current items.
            if (adapter.getItemCount() <= 0) {
                BookListBean bean = BookFinishListDao.instance.getBean(page, category, "03");
                if (bean != null) {
                    showList(bean);
                } else {
                    binding.loadTipView.showError();
                    binding.linearLayout.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    @Override
    public void onHttpSuccess(int id, Object bean) {
        super.onHttpSuccess(id, bean);
        if (id == 20013) {
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            binding.smartRefreshLayout.setEnableLoadMore(true);
            // A reply of another type ends the load without moving page, and the empty tip appears
            // only if nothing is shown.
            if (!(bean instanceof BookListBean)) {
                if (adapter.getItemCount() <= 0) {
                    binding.loadTipView.showEmpty();
                    binding.linearLayout.setVisibility(View.GONE);
                }
                return;
            }
            BookListBean beans = (BookListBean) bean;
            // Example: the first reply is saved, replaces the list, and page becomes 2; the next
            // load-more requests page 2, appends it, and page becomes 3.
            if (page == 1) {
                BookFinishListDao.instance.saveBean(page, category, "03", beans);
            }
            showList((BookListBean) bean);
            page++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded is cleared on every pause, so each resume after a pause loads again, but only
        // while page 1 has not yet been received.
        if (!loaded && isAdded() && page == 1) {
            loadData();
            loaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loaded = false;
    }

}
