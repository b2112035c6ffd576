/*
 * Shows each list item as text in tv_content and reports taps on that view as child clicks.
 */
package com.calsator.novel.ui.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;

import java.util.List;

public class SingleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SingleItemAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // The cast requires every item to be a String at runtime, whatever T is declared as; any
        // other type throws ClassCastException when the row is bound.
        helper.setText(R.id.tv_content, (String) item)
                .addOnClickListener(R.id.tv_content);
    }
}
