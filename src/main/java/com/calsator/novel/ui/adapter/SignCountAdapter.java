/*
 * Draws the sign-in reward track as a chain of tabs whose look depends on position. The first tab
 * is the first sign-in with its score, the last is a trailing "…" placeholder, and the ones
 * between show score, day number and an optional streak tip; the connector lines are hidden at the
 * two open ends.
 */
package com.calsator.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.SignCountBean;

public class SignCountAdapter extends BaseQuickAdapter<SignCountBean, BaseViewHolder> {

    public SignCountAdapter() {
        super(R.layout.item_sign_count_tab);
    }

    @Override
    public void convert(BaseViewHolder holder, SignCountBean item) {

        int layoutPosition = holder.getLayoutPosition();
        // With seven tabs, position 0 takes the first branch, positions 1 to 5 the middle branch
        // and position 6 the last; a single tab is treated as the first because that check comes
        // first.
        int itemCount = getItemCount();

        TextView tvContinueSign = holder.getView(R.id.tvContinueSign);
        View line1 = holder.getView(R.id.line1);
        TextView tvScoreCount = holder.getView(R.id.tvTitle);
        View line2 = holder.getView(R.id.line2);
        TextView tvDay = holder.getView(R.id.tvIntro);

        if (layoutPosition == 0) {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            tvContinueSign.setVisibility(View.INVISIBLE);
            tvScoreCount.setBackgroundResource(R.drawable.shape_zhuan_xd_bg);
            if (item.hasSignRecord) {
                // A first sign-in already made shows the claimed mark above the score, for example
                // "已领" then "5" on the next line.
                tvScoreCount.setText("已领\n" + item.score + "");
            } else {
                tvScoreCount.setText(item.score + "");
            }
            tvDay.setText("首签");
        } else if (layoutPosition == itemCount - 1) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            tvContinueSign.setVisibility(View.INVISIBLE);
            tvScoreCount.setBackgroundResource(R.drawable.shape_zhuan_lh_bg);
            // The last tab shows no score or day, only the ellipsis.
            tvScoreCount.setText("…");
            tvDay.setText("");
        } else {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);

            tvScoreCount.setBackgroundResource(R.drawable.shape_zhuan_lh_bg);
            if (item.isShowTip) {
                tvContinueSign.setVisibility(View.VISIBLE);
                // The tip is shown only for beans with isShowTip set; continuousDays fills the
                // sign_continuous_ string.
                tvContinueSign.setText(String.format(mContext.getResources().getString(R.string.sign_continuous_), item.continuousDays));
            } else {
                // INVISIBLE rather than GONE keeps the tip's space, so tabs with and without a tip
                // stay aligned.
                tvContinueSign.setVisibility(View.INVISIBLE);
            }

            tvScoreCount.setText(item.score + "");
            tvDay.setText(item.day + "天");
        }
    }
}
