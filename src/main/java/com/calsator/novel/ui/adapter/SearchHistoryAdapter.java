/*
 * Lists past search terms, one text row per SearchHistoryBean, and can empty the list on demand.
 */
package com.calsator.novel.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.SearchHistoryBean;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_history_search_result);
    }

    /**
     * 清空历史
     */
    public void clearHistory() {
        // Only the adapter's in-memory list is emptied; nothing else is told about the cleared
        // history.
        if (null != mData) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, SearchHistoryBean item) {

        TextView tvSaContent = holder.getView(R.id.tvTitle);
        tvSaContent.setText(item.saContent);

    }
}
