/*
 * Binds each similar-book record into one row. It shows the title, the pen name, the introduction
 * and a status label looked up from the status code, plus a popularity line formatted from a
 * string resource. The cover image is loaded through the shared image loader, and tapping the
 * cover opens the book by its id unless the click-enable check on the tapped view fails.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.enumtype.BookStatusEnum;
import com.calsator.novel.model.bean.BookAlikeBean;
import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.util.ActivityNavigator;

public class BookAlikeAdapter extends BaseQuickAdapter<BookAlikeBean, BaseViewHolder> {

    public BookAlikeAdapter() {
        // The layout resource passed to the base adapter is inflated for every row, and convert
        // fills it.
        super(2131492924);
    }

    @Override
    public void convert(BaseViewHolder myBaseViewHolder, final BookAlikeBean bookAlikeBean) {

        myBaseViewHolder.setText(2131297072, bookAlikeBean.bookName)
                .setText(2131297049, bookAlikeBean.authorPenname)
                .setText(2131297056, bookAlikeBean.introduction)
                .setText(2131297058, BookStatusEnum.Companion.getLabelByCode(bookAlikeBean.bookStatus));

        // When pop is empty the view is cleared, so it shows no text from an earlier bind of this
        // holder.
        if (!TextUtils.isEmpty(bookAlikeBean.pop)) {
            // pop is passed as the only argument to the format string read from resources.
            myBaseViewHolder.setText(2131297062,
                    String.format(mContext.getResources().getString(2131624155), bookAlikeBean.pop));
        } else {
            myBaseViewHolder.setText(2131297062, "");
        }

        ImageView bookImgIv = myBaseViewHolder.getView(2131296695);
        ImageLoaderFactory.getInstance().loadImage(bookAlikeBean.coverImageUrl, bookImgIv, null);
        // The listener is set again on every bind and replaces the one from the holder's earlier
        // item, so a recycled row opens the book it now shows.
        bookImgIv.setOnClickListener(v -> {
            // When getClickEnable returns false for the tapped view, the tap is dropped and
            // nothing is opened.
            if (!KtExtendUtilsKt.getClickEnable(v)) {
                return;
            }
            ActivityNavigator.openBook(mContext, bookAlikeBean.bookId);
        });

    }//end convert
}
