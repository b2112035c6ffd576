/*
 * Binds book rows with the title, introduction, pen name and a category label, and registers a
 * child view with the base adapter's item-child click callback. The category label is found by
 * parsing categoryName as an integer and looking that number up in a list loaded from an array
 * resource.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.calsator.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.model.bean.BookListItemBean;
import com.calsator.novel.utils.ConstListItem;

import app.util.ConstLists;
import com.calsator.imgloaderlib.ImageLoaderFactory;

import java.util.List;

public class BookFinishAllAdapter extends BaseQuickAdapter<BookListItemBean, BaseViewHolder> {
    /**
     * 分类名称
     */
    public List<ConstListItem> categoryNames = ConstLists.loadConstList(GlobalApplication.appContext, 2130903042);

    public BookFinishAllAdapter() {
        super(2131492925);
    }

    @Override
    public void convert(BaseViewHolder myBaseViewHolder, final BookListItemBean bookListItemBean) {

        myBaseViewHolder.setText(R.id.title, bookListItemBean.bookName)
                .setText(2131297055, bookListItemBean.introduction)
                .setText(2131297060, bookListItemBean.authorPenname)
                .setText(2131297058, TextUtils.isEmpty(bookListItemBean.categoryName) ? "" :
                        ConstLists.getValue(categoryNames, Integer.parseInt(bookListItemBean.categoryName)))
                .addOnClickListener(2131296616);

        ImageView bookImgIv = myBaseViewHolder.getView(2131296695);
        ImageLoaderFactory.getInstance().loadImage(bookListItemBean.coverImageUrl, bookImgIv, null);

    }//end convert
}
