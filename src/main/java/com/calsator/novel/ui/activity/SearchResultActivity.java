/*
 * Shows book results for a keyword and lets the user search again or open a book. onCreate must
 * call initViews first (it creates the adapter), then initData (it creates the controller and
 * copies the "keyword" extra into the search box), then doSearch, which uses both. doSearch shows
 * the loading state and calls queryBookList. The 40004 response then either fills the list or
 * shows an empty state, and a failure makes the list visible again. Tapping a result opens that
 * book by its bookId.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivitySearchResultBinding;
import com.calsator.novel.model.bean.BookListBean;
import com.calsator.novel.model.bean.BookListItemBean;
import com.calsator.novel.ui.adapter.SearchResultAdapter;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;

import app.novel.api.ScoutAroundController;
import app.util.StringUtils;
import app.util.ActivityNavigator;
import app.util.ScreenUtils;

import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    public ScoutAroundController presenter;

    public ActivitySearchResultBinding binding;
    public SearchResultAdapter resultAdapter;
    /**
     * The last submitted keyword. It is set from the intent and replaced only when a new non-empty
     * search is submitted.
     */
    public String keyword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        initViews();
        initData();
        doSearch();
    }

    @Override
    public boolean onHttpException(int requestType, int reason, String msg, String tag) {
        if (super.onHttpException(requestType, reason, msg, tag)) {
            return true;
        }

        // On failure the loading view is hidden and the list is shown again, with whatever it held
        // before or its empty view.
        if (requestType == 40004) {
            binding.refreshView.hide();
            binding.rvSearch.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onHttpSuccess(int requestType, Object response) {
        super.onHttpSuccess(requestType, response);

        if (requestType == 40004) {
            // Any payload that is not a BookListBean counts as no results: the empty state is
            // shown and the list is hidden.
            if (!(response instanceof BookListBean)) {
                binding.refreshView.showEmpty();
                binding.rvSearch.setVisibility(View.GONE);
                return;
            }

            binding.refreshView.hide();
            binding.rvSearch.setVisibility(View.VISIBLE);

            showResults((BookListBean) response);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_gtset_tv_search:
                onSearchClick();
                break;
            case R.id.act_search_iv_back:
                finish();
                break;
        }
    }

    /**
     * 根据搜索框的输入準備搜索
     */
    public final void onSearchClick() {
        String s = binding.gtsetEdtSearch.etSearch.getText().toString().trim();
        // Empty or whitespace-only input keeps the previous keyword and starts no request.
        if (StringUtils.isEmpty(s)) {
            showToast("请输入搜索内容");
            return;
        }

        keyword = s;
        doSearch();
    }

    /**
     * 初始化view层
     */
    public final void initViews() {
        Drawable drawable = getResources().getDrawable(R.drawable.search);

        int size = (int) ScreenUtils.dp2px(20.0F);
        drawable.setBounds(0, 0, size, size);
        binding.gtsetEdtSearch.etSearch.setCompoundDrawables(drawable, null, null, null);

        binding.gtsetEdtSearch.ivBack.setOnClickListener(this);
        binding.gtsetEdtSearch.tvSearch.setOnClickListener(this);

        resultAdapter = new SearchResultAdapter();
        binding.rvSearch.setEmptyView(binding.imError);
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvSearch.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 10, R.color.menu_bg, false));
        binding.rvSearch.setAdapter(resultAdapter);
    }

    /**
     * 根据关键字搜索
     */
    public final void doSearch() {
        binding.refreshView.showLoading();
        // The list stays hidden until the 40004 response or its failure arrives.
        binding.rvSearch.setVisibility(View.GONE);

        presenter.queryBookList(keyword);

        // The listener is set again on every search. It reads the adapter at click time, so it
        // opens the book at the tapped position of the current results.
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookListItemBean itemBean = resultAdapter.getItem(position);
            ActivityNavigator.openBook(this, itemBean.bookId);
        });

    }

    public final void initData() {
        presenter = new ScoutAroundController(observerId);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        binding.gtsetEdtSearch.etSearch.setText(keyword);
    }

    /**
     * 显示返回的搜索结果数据
     */
    public final void showResults(BookListBean response) {
        List<BookListItemBean> list = response.list;
        // replaceData swaps out the rows of the previous search.
        resultAdapter.replaceData(list);
    }
}
