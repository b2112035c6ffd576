/*
 * Search entry screen: it shows search history and a two-column grid of popular words, and starts
 * a keyword search through ScoutAroundController. onCreate builds the lists, creates the
 * controller with observerId, loads data and then wires the keyboard action; the controller must
 * exist before loadData calls it. Results are handled in onHttpSuccess and onHttpException by
 * request code: 40001 is history, 40005 is popular words, 40002 is history deletion and 40003 is
 * search. History fetched online is cached in SearchHistoryDao and read back when no network is
 * available. A successful search opens the results screen with the trimmed input and closes this
 * screen.
 */
package com.calsator.novel.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.dao.SearchHistoryDao;
import com.calsator.novel.databinding.ActivitySearchBinding;
import com.calsator.novel.model.bean.SearchHistoryBean;
import com.calsator.novel.ui.adapter.SearchHistoryAdapter;
import com.calsator.novel.ui.adapter.SearchHotAdapter;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewGridDivider;

import app.novel.api.ScoutAroundController;
import app.util.StringUtils;
import app.util.ActivityNavigator;
import app.util.ScreenUtils;
import app.util.NetworkUtils;
import app.novel.core.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    public ScoutAroundController presenter;

    public ActivitySearchBinding binding;
    public SearchHotAdapter hotAdapter;
    public SearchHistoryAdapter historyAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setupRecyclerViews();
        presenter = new ScoutAroundController(observerId);
        loadData();
        setupSearchInput();
    }

    @Override
    public boolean onHttpException(int requestType, int reason, String msg, String tag) {
        // A true result from super means the error was already handled, so nothing more is done
        // here.
        if (super.onHttpException(requestType, reason, msg, tag)) {
            return true;
        }

        // Switching on the boxed Integer unboxes it, so this behaves the same as switching on
        // requestType.
        Integer requestId = Integer.valueOf(requestType);

        switch (requestId) {
            // The history request (40001) and the search request (40003) were started with a
            // loading dialog, so a failure of either closes it. A failed deletion (40002) shows
            // the server message instead.
            case 40001:
                dismissLoadingDialog();
                break;

            case 40002:
                showToast(msg);
                break;

            case 40003:
                dismissLoadingDialog();
                break;
        }

        return false;
    }

    @Override
    public void onHttpSuccess(int requestId, Object response) {
        super.onHttpSuccess(requestId, response);

        switch (requestId) {
            //搜索历史查询成功
            case 40001:

                dismissLoadingDialog();

                // The dialog is already closed at this point, so a payload of an unexpected type
                // just leaves the history list unchanged.
                if (!(response instanceof ArrayList)) {
                    return;
                }
                @SuppressWarnings("unchecked") List<SearchHistoryBean> item = (ArrayList) response;

                // Cached here so that loadLocalHistory can show the same entries when offline.
                SearchHistoryDao.INSTANCE.saveHistory(item);

                showHistory(item);

                break;

            case 40005:
                if (!(response instanceof ArrayList)) {
                    return;
                }
                //noinspection unchecked
                final List<String> list = (ArrayList) response;

                // An empty list keeps the previous popular words instead of clearing the grid.
                if (list != null && list.size() > 0) {
                    showHotWords(list);
                }
                break;

            //删除搜索记录成功
            case 40002:
                showToast("删除成功");
                // Both the on-screen list and the local cache are emptied, so later offline loads
                // no longer show the removed entries.
                historyAdapter.clearHistory();

                SearchHistoryDao.INSTANCE.clearHistory();

                break;

            //搜索成功
            case 40003:
                dismissLoadingDialog();
                showToast("搜索成功~");

                // The keyword is read again from the box when the response arrives, not kept from
                // the request, so the text present at that moment is what gets passed on.
                String s = binding.gtsetEdtSearch.etSearch.getText().toString().trim();
                ActivityNavigator.openSearchResults(activity, s);
                // Closing after navigation means that pressing back from the results screen skips
                // this screen.
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a case are ignored. The popular-words change button sends a new request,
        // and its 40005 response replaces the grid.
        switch (v.getId()) {
            case R.id.activity_gtset_tv_search:
                search();
                break;
            case R.id.act_search_iv_back:
                finish();
                break;
            case R.id.gtset_imv_del_src_ck:
                clearHistory();
                break;
            case R.id.act_gestset_hotgt_changge:
                presenter.fetchSearchPopularWords();
                break;
        }
    }

    /**
     * 清除搜索历史
     */
    public final void clearHistory() {
        showLoadingDialog();
        presenter.clearSearchHistory();
    }

    /**
     * 搜索http请求
     */
    public final void search() {
        // Example: "  abc " becomes "abc". Input made only of whitespace trims to empty and
        // produces just a hint toast.
        String content = binding.gtsetEdtSearch.etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入搜索内容");
            return;
        }

        showLoadingDialog();
        // Saving the record and starting the search are two separate requests. Only the search's
        // 40003 response closes the dialog and navigates.
        presenter.saveSearchRecord(content);
        presenter.searchScoutAround(content);
    }

    /**
     * for setting searching logic
     */
    public final void setupSearchInput() {
        binding.gtsetTvSearch.setOnClickListener(this);

        //点击搜索
        binding.gtsetEdtSearch.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returns true only for the IME search action, which consumes the event. Any other
            // action returns false and falls through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //关闭键盘
                KeyboardUtils mKeyboardUtils = new KeyboardUtils();
                mKeyboardUtils.hideKeyboard(activity);
                //搜索
                search();
                return true;
            }
            return false;
        });
    }

    /**
     * 给recyclerview赋adapter
     */
    public final void setupRecyclerViews() {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 20dp
        // square first; without bounds the icon would not be drawn at that size.
        Drawable drawable = getResources().getDrawable(R.drawable.search);
        int size = (int) ScreenUtils.dp2px(20.0F);
        drawable.setBounds(0, 0, size, size);
        binding.gtsetEdtSearch.etSearch.setCompoundDrawables(drawable, null, null, null);

        RecycleViewGridDivider.Builder grid = new RecycleViewGridDivider.Builder(activity);
        grid.setColorRes(R.color.menu_bg);
        grid.setDividerWidth(8);
        grid.setDividerHeight(8);
        grid.setIncludeEdge(false);
        // A single divider instance decorates both grids, so both share the same colour and gap
        // settings.
        RecycleViewGridDivider divider = grid.build();

        hotAdapter = new SearchHotAdapter();
        historyAdapter = new SearchHistoryAdapter();

        // 热门搜索
        binding.actSearchRvHot.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.actSearchRvHot.addItemDecoration(divider);
        binding.actSearchRvHot.setAdapter(hotAdapter);
        // Nested scrolling is switched off for each grid.
        binding.actSearchRvHot.setNestedScrollingEnabled(false);

        // 搜索历史
        binding.actSearchRvHistory.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.actSearchRvHistory.addItemDecoration(divider);
        binding.actSearchRvHistory.setAdapter(historyAdapter);
        binding.actSearchRvHistory.setNestedScrollingEnabled(false);

        binding.gtsetEdtSearch.ivBack.setOnClickListener(this);
        binding.gtsetEdtSearch.tvSearch.setOnClickListener(this);
        binding.actSearchIvBack.setOnClickListener(this);

        //点击item时进入二级页面
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHistoryBean item = historyAdapter.getItem(position);
            ActivityNavigator.openSearchResults(activity, item.saContent);
        });

        // Popular words use the child-click callback rather than the item-click callback used for
        // history.
        hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String item = hotAdapter.getItem(position);
            ActivityNavigator.openSearchResults(activity, item);
        });
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Offline, only the cached history is shown and popular words are not requested. Online,
        // the dialog opened here is closed by the 40001 response or its failure.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadLocalHistory();
        } else {
            showLoadingDialog();

            presenter.fetchSearchHistory();
            presenter.fetchSearchPopularWords();
        }
    }

    /**
     * 无网络的时候加载本地历史记录
     */
    public final void loadLocalHistory() {
        List<SearchHistoryBean> localHistory = SearchHistoryDao.INSTANCE.getHistory();

        if (localHistory != null && !localHistory.isEmpty()) {
            showHistory(localHistory);
        }

    }

    /**
     * 展示热门搜索
     */
    public final void showHotWords(List<String> data) {
        hotAdapter.replaceData(data);
    }

    /**
     * 展示历史搜索
     */
    public final void showHistory(List<SearchHistoryBean> data) {
        // Null or empty data leaves the current list untouched rather than clearing it.
        if (data == null || data.isEmpty()) {
            return;
        }
        historyAdapter.replaceData(data);
    }
}
