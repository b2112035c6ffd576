/*
 * Binds each reading-content row by writing the holder's layout position as text, so row 0 shows
 * "0"; the ReadContentBean itself is not read.
 */
package com.calsator.novel.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ReadContentBean;

public class ReadContentAdapter extends BaseQuickAdapter<ReadContentBean, BaseViewHolder> {

    public ReadContentAdapter() {
        super(R.layout.item_read_content);
    }

    @Override
    public void convert(BaseViewHolder holder, ReadContentBean item) {
        TextView tvReadContent = holder.getView(R.id.tvReadContent);
        tvReadContent.setText("" + holder.getLayoutPosition());
    }
}
