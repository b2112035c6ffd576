/*
 * Fills a rank row with up to three book names taken from the comma-separated bookName field, one
 * per text view in order; names past the third are not shown. A view whose position has no name in
 * the list is left unchanged on this bind.
 */
package com.calsator.novel.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookRankItemBean;

import app.util.StringUtils;

import java.util.List;

public class BookRankOldAdapter extends BaseQuickAdapter<BookRankItemBean, BaseViewHolder> {

    public BookRankOldAdapter() {
        super(2131492933);
    }

    @Override
    public void convert(BaseViewHolder myBaseViewHolder, final BookRankItemBean rankItemBean) {
        // If the split yields two names, the first two views are set and the third keeps whatever
        // text it had before.
        List<String> nameList = StringUtils.split(rankItemBean.bookName, ",");
        if (nameList != null && !nameList.isEmpty()) {
            myBaseViewHolder.setText(2131296675, nameList.get(0));
            if (nameList.size() > 1) {
                myBaseViewHolder.setText(2131296676, nameList.get(1));
            }
            if (nameList.size() > 2) {
                myBaseViewHolder.setText(2131296677, nameList.get(2));
            }
        }

        ImageView bookImgIv = myBaseViewHolder.getView(2131296695);
    }
}
