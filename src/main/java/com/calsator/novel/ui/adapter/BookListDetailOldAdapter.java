/*
 * Binds a book row from a list-detail record by loading the cover image and setting the book name,
 * introduction and author text. Every bind sets all three text views again, so a recycled row
 * shows no text from its earlier item.
 */
package com.calsator.novel.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookListDetailEntiryBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

public class BookListDetailOldAdapter extends BaseQuickAdapter<BookListDetailEntiryBean, BaseViewHolder> {


    public BookListDetailOldAdapter() {
        super(2131492928);
    }

    @Override
    public void convert(BaseViewHolder helper, BookListDetailEntiryBean item) {
        ImageView bookImgIv = helper.getView(2131296695);
        ImageLoaderFactory.getInstance().loadImage(item.getImageUrl(), bookImgIv, null);
        //书名
        helper.setText(2131297072, item.getBookName())
                //作品简介
                .setText(2131297056, item.getIntroduction())
                //作者
                .setText(2131297069, item.getAuthor());
    }
}
