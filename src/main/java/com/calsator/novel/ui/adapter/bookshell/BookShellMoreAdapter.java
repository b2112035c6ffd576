/*
 * Binds the entries of a "more" menu list, each with a title and an icon, and sends taps on a
 * row's container to the adapter's child-click listener.
 */
package com.calsator.novel.ui.adapter.bookshell;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.BookShellMoreBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class BookShellMoreAdapter extends BaseQuickAdapter<BookShellMoreBean, BaseViewHolder> {
    public BookShellMoreAdapter(@LayoutRes int layoutResId, @Nullable List<BookShellMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BookShellMoreBean item) {
        // getIconRes must return a drawable resource id. The click is registered on
        // item_book_shll_more_ll, which is the id that child-click handlers receive for these
        // taps.
        helper.setText(R.id.item_book_shell_more_content_tv, item.getTitle())
                .setImageResource(R.id.item_book_shell_more_icon_iv, item.getIconRes())
                .addOnClickListener(R.id.item_book_shll_more_ll);
    }
}
