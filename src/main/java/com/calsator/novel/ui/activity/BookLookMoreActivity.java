/*
 * Shows a paged book list for the bookMallType and channelName passed in the Intent. Pages come
 * from BookController.getBookMallPage. Page 1 of each successful result is cached through
 * BookLookMoreDao under the page, channel and type. The cache is shown when the device is offline,
 * or when a request fails while nothing is displayed. showData replaces rows on page 1 and appends
 * on later pages, switching between contentLayout and loadTipView. page goes up only after a
 * successful response of the right type.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.dao.BookLookMoreDao;
import com.calsator.novel.databinding.ActivityBookLookMoreBinding;
import com.calsator.novel.enumtype.BookMallTypeEnum;
import com.calsator.novel.enumtype.ChannelNameEnum;
import com.calsator.novel.model.bean.BookLookMoreBean;
import com.calsator.novel.model.bean.BookLookMoreEntityBean;
import com.calsator.novel.ui.adapter.BookLookMoreAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;

import app.novel.api.BookController;
import app.util.ActivityNavigator;
import app.util.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击查看更多进入的书籍列表页面
 *
 */
public class BookLookMoreActivity extends BaseActivity implements LoadTipView.OnReloadListener {

    public BookController presenter;
    public ActivityBookLookMoreBinding binding;
    public BookLookMoreAdapter adapter;
    /**
     * 分页：页码
     */
    public int page = 1;//初始页码_1

    /**
     * Read from the "bookMallType" Intent extra; it also chooses which enum supplies the header
     * label.
     */
    public String bookMallType;//外面传递参进来

    public String channelName;

    @Override
    public void onReload() {
        page = 1;
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_look_more);
        // The adapter must exist before requestData. When offline, it can call loadCache and then
        // showData right away, which uses the adapter.
        initAdapter();
        presenter = new BookController(observerId);
        parseIntent();
        requestData();
        initListeners();
    }

    @Override
    public boolean onHttpException(int requestCode, int resultCode, String resultMsg, String url) {
        if (super.onHttpException(requestCode, resultCode, resultMsg, url)) {
            return true;
        }
        if (requestCode == 20008) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setEnableLoadMore(true);

            // The fallback applies only while the list is empty. It shows the first cached entry
            // for the current page, or an error tip when nothing is cached.
            if (adapter.getItemCount() <= 0) {
                List<BookLookMoreBean> list = BookLookMoreDao.instance.getBeans(page, channelName, bookMallType);
                if (null == list || list.isEmpty()) {
                    binding.loadTipView.showError();
                    binding.contentLayout.setVisibility(View.GONE);
                } else {
                    showData(list.get(0));
                }
            }
        }

        return false;
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        if (requestCode == 20008) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setEnableLoadMore(true);

            // A response of the wrong type shows the empty tip only if nothing is displayed. page
            // is not advanced, so the next load asks for the same page.
            if (!(data instanceof BookLookMoreBean)) {
                if (adapter.getItemCount() <= 0) {
                    binding.loadTipView.showEmpty();
                    binding.contentLayout.setVisibility(View.GONE);
                }
                return;
            }
            BookLookMoreBean bean = (BookLookMoreBean) data;
            // Only the first page is cached; later pages exist only in the adapter.
            if (page == 1) {
                BookLookMoreDao.instance.saveBean(page, channelName, bookMallType, bean);
            }
            showData(bean);
            page++;
        }
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        // With no Intent, both keys stay null and the header text is not set.
        if (null == intent) {
            return;
        }
        bookMallType = intent.getStringExtra("bookMallType");
        channelName = intent.getStringExtra("channelName");
        // The boy/girl selection type is labelled by its channel name; any other type is labelled
        // by the mall type itself.
        if (TextUtils.equals(bookMallType, BookMallTypeEnum.BOY_GIRL_SELECTION.getCode())) {
            binding.headView.setCenterText(ChannelNameEnum.Companion.getLabelByCode(channelName));
        } else {
            binding.headView.setCenterText(BookMallTypeEnum.Companion.getLabelByCode(bookMallType));
        }
    }

    public final void initListeners() {

        binding.loadTipView.setOnReloadListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            BookLookMoreEntityBean bookBean = (BookLookMoreEntityBean) adapter.getItem(position);
            ActivityNavigator.openBook(activity, bookBean.getBookId());
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
                // Closes the footer after 2000 ms whether or not a response has come; the response
                // handlers can close it sooner.
                binding.refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData();
                // Like load-more, closes the header after 2000 ms even when the request was never
                // sent because the device is offline.
                binding.refreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        adapter = new BookLookMoreAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(activity,
                0, 1, R.color.default_divide_line_color_1, false));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void requestData() {
        // When offline, only page 1 falls back to the cache. A later page just shows the toast and
        // keeps page unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.net_fail_tip));
            if (page == 1) {
                loadCache();
            }
            return;
        }
        presenter.getBookMallPage(page, channelName, bookMallType);
    }

    public final void loadCache() {
        // Unlike the failure path, a missing cache here shows the empty tip, not the error tip.
        List<BookLookMoreBean> list = BookLookMoreDao.instance.getBeans(page, channelName, bookMallType);
        if (null == list || list.isEmpty()) {
            binding.loadTipView.showEmpty();
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            showData(list.get(0));
        }
    }

    public final void showData(BookLookMoreBean data) {
        List<BookLookMoreEntityBean> list = data.getList();
        if (null == list) {
            list = new ArrayList<>();
        }
        // An empty first page clears the adapter, shows the empty tip, and returns before the code
        // that would reveal the content.
        if (page == 1) {//第一页
            adapter.replaceData(list);
            if (list.isEmpty()) {
                binding.loadTipView.showEmpty();
                binding.contentLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            adapter.addData(list);
        }
        // Reached for any non-empty first page and for every appended page, even an empty one, so
        // content stays visible once something was shown.
        binding.loadTipView.hide();
        binding.contentLayout.setVisibility(View.VISIBLE);

    }
}
