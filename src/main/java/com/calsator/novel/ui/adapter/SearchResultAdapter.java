/*
 * Binds each book found by a search to a result row showing its name, introduction, author pen
 * name and cover image loaded from the cover URL.
 */
package com.calsator.novel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.BookListItemBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

public class SearchResultAdapter extends BaseQuickAdapter<BookListItemBean, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.item_general_search_result);
    }

    @Override
    public void convert(BaseViewHolder holder, BookListItemBean item) {

        ImageView iviPic = holder.getView(R.id.iviPic);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvIntro = holder.getView(R.id.tvIntro);
        TextView tvAuthor = holder.getView(R.id.tvAuthor);
        TextView tvType = holder.getView(R.id.tvNum);

        tvTitle.setText(item.bookName);
        tvIntro.setText(item.introduction);
        tvAuthor.setText(item.authorPenname);

        ImageLoaderFactory.getInstance().loadImage(item.coverImageUrl, iviPic, null);

    }
}
