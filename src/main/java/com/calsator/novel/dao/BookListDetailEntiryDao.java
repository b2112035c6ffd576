/*
 * Keeps a single list of BookListDetailEntiryBean items as one row of the BookListDetailEntiryDb
 * table, with no key column. Both methods query the whole table and work on whichever row comes
 * back first. saveBeanLists inserts when the table is empty and otherwise overwrites that first
 * row by reusing its id. getBeanLists copies the stored list into a new ArrayList, or returns null
 * for an empty table.
 */
package com.calsator.novel.dao;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookListDetailEntiryDb;
import com.calsator.novel.model.bean.BookListDetailEntiryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说频道列表接口的DAO
 *
 */
public final class BookListDetailEntiryDao extends DbDao<BookListDetailEntiryDb> {

    public static final BookListDetailEntiryDao instance = new BookListDetailEntiryDao();

    /**
     * 保存小说频道列表中的一个接口数据
     *
     * @param beanLists 接口数据
     */
    public void saveBeanLists(List<? extends BookListDetailEntiryBean> beanLists) {
        boolean isInsert;
        List<BookListDetailEntiryDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookListDetailEntiryDb.class).list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }

        BookListDetailEntiryDb entity = new BookListDetailEntiryDb();
        // The cast only adapts the wildcard parameter to the setter's type; with erasure no
        // element is checked.
        entity.setBeanLists((List<BookListDetailEntiryBean>) beanLists);

        if (!isInsert) {
            entity.setId(entityLists.get(0).getId());
        }

        if (isInsert) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    /**
     * 获取小说频道列表里的一个接口数据
     *
     * @return 接口数据
     */
    public List<BookListDetailEntiryBean> getBeanLists() {
        List<BookListDetailEntiryDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookListDetailEntiryDb.class).list();
        List<BookListDetailEntiryBean> resultList = new ArrayList<>();

        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }
        BookListDetailEntiryDb entity = entityLists.get(0);
        resultList.addAll(entity.getBeanLists());

        return resultList;
    }
}
