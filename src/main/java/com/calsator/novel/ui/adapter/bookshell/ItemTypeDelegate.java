/*
 * Gives each bookshelf row a view type taken straight from the item's getCurrType, which
 * BookShelfAdapter maps to a layout.
 */
package com.calsator.novel.ui.adapter.bookshell;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calsator.novel.model.bean.BookShelfInfoEntity;

import org.jetbrains.annotations.NotNull;

public final class ItemTypeDelegate extends MultiTypeDelegate<BookShelfInfoEntity> {
    @Override
    public int getItemType(@NotNull BookShelfInfoEntity entity) {
        return entity.getCurrType();
    }
}
