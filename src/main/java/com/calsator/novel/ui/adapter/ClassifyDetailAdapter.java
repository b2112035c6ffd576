/*
 * Binds each book in a category listing to a row showing its cover, name, an introduction cut to
 * three lines and a horizontal strip of keyword labels. The labels come from splitting the book's
 * keyWord string; each row builds its own BookMallManItemAdapter for them.
 */
package com.calsator.novel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.BookListItemBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import java.util.Arrays;
import java.util.List;

public class ClassifyDetailAdapter extends BaseQuickAdapter<BookListItemBean, BaseViewHolder> {
    /**
     * Stored from the constructor; binding uses mContext from the base adapter.
     */
    public Context context;

    public ClassifyDetailAdapter(Context context) {
        super(R.layout.item_classify_detail_);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, BookListItemBean item) {
        ImageView iviPic = holder.getView(R.id.iviPic);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvIntro = holder.getView(R.id.tvIntro);
        RecyclerView recyclerLabels = holder.getView(R.id.recyclerLabels);

        ImageLoaderFactory.getInstance().loadImage(item.coverImageUrl, iviPic, null);

        tvTitle.setText(item.bookName);
        tvIntro.setMaxLines(3);
        tvIntro.setText(item.introduction);
        // keyWord is comma separated, so "a,b" gives two labels. With an empty or null keyWord the
        // label list is left without an adapter and shows no labels.
        recyclerLabels.setAdapter(null);
        if (!TextUtils.isEmpty(item.keyWord)) {
            String[] split = item.keyWord.split(",");
            // Splitting a non-empty string can still give no parts: a keyWord of "," splits to an
            // empty array, so the length check keeps that case label-free.
            if (split != null && split.length > 0) {
                List<String> keywords = Arrays.asList(split);
                BookMallManItemAdapter mBookMallManItemAdapter = new BookMallManItemAdapter(keywords);
                recyclerLabels.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerLabels.setAdapter(mBookMallManItemAdapter);

                // Turning off nested scrolling keeps the inner label strip from taking part in
                // nested scrolling with the outer list.
                recyclerLabels.setNestedScrollingEnabled(false);
            }
        }
    }
}
