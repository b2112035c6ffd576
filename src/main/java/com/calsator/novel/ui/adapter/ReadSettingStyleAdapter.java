/*
 * Shows a row of selectable style buttons for the reading settings, each labelled with the bean's
 * content. A checked bean gets the accent text colour on a red background and any other gets
 * 999999 text on a gray background; taps on the label reach the adapter's child-click listener.
 */
package com.calsator.novel.ui.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ReadSettingStyleBean;

import java.util.List;

public final class ReadSettingStyleAdapter extends BaseQuickAdapter<ReadSettingStyleBean, BaseViewHolder> {
    public ReadSettingStyleAdapter(@LayoutRes int i, @Nullable List<ReadSettingStyleBean> list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ReadSettingStyleBean readSettingStyleBean) {
        // Registering tvContent as a child click view is what routes its taps to the
        // item-child-click listener rather than the row click listener.
        baseViewHolder.setText(R.id.tvContent, readSettingStyleBean.getContent()).addOnClickListener(R.id.tvContent);
        if (readSettingStyleBean.getChecked()) {
            Context context = mContext;
            baseViewHolder.setTextColor(R.id.tvContent, context.getResources().getColor(R.color.colorAccent));
            baseViewHolder.setBackgroundRes(R.id.tvContent, R.drawable.shape_btn_style_red_bg);
            // The early return keeps the checked styling from being overwritten by the unchecked
            // styling below.
            return;
        }
        Context context2 = mContext;
        baseViewHolder.setTextColor(R.id.tvContent, context2.getResources().getColor(R.color.color_value_999999));
        baseViewHolder.setBackgroundRes(R.id.tvContent, R.drawable.shape_btn_style_gray_bg);
    }
}
