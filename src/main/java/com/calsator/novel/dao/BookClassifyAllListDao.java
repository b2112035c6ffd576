/*
 * Caches the full classification list as a single row of the BookClassifyDb table: the row whose
 * channel name is null. This lets the same table also hold the per-channel rows written by
 * BookClassifyListDao. saveBeanLists looks that row up and either inserts a new one or updates the
 * found row by reusing its id. getBeanLists reads the same row back as a fresh list, or returns
 * null when nothing has been saved yet.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookClassifyDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookClassifyDb;
import com.calsator.novel.model.bean.ClassifyManBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说频道分类 全部 的列表Dao
 *
 */
public final class BookClassifyAllListDao extends DbDao<BookClassifyDb> {

    /**
     * Single shared instance, created when the class loads.
     */
    public static final BookClassifyAllListDao instance = new BookClassifyAllListDao();

    /**
     * 保存小说全部分类的列表
     */
    public void saveBeanLists(List<? extends ClassifyManBean> beanLists) {
        boolean isInsert;
        // The full list is the row without a channel name; the channel DAO's rows in the same table
        // are left alone.
        List<BookClassifyDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookClassifyDb.class)
                .where(BookClassifyDbDao.Properties.ChannelName.isNull())
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }

        BookClassifyDb entity = new BookClassifyDb();
        // The unchecked cast only adapts the wildcard type to the setter; with erasure no element
        // is checked at runtime.
        entity.setBeanLists((List<ClassifyManBean>) beanLists);

        if (!isInsert) {
            // If several null-channel rows exist, only the first one returned is overwritten; the
            // others stay as they are.
            entity.setId(entityLists.get(0).getId());
        }

        if (isInsert) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    /**
     * 获取小说全部分类的列表
     *
     * @return 列表
     */
    public List<ClassifyManBean> getBeanLists() {
        List<BookClassifyDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookClassifyDb.class)
                .where(BookClassifyDbDao.Properties.ChannelName.isNull())
                .list();
        List<ClassifyManBean> resultList = new ArrayList<>();

        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }
        BookClassifyDb entity = entityLists.get(0);
        resultList.addAll(entity.getBeanLists());

        return resultList;
    }
}
