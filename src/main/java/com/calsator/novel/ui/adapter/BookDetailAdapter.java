/*
 * Binds chapter rows, showing the chapter name. A second view is shown only for chapters whose
 * index is 11 or more and whose isVip flag is not exactly "Y"; every other chapter hides it.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookDetailItemBean;

public class BookDetailAdapter extends BaseQuickAdapter<BookDetailItemBean, BaseViewHolder> {

    public BookDetailAdapter() {
        super(2131492936);
    }

    @Override
    public void convert(BaseViewHolder myBaseViewHolder, BookDetailItemBean bookDetailItemBean) {
        myBaseViewHolder.setText(2131296425, bookDetailItemBean.chapterName);
        // For example, index 10 hides the view whatever isVip holds, while index 11 with isVip "N"
        // or null shows it, because TextUtils.equals(null, "Y") is false.
        if (bookDetailItemBean.chapterIndex < 11) {
            myBaseViewHolder.setVisible(2131296424, false);
        } else {
            if (TextUtils.equals(bookDetailItemBean.isVip, "Y")) { // 会员全本
                myBaseViewHolder.setVisible(2131296424, false);
            } else {// 普通书籍
                myBaseViewHolder.setVisible(2131296424, true);
            }
        }

    }//end convert
}
