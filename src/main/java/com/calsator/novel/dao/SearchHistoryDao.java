/*
 * Keeps the whole search history as one list held in a single database row. saveHistory replaces
 * that list, reusing the id of the first existing row for an update or inserting when the table is
 * empty. getHistory copies the first row's list into a new ArrayList, and clearHistory empties the
 * table through deleteAll of DbDao.
 */
package com.calsator.novel.dao;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.SearchHistoryDb;
import com.calsator.novel.model.bean.SearchHistoryBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：搜索记录
 */

public final class SearchHistoryDao extends DbDao {
    public static final SearchHistoryDao INSTANCE = new SearchHistoryDao();

    public final void saveHistory(List<? extends SearchHistoryBean> beanLists) {
        Intrinsics.checkParameterIsNotNull(beanLists, "beanLists");
        List<SearchHistoryDb> entityLists = GlobalApplication.getDaoSession()
                .queryBuilder(SearchHistoryDb.class)
                .list();

        boolean isNewItem = (entityLists == null || entityLists.isEmpty());
        SearchHistoryDb entity = new SearchHistoryDb();
        entity.setBeanLists((List) beanLists);
        // Only the first row's id is reused, so repeated saves keep overwriting one row rather
        // than adding rows.
        if (!isNewItem) {
            entity.setId(entityLists.get(0).getId());
        }
        if (isNewItem) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    public final List<SearchHistoryBean> getHistory() {
        List<SearchHistoryDb> list = GlobalApplication.getDaoSession().queryBuilder(SearchHistoryDb.class)
                .list();
        List<SearchHistoryBean> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            // An empty table yields null instead of an empty list.
            return null;
        }
        List<SearchHistoryBean> beanLists = list.get(0).getBeanLists();
        Intrinsics.checkExpressionValueIsNotNull(beanLists, "list[0].beanLists");
        // The result is a new ArrayList, so adding to or removing from it leaves the entity's own
        // list object unchanged.
        result.addAll(beanLists);
        return result;
    }

    public final void clearHistory() {
        super.deleteAll(SearchHistoryDb.class);
    }
}
