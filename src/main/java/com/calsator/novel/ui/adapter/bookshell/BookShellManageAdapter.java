/*
 * Binds bookshelf books in the multiple-selection list used to manage them, showing each one's
 * title, chapter name, relative update time and cover. Items that are not BookShellEntityBean get
 * only the two visibility settings below. Such rows keep whatever text and image the recycled view
 * already held.
 */
package com.calsator.novel.ui.adapter.bookshell;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseMultipleSelectionAdapter;
import com.calsator.novel.model.bean.BaseMultipleSelectionBean;
import com.calsator.novel.model.bean.BookShellEntityBean;

import app.util.TimeUtils;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.List;

public final class BookShellManageAdapter extends BaseMultipleSelectionAdapter {
    /**
     * The pattern that brrUpdatedate strings are parsed with before TimeUtils turns them into
     * display text. One instance is shared by every bind of this adapter.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BookShellManageAdapter(@LayoutRes int layoutResId, @Nullable List<BaseMultipleSelectionBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void bindItem(@NotNull BaseViewHolder helper, @NotNull BaseMultipleSelectionBean item) {
        // Every bind hides the checkbox view and shows item_loading_record_bl, whatever the item
        // is.
        helper.setVisible(R.id.item_loading_record_cb, false);
        helper.setVisible(R.id.item_loading_record_bl, true);
        BookShellEntityBean bookShellEntityBean = null;
        // A non-book item leaves bean null, so all text and image binding below is skipped.
        if (item instanceof BookShellEntityBean) {
            bookShellEntityBean = (BookShellEntityBean) item;
        }
        BookShellEntityBean bean = bookShellEntityBean;
        if (bean != null) {
            helper.setText(R.id.item_loading_record_title_tv, bean.getBname())
                    .setText(R.id.item_loading_record_content_tv, bean.getBchaptername());
            // An empty or null date leaves the desc view as it was, so a recycled row can still
            // show an earlier book's time.
            if (!TextUtils.isEmpty(bean.getBrrUpdatedate())) {
                helper.setText(R.id.item_loading_record_desc_tv, TimeUtils.formatTime(TimeUtils.parseTime(bean.getBrrUpdatedate(), dateFormat)));
            }
            String bimageurl = bean.getBimageurl();
            View view = helper.getView(R.id.item_loading_record_bookicon_iv);
            ImageLoaderFactory.getInstance().loadImage(bimageurl, (ImageView) view, null);
        }
    }
}
