/*
 * Shows the ranked list of hot search terms with each row's rank number and the term. The top
 * three ranks get their own badge backgrounds, and taps on the row layout are delivered as child
 * clicks.
 */
package com.calsator.novel.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;

public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHotAdapter() {
        super(R.layout.item_hot_search_result);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

        TextView tvRank = holder.getView(R.id.tvNum);
        int position = holder.getAdapterPosition();
        // The rank is the adapter position plus one, so the first row shows "1".
        tvRank.setText((position + 1) + "");

        // 设置前三名 背景
        setRankBackground(tvRank, position + 1);

        holder.setText(R.id.tvTitle, item);

        holder.addOnClickListener(R.id.layoutHotItem);

    }

    /**
     * Ranks 1, 2 and 3 each get a dedicated badge; any other rank, including 0 when the holder has
     * no adapter position (-1), gets the shared default background.
     */
    public final void setRankBackground(TextView tvRank, int rank) {
        int drawableId = 0;
        switch (rank) {
            case 1:
                drawableId = R.drawable.shape_rank_n1_bg;
                break;
            case 2:
                drawableId = R.drawable.shape_rank_n2_bg;
                break;
            case 3:
                drawableId = R.drawable.shape_rank_n3_bg;
                break;
            default:
                drawableId = R.drawable.shape_rank_other_bg;
                break;
        }

        tvRank.setBackgroundResource(drawableId);
    }
}
