/*
 * Click handler for the bookshelf's add-books button: it opens the main screen on tab index 1,
 * using the context of the adapter it was built with.
 */
package com.calsator.novel.ui.adapter.bookshell;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.model.bean.BookShelfInfoEntity;

import app.util.ActivityNavigator;

public final class BookShelfClickListener implements View.OnClickListener {
   final BookShelfAdapter adapter;


    @Override
    public final void onClick(View view) {
        ActivityNavigator.openMainTab(BookShelfAdapter.contextOf(adapter), 1);
    }

    public BookShelfClickListener(BaseViewHolder holder,BookShelfAdapter adapter, BookShelfInfoEntity entity, BaseViewHolder helper) {
        // Only the adapter is kept; the holder, entity and helper arguments are not stored.
        this.adapter = adapter;

    }
}
