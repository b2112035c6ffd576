/*
 * Binds each day cell of a sign-in calendar grid: the day text plus at most one of two markers, a
 * make-up sign label or a signed icon. Taps on the whole cell go to the adapter's child-click
 * listener, keyed by item_sign_calendar_ll.
 */
package com.calsator.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.SignCalendarGridBean;

public class SignDateAdapter extends BaseQuickAdapter<SignCalendarGridBean, BaseViewHolder> {

    public SignDateAdapter() {
        super(R.layout.item_sign_calendar_grid);
    }

    @Override
    public void convert(BaseViewHolder helper, SignCalendarGridBean item) {
        TextView tvCalendarDate = helper.getView(R.id.tv_calendar_date);
        TextView tvSupplement = helper.getView(R.id.tv_supplement);
        AppCompatImageView ivSupplemented = helper.getView(R.id.iv_supplemented);
        helper.addOnClickListener(R.id.item_sign_calendar_ll);
        tvCalendarDate.setText(item.getDay());
        // isCanSupply wins over isSign, so a day that is both signed and open to a make-up sign
        // shows only the label, never the icon.
        if (item.isCanSupply()) {
            //显示补签
            tvSupplement.setVisibility(View.VISIBLE);
            ivSupplemented.setVisibility(View.GONE);
        } else {
            tvSupplement.setVisibility(View.GONE);
            // With neither flag set, both markers are hidden and the cell shows just the day.
            if (item.isSign()) {
                //显示打卡
                ivSupplemented.setVisibility(View.VISIBLE);
            } else {
                ivSupplemented.setVisibility(View.GONE);
            }
        }
    }
}
