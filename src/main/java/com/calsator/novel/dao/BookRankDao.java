/*
 * Caches one ranking-list page for each pair of page number and type in a local table, going
 * through the shared database session from GlobalApplication. saveBookRank upserts by looking up a
 * row for the pair, then either inserting a fresh entity or overwriting that row through the
 * update helper of DbDao. getBookRank reads the same pair back and returns null when nothing is
 * cached yet.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookRankListDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookRankListDb;
import com.calsator.novel.model.bean.BookRankBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 功能描述：排行榜
 */

public final class BookRankDao extends DbDao {
    /**
     * Shared single instance that callers use instead of constructing their own.
     */
    public static final BookRankDao INSTANCE = new BookRankDao();

    public final void saveBookRank(int currentPage, String type, BookRankBean bean) {
        // The Kotlin null check throws at once on a null bean, before any query runs.
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        List<BookRankListDb> entityLists = GlobalApplication.getDaoSession()
                .queryBuilder(BookRankListDb.class)
                .where(
                        BookRankListDbDao.Properties.CurrentPage.eq(currentPage),
                        BookRankListDbDao.Properties.Type.eq(type)
                )
                .list();

        boolean isNewItem = (entityLists == null || entityLists.isEmpty());
        BookRankListDb entity = new BookRankListDb();
        entity.setCurrentPage(currentPage);
        entity.setType(type);
        entity.setBean(bean);
        // The new entity takes the id of the first matching row, so update overwrites that row
        // instead of adding a duplicate; if several rows match, only the first is replaced.
        if (!isNewItem) {
            entity.setId(entityLists.get(0).getId());
        }
        if (isNewItem) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    public final BookRankBean getBookRank(int currentPage, String type) {
        List<BookRankListDb> list = GlobalApplication.getDaoSession().queryBuilder(BookRankListDb.class)
                .where(
                        BookRankListDbDao.Properties.CurrentPage.eq(currentPage),
                        BookRankListDbDao.Properties.Type.eq(type)
                )
                .list();
        // A cache miss is reported as null, not as an empty bean.
        if (list == null || list.isEmpty()) {
            return null;
        }
        BookRankBean bean = list.get(0).getBean();
        Intrinsics.checkExpressionValueIsNotNull(bean, "list[0].bean");
        return bean;
    }
}
