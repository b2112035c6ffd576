package com.calsator.novel.ui.activity.bookshell;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseMultipleSelectionActivity;
import com.calsator.novel.model.bean.BookShellBean;
import com.calsator.novel.ui.adapter.bookshell.BookShellManageAdapter;

import app.novel.api.BookshelfController;

/**
 * 书架管理: the shelf's books page by page, each with its check box; select all and delete the
 * checked books from the shelf.
 */
public class BookShellManageActivity extends BaseMultipleSelectionActivity {
    private BookshelfController controller;

    @Override
    public void initView() {
        controller = new BookshelfController(observerId);
        baseBinding.emptyViewStub.getViewStub().inflate();
        // The rows are always checkable here, so the select/delete bar shows from the start.
        baseBinding.activityBaseMultipleSelectionCheckLl.setVisibility(View.VISIBLE);
        baseBinding.activityBaseMultipleSelectionRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookShellManageAdapter(R.layout.item_bookshell_manage, dataList);
        adapter.bindToRecyclerView(baseBinding.activityBaseMultipleSelectionRv);
        adapter.setLoadMoreView(loadMoreView);
        controller.getBookshelfPage(page);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            if (page * pageSize >= total) {
                adapter.loadMoreEnd(true);
            } else {
                page = page + 1;
                controller.getBookshelfPage(page);
            }
        }, baseBinding.activityBaseMultipleSelectionRv);
        baseBinding.activityBaseMultipleSelectionSrl.setOnRefreshListener(layout -> {
            baseBinding.activityBaseMultipleSelectionSrl.finishRefresh(2000);
            refresh();
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        controller.getBookshelfPage(page);
    }

    @Override
    public void handleJson(int type, String jsonStr) {
        controller.removeBooks(jsonStr, type == 1 ? "1" : "0");
    }

    @Override
    public void onClickSwitch(View v) {
    }

    @Override
    public void onHttpSuccess(int requestId, Object data) {
        super.onHttpSuccess(requestId, data);
        if (requestId == 10001 && data instanceof BookShellBean) {
            baseBinding.activityBaseMultipleSelectionStatusView.hide();
            updateData(((BookShellBean) data).records, ((BookShellBean) data).total);
        } else if (requestId == 10004) {
            showToast("删除成功~");
            finish();
        }
    }

    @Override
    public boolean onHttpException(int requestId, int code, String msg, String data) {
        if (super.onHttpException(requestId, code, msg, data)) {
            return true;
        }
        if (requestId == 10001 && !isRefresh) {
            page--;
            adapter.loadMoreFail();
        }
        if (requestId == 10001 && isRefresh && adapter.getItemCount() <= 0) {
            baseBinding.activityBaseMultipleSelectionStatusView.showError();
        } else {
            showToast(msg);
        }
        return false;
    }
}
