/*
 * Binds book cards for whichever layout the caller passes, setting the name, the cover image and a
 * click handler that opens the book. The introduction and the keyword tag strip are filled only
 * when the chosen layout contains those views. This lets one class serve both the grid card layout
 * and the list card layout that BookMallAdapter passes in.
 */
package com.calsator.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookMallEntityBean;
import com.calsator.novel.ui.widget.EllipsizingTextView;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.util.ActivityNavigator;
import com.calsator.imgloaderlib.ImageLoaderFactory;

import java.util.Arrays;

@Deprecated
public class BookMallSubAdapter extends BaseQuickAdapter<BookMallEntityBean, BaseViewHolder> {


    public BookMallSubAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BookMallEntityBean item) {
        helper.setText(2131297072, item.getBookName());
        ImageView bookImgIv = helper.getView(2131296695);
        ImageLoaderFactory.getInstance().loadImage(item.getCoverImageUrl(), bookImgIv, null);
        // The tap target is a separate view from the cover image; a tap that fails getClickEnable
        // opens nothing.
        helper.getView(2131296422).setOnClickListener(v -> {
            if (!KtExtendUtilsKt.getClickEnable(v)) {
                return;
            }
            ActivityNavigator.openBook(mContext, item.getBookId());
        });
        EllipsizingTextView bookIntroTv = helper.getView(2131297056);
        // helper.getView returns null when the layout has no view with that id, as in the grid
        // card layout.
        if (bookIntroTv != null) {
            bookIntroTv.setMaxLines(3);
            bookIntroTv.setText(item.getIntroduction());
        }
        RecyclerView tagRv = helper.getView(2131296668);
        if (tagRv != null) {
            // Cleared first so that a row with no keywords shows no tags left from a recycled
            // holder.
            tagRv.setAdapter(null);
        }
        if (tagRv != null && !TextUtils.isEmpty(item.getKeyWord())) {
            // For example, "a,b" gives two tags, while "," gives an empty array and so leaves the
            // strip cleared.
            String[] bookTagArr = item.getKeyWord().split(",");
            if (bookTagArr != null && bookTagArr.length > 0) {
                BookMallManItemAdapter bookMallManItemAdapter = new BookMallManItemAdapter(Arrays.asList(bookTagArr));
                tagRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                tagRv.setAdapter(bookMallManItemAdapter);
                tagRv.setNestedScrollingEnabled(false);
            }
        }

    }

}
