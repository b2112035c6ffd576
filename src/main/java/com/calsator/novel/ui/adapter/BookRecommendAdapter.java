/*
 * Binds recommended-book cards with the name and the cover image, and opens the book by its id
 * when the cover is tapped. The listener is set again on each bind, so a recycled card opens the
 * book it now shows. Taps that fail the click-enable check on the view are ignored.
 */
package com.calsator.novel.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookRecommendBean;
import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.util.ActivityNavigator;

public class BookRecommendAdapter extends BaseQuickAdapter<BookRecommendBean, BaseViewHolder> {


    public BookRecommendAdapter() {
        super(2131492934);
    }

    @Override
    public void convert(BaseViewHolder myBaseViewHolder, final BookRecommendBean recommendBean) {
        myBaseViewHolder.setText(2131297072, recommendBean.bname);

        ImageView bookImgIv = myBaseViewHolder.getView(2131296695);
        ImageLoaderFactory.getInstance().loadImage(recommendBean.bimageurl, bookImgIv, null);

        bookImgIv.setOnClickListener(v -> {

            if (!KtExtendUtilsKt.getClickEnable(v)) {
                return;
            }
            ActivityNavigator.openBook(mContext, recommendBean.bid);
        });
    }//end convert
}
