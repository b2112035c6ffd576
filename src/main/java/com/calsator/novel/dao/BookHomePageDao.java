/*
 * Caches one BookBean per book id in the BookHomePageDb table. saveBean inserts a row for a new
 * book id or overwrites the first row with that id by reusing its primary key. getBeans collects
 * the non-null beans of every row with the id. markShelf edits the isShelf value of the bean
 * stored in the first matching row and writes the row back, so it only has an effect after
 * saveBean has stored that book.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookHomePageDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookHomePageDb;
import com.calsator.novel.model.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说首页的的每一个版块的列表接口返回的BookBean的Dao
 *
 */
public final class BookHomePageDao extends DbDao<BookHomePageDb> {

    public static final BookHomePageDao instance = new BookHomePageDao();

    /**
     * 保存首页的每一个版块的列表里的BookBean
     *
     * @param bookId   书籍ID
     */
    public void saveBean(long bookId, BookBean bean) {
        boolean isInsert;
        List<BookHomePageDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookHomePageDb.class)
                .where(BookHomePageDbDao.Properties.BookId.eq(bookId))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }

        BookHomePageDb entity = new BookHomePageDb();
        entity.setBookId(bookId);
        entity.setBean(bean);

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
     * 获取首页的每一个版块的列表里的BookBean列表
     */
    public List<BookBean> getBeans(long bookId) {
        List<BookHomePageDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookHomePageDb.class)
                .where(BookHomePageDbDao.Properties.BookId.eq(bookId))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }

        // Every matching row contributes its bean and null beans are skipped, so the list can come
        // back empty even though rows were found; null is kept for the no-row case.
        List<BookBean> resultLists = new ArrayList<>();


        for (BookHomePageDb entity : entityLists) {
            BookBean bookBean = entity.getBean();
            if (bookBean != null) {
                resultLists.add(bookBean);
            }
        }

        return resultLists;
    }

    public void markShelf(long bookId, String isShelf) {
        List<BookHomePageDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookHomePageDb.class)
                .where(BookHomePageDbDao.Properties.BookId.eq(bookId))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            return;
        }
        // Only the first matching row is changed: the new isShelf value goes into its stored bean,
        // which then passes through the base update.
        BookHomePageDb entity = entityLists.get(0);
        entity.getBean().isShelf = isShelf;
        super.update(entity);
    }
}
