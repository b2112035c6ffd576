/*
 * Shows a list of plain strings, one per row, which the other adapters here use for keyword tags;
 * the list given to the constructor becomes the adapter's data.
 */
package com.calsator.novel.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookMallManItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BookMallManItemAdapter(List<String> data) {
        super(2131492931, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tagTv = helper.getView(2131297072);
        tagTv.setText(item);
    }

}
