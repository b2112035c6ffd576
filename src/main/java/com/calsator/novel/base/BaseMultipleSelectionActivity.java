package com.calsator.novel.base;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.R;
import com.calsator.novel.databinding.ActivityBaseMultipleSelectionBinding;
import com.calsator.novel.model.bean.BaseMultipleSelectionBean;

import java.util.ArrayList;
import java.util.List;

import app.novel.loadmore.CustomLoadMoreView;

/**
 * A paged list whose rows can be checked and deleted together: the subclass inflates its header
 * stub, sets the adapter over dataList and loads pages; this class keeps the paging state, the
 * select-all box, the delete label and sends the checked ids to handleJson.
 */
public abstract class BaseMultipleSelectionActivity extends BaseActivity
        implements View.OnClickListener, BaseMultipleSelectionAdapter.SelectionListener {
    public ActivityBaseMultipleSelectionBinding baseBinding;
    public BaseMultipleSelectionAdapter adapter;
    public List<BaseMultipleSelectionBean> dataList = new ArrayList<>();
    public CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
    public int page = 1;
    /** Rows per page, the size the controllers ask the server for. */
    public int pageSize = 10;
    /** The server's record count; -1 until a page has come. */
    public int total = -1;
    /** True while page 1 is (re)loaded: its reply replaces the list instead of extending it. */
    public boolean isRefresh = true;
    /** The last state from the adapter: 0 some checked, 1 all checked, 2 none checked. */
    private int selectionState = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_multiple_selection);
        initView();
        initListeners();
    }

    public abstract void initView();

    public void initListeners() {
        adapter.setListener(this);
        baseBinding.selectAllCheckBox.setOnClickListener(this);
        baseBinding.bottomLeftText.setOnClickListener(this);
        baseBinding.bottomRightLayout.setOnClickListener(this);
        baseBinding.activityBaseMultipleSelectionStatusView.setOnReloadListener(this::refresh);
        onSelectionChanged(adapter.getCheckedItems(), 2);
    }

    /** Starts again from page 1; the subclass then requests it. */
    public void refresh() {
        page = 1;
        isRefresh = true;
    }

    /** Deletes the checked records: type 1 when all are checked, else 0; jsonStr is the id array. */
    public abstract void handleJson(int type, String jsonStr);

    public abstract void onClickSwitch(View v);

    @Override
    public void onClick(View v) {
        if (v == baseBinding.selectAllCheckBox || v == baseBinding.bottomLeftText) {
            if (v == baseBinding.bottomLeftText) {
                baseBinding.selectAllCheckBox.toggle();
            }
            selectAll(baseBinding.selectAllCheckBox.isChecked());
        } else if (v == baseBinding.bottomRightLayout) {
            // Nothing checked: there is nothing to send.
            if (selectionState == 2) {
                return;
            }
            handleJson(selectionState == 1 ? 1 : 0, JSON.toJSONString(new ArrayList<>(adapter.getCheckedItems().keySet())));
        } else {
            onClickSwitch(v);
        }
    }

    private void selectAll(boolean checked) {
        for (BaseMultipleSelectionBean bean : dataList) {
            bean.checked = checked;
        }
        adapter.resetData(dataList, checked ? 1 : 2, dataList.size());
        adapter.dispatchSelection();
    }

    @Override
    public void onSelectionChanged(ArrayMap<Long, Boolean> selectedItems, int state) {
        selectionState = state;
        baseBinding.selectAllCheckBox.setChecked(state == 1);
        baseBinding.activityBaseMultipleSelectionDeleteTv.setText(String.format(getString(R.string.delete_), selectedItems.size()));
    }

    /** Back to the plain list: the edit bar hidden, the header's "edit" text back, nothing checked. */
    public void exitEditMode() {
        baseBinding.activityBaseMultipleSelectionCheckLl.setVisibility(View.GONE);
        if (headView != null) {
            headView.setRightText(getString(R.string.edit));
        }
        selectAll(false);
        adapter.enableEditing();
    }

    /** A page's records: page 1 replaces the list, later pages extend it. */
    public void updateData(List<? extends BaseMultipleSelectionBean> records, int total) {
        this.total = total;
        if (isRefresh) {
            dataList.clear();
        }
        if (records != null) {
            dataList.addAll(records);
        }
        adapter.resetData(dataList, 0, dataList.size());
        adapter.loadMoreComplete();
        adapter.dispatchSelection();
    }
}
