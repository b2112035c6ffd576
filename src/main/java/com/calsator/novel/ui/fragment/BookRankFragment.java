/*
 * Shows one book rank list, page by page, for the rank type passed in the arguments, which
 * Companion.newInstance sets. requestData asks BookController.getBookSort for pageIndex.
 * onHttpSuccess passes the page to showData, which replaces or appends the adapter data, then
 * moves pageIndex forward, and only page 1 is cached in BookRankDao. When offline, or when a
 * request fails while the list is empty, the cached page is shown; without one, an empty or error
 * tip replaces mainContent. Refresh and reload reset pageIndex to 1, while load more requests the
 * page it already points at.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.dao.BookRankDao;
import com.calsator.novel.databinding.FragmentBookRankBinding;
import com.calsator.novel.model.bean.BookRankBean;
import com.calsator.novel.model.bean.BookRankItemBean;
import com.calsator.novel.ui.adapter.BookRankAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.novel.api.BookController;
import app.util.ActivityNavigator;
import app.util.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书籍排行榜
 */
public final class BookRankFragment extends BaseFragment implements LoadTipView.OnReloadListener {
    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String TYPE_KEY = "type";
    private static final String TYPE_1 = "1";
    private static final String TYPE_2 = "2";
    private static final String TYPE_3 = "3";
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;

    private FragmentBookRankBinding mBinding;
    private BookRankAdapter mAdapter;
    private BookController mController;
    /**
     * Next page to request, starting at 1. showData reads it to choose between replace and append,
     * so it is only moved forward after showData.
     */
    private int pageIndex = 1;
    private String type = "";
    /**
     * Cleared in onPause, so a resume sends a new request for the current pageIndex while the
     * list is still empty.
     */
    private boolean viewCreated;

    @Override
    public void onReload() {
        // Back to page 1 so that the response replaces the list.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) type = bundle.getString(TYPE_KEY, "");
        // observerId gets type appended before initController builds the controller from it.
        observerId += type;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_rank, container, false);
        // initRecyclerView must come first: it creates mAdapter, which initListeners attaches its
        // click listener to.
        initRecyclerView();
        initController();
        initListeners();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public boolean onHttpException(int responseId, int code, String msg, String desc) {
        // When the base class has handled the error, nothing more is done here.
        if (super.onHttpException(responseId, code, msg, desc)) return true;
        if (responseId == 30001) {
            mBinding.smartRefreshLayout.finishRefresh();
            mBinding.smartRefreshLayout.finishLoadMore();
            // Load more is enabled again after either outcome, so paging can be retried.
            mBinding.smartRefreshLayout.setEnableLoadMore(true);
            // Fall back to the cache only when no items are shown yet.
            if (mAdapter.getItemCount() <= 0) {
                BookRankBean bookRank = BookRankDao.INSTANCE.getBookRank(pageIndex, type);
                if (bookRank != null) {
                    showData(bookRank);
                } else {
                    mBinding.loadTipView.showError();
                    LinearLayout linearLayout = mBinding.mainContent;
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "mBinding.mainContent");
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    private void initController() {
        mController = new BookController(observerId);
    }

    private void initListeners() {
        mBinding.loadTipView.setOnReloadListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                if (!KtExtendUtilsKt.getClickEnable(view)) return;
                BookRankItemBean bookRankItemBean = mAdapter.getItem(i);
                // A null item is ignored; otherwise the book with that id is opened.
                if (bookRankItemBean != null) ActivityNavigator.openBook(context, bookRankItemBean.bookId);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
                // pageIndex already points at the next page after the last success.
                requestData();
                // The footer closes after 2000 ms at the latest; the response handlers close it
                // sooner.
                mBinding.smartRefreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
                pageIndex = 1;

                requestData();
                mBinding.smartRefreshLayout.finishRefresh(2000);
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new BookRankAdapter();
        RecyclerView recyclerView = mBinding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mBinding.recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.addItemDecoration(new RecycleViewDivider(context, 0, 1, R.color.colorF, false));
        recyclerView = mBinding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mBinding.recyclerView");
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only while the list is empty, so returning to a page that has items sends
        // nothing.
        if (!viewCreated && isAdded() && mAdapter.getItemCount() <= 0) {
            requestData();
            viewCreated = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewCreated = false;
    }

    private void requestData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.toast_network_error));
            // Offline, only page 1 has a cached fallback; later pages just show the toast.
            if (pageIndex == 1) loadLocalData();
            return;
        }
        mController.getBookSort(type, pageIndex);
    }

    @Override
    public void onHttpSuccess(int responseId, Object response) {
        super.onHttpSuccess(responseId, response);
        if (responseId == 30001) {
            mBinding.smartRefreshLayout.finishRefresh();
            mBinding.smartRefreshLayout.finishLoadMore();
            mBinding.smartRefreshLayout.setEnableLoadMore(true);
            // Any response that is not a BookRankBean is treated as no data.
            BookRankBean bookRankBean = (response instanceof BookRankBean) ? (BookRankBean) response : null;
            if (bookRankBean == null) {
                // For a later page with no data the current list is kept.
                if (mAdapter.getItemCount() <= 0) {
                    mBinding.loadTipView.showEmpty();
                    LinearLayout linearLayout = mBinding.mainContent;
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "mBinding.mainContent");
                    linearLayout.setVisibility(View.GONE);
                }
                return;
            }
            if (pageIndex == 1) {
                // Only the first page is cached, keyed by page and type.
                BookRankDao.INSTANCE.saveBookRank(pageIndex, type, bookRankBean);
            }
            showData(bookRankBean);
            // For example, after page 1 is shown pageIndex becomes 2, so the next load more asks
            // for page 2.
            pageIndex++;
        }
    }

    private void loadLocalData() {
        // Reads the cache for the current pageIndex, which requestData only does when it is 1.
        BookRankBean bookRank = BookRankDao.INSTANCE.getBookRank(pageIndex, type);
        if (bookRank == null) {
            mBinding.loadTipView.showEmpty();
            LinearLayout linearLayout = mBinding.mainContent;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "mBinding.mainContent");
            linearLayout.setVisibility(View.GONE);
            return;
        }
        showData(bookRank);
    }

    private void showData(BookRankBean rankGroup) {
        List<BookRankItemBean> itemList = rankGroup.list;
        if (itemList == null) itemList = new ArrayList<>();
        if (pageIndex == 1) {
            // Page 1 replaces the adapter data; if it is empty the empty tip is shown instead of
            // the content.
            mAdapter.replaceData(itemList);
            if (itemList.isEmpty()) {
                mBinding.loadTipView.showEmpty();
                LinearLayout linearLayout = mBinding.mainContent;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "mBinding.mainContent");
                linearLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            // Later pages are appended, even when empty, and the content stays visible.
            mAdapter.addData(itemList);
        }
        mBinding.loadTipView.hide();
        LinearLayout linearLayout = mBinding.mainContent;
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "mBinding.mainContent");
        linearLayout.setVisibility(View.VISIBLE);
    }

    public void clearViewCache() {
        // Clears the view cache if one exists; onDestroyView calls this after the view is gone.
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTYPE_1() {
            return BookRankFragment.TYPE_1;
        }

        public final String getTYPE_2() {
            return BookRankFragment.TYPE_2;
        }

        public final String getTYPE_3() {
            return BookRankFragment.TYPE_3;
        }

        public final BookRankFragment newInstance(String type) {
            // type must not be null; it is stored under TYPE_KEY for onCreate to read.
            Intrinsics.checkParameterIsNotNull(type, "type");
            BookRankFragment fragment = new BookRankFragment();
            Bundle bundle = new Bundle();
            bundle.putString(BookRankFragment.TYPE_KEY, type);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
