/*
 * Lists top-level category titles and marks one of them as selected. The row whose layout position
 * equals selectedPosition gets the d53b3b text colour and every other row gets 4e4e4e;
 * setSelectedPosition moves the mark and redraws all rows.
 */
package com.calsator.novel.ui.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ClassifyInfoEntity;

import java.util.List;

public final class ClassifyCategoryNameAdapter extends BaseQuickAdapter<ClassifyInfoEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;

    public ClassifyCategoryNameAdapter(@LayoutRes int i, List<ClassifyInfoEntity> list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ClassifyInfoEntity classifyInfoEntity) {
        if (baseViewHolder == null || classifyInfoEntity == null) {
            return;
        }

        baseViewHolder.setText(R.id.tvOneRank, classifyInfoEntity.getTitle());
        // Both branches set the colour, so a recycled row never keeps the highlight from the
        // position it showed before.
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            Context context = mContext;
            baseViewHolder.setTextColor(R.id.tvOneRank, context.getResources().getColor(R.color.color_value_d53b3b));
            return;
        }
        Context context2 = mContext;
        baseViewHolder.setTextColor(R.id.tvOneRank, context2.getResources().getColor(R.color.color_value_4e4e4e));
    }

    public final void setSelectedPosition(int i) {
        selectedPosition = i;
        // The whole list is rebound so the old selected row loses its colour as well as the new
        // one gaining it.
        notifyDataSetChanged();
    }
}
