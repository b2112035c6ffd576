/*
 * Lists the chapters of a book for the reading menu, with a VIP tag on some rows and the current
 * chapter's title in a highlight colour. It also supplies the fast scroller's popup text, which is
 * the title of the chapter at the scroll position.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.ui.widget.page.TxtChapter;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public class ReadMenuAdapter extends BaseQuickAdapter<TxtChapter, BaseViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * Matched against each chapter's id; the default 0 highlights no row unless a chapter has id
     * 0.
     */
    public long currentChapterId = 0L;

    public ReadMenuAdapter() {
        super(R.layout.item_read_catalog);
    }

    @Override
    public void convert(BaseViewHolder holder, TxtChapter item) {
        holder.setText(R.id.tvCatalogTitle, item.getTitle());
        // 第一话到第十话 不显示vip tag 标识
        if (item.getChapterIndex() < 11) {
            holder.setVisible(R.id.tvTagVip, false);
        } else {
            // From chapter index 11 on, the tag is hidden when getVip equals "Y" and shown for
            // every other value, including null.
            if (TextUtils.equals(item.getVip(), "Y")) {
                holder.setVisible(R.id.tvTagVip, false);
            } else {
                holder.setVisible(R.id.tvTagVip, true);
            }
        }
        if (item.getChapterId() == currentChapterId) {
            holder.setTextColor(R.id.tvCatalogTitle, mContext.getResources().getColor(R.color.color_value_d53b3b));
        } else {
            holder.setTextColor(R.id.tvCatalogTitle, mContext.getResources().getColor(R.color.color_value_4b4b4b));
        }
    }

    public void setCurrentChapterId(long currentChapterId) {
        this.currentChapterId = currentChapterId;
        // Every row is rebound so the previously highlighted chapter returns to the normal colour.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence onChange(int position) {
        // getItem returns null for a position outside the list, in which case the popup shows an
        // empty string.
        TxtChapter chapter = getItem(position);
        if (chapter != null) {
            return chapter.getTitle();
        }
        return "";
    }
}
