/*
 * Binds book-list rows with the name, introduction, a category label from the category code, the
 * cover image and a horizontal strip of keyword tags. Two child views are registered so that taps
 * on them reach the adapter's item-child click listener. The tags come from splitting keyWord on
 * commas and handing the pieces to a new BookMallManItemAdapter on each bind, so the nested list
 * always matches the current item.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.enumtype.CategoryNameEnum;
import com.calsator.novel.model.bean.BookListDetailEntiryBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import java.util.Arrays;

public class BookListAdapter extends BaseQuickAdapter<BookListDetailEntiryBean, BaseViewHolder> {
    public BookListAdapter() {
        super(2131492926);
    }

    @Override
    public void convert(BaseViewHolder myBaseViewHolder, final BookListDetailEntiryBean bookListDetailEntiryBean) {
        myBaseViewHolder.setText(2131297072, bookListDetailEntiryBean.getBookName())
                .setText(2131297056, bookListDetailEntiryBean.getIntroduction())
                .setText(2131296418, CategoryNameEnum.Companion.getLabelByCode(bookListDetailEntiryBean.getCategoryName()))
                .addOnClickListener(2131296421)
                .addOnClickListener(2131296420);

        ImageView bookImgIv = myBaseViewHolder.getView(2131296695);
        ImageLoaderFactory.getInstance().loadImage(bookListDetailEntiryBean.getImageUrl(), bookImgIv, null);

        // The tag list is cleared first, so a recycled holder does not keep its previous tags
        // when keyWord is empty.
        ((RecyclerView) myBaseViewHolder.getView(2131296668)).setAdapter(null);
        if (!TextUtils.isEmpty(bookListDetailEntiryBean.getKeyWord())) {
            // String.split drops trailing empty strings, so "a,b," gives the tags "a" and "b", but
            // ",a" keeps a leading empty tag.
            String[] bookTagArr = bookListDetailEntiryBean.getKeyWord().split(",");
            // A keyWord made only of commas, such as ",", splits to an empty array, so no tag
            // adapter is attached and the strip stays cleared.
            if (bookTagArr != null && bookTagArr.length > 0) {
                BookMallManItemAdapter bookMallManItemAdapter = new BookMallManItemAdapter(Arrays.asList(bookTagArr));
                RecyclerView tagRv = myBaseViewHolder.getView(2131296668);
                // A new horizontal layout manager is set on every bind, replacing the one from the
                // holder's previous item.
                tagRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                tagRv.setAdapter(bookMallManItemAdapter);
                // Nested scrolling is turned off so the tag strip does not take part in the parent
                // list's nested scrolling.
                tagRv.setNestedScrollingEnabled(false);
            }
        }

    }//end convert
}
