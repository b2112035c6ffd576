/*
 * Binds look-more rows with the cover image, the book name, an introduction capped at three lines
 * and a horizontal strip of keyword tags. The tag strip is cleared first and then rebuilt from the
 * comma-separated keyWord with a new BookMallManItemAdapter on each bind.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookLookMoreEntityBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import java.util.Arrays;

public class BookLookMoreAdapter extends BaseQuickAdapter<BookLookMoreEntityBean, BaseViewHolder> {


    public BookLookMoreAdapter() {
        super(2131492930);
    }

    @Override
    public void convert(BaseViewHolder helper, BookLookMoreEntityBean item) {
        ImageView bookImgIv = helper.getView(2131296695);
        TextView bookNameTv = helper.getView(2131297072);
        TextView bookIntroTv = helper.getView(2131297056);
        ImageLoaderFactory.getInstance().loadImage(item.getCoverImageUrl(), bookImgIv, null);
        bookNameTv.setText(item.getBookName());
        // Set before the text on every bind, so the three-line cap holds whatever value the layout
        // declares.
        bookIntroTv.setMaxLines(3);
        bookIntroTv.setText(item.getIntroduction());

        // The tag list is cleared first, so an empty keyWord leaves no tags from a recycled holder.
        ((RecyclerView) helper.getView(2131296668)).setAdapter(null);
        if (!TextUtils.isEmpty(item.getKeyWord())) {
            // For example, "a,b" gives two tags, while "," gives an empty array, so no adapter is
            // set and the strip stays cleared.
            String[] bookTagArr = item.getKeyWord().split(",");
            if (bookTagArr != null && bookTagArr.length > 0) {
                BookMallManItemAdapter bookMallManItemAdapter = new BookMallManItemAdapter(Arrays.asList(bookTagArr));
                RecyclerView tagRv = helper.getView(2131296668);
                // A fresh horizontal layout manager replaces any earlier one on a recycled holder.
                tagRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                tagRv.setAdapter(bookMallManItemAdapter);
                tagRv.setNestedScrollingEnabled(false);
            }
        }
    }

}
