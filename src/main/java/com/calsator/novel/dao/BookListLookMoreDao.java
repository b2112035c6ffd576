/*
 * Caches one BookListDetailBean per page number and category name in the BookListLookMoreDb table.
 * Both methods filter on the same two conditions together. saveBean inserts when the pair is new
 * and otherwise updates the first matching row under its existing id; getBean returns that row's
 * bean, or null. No channel name is part of this key, so two saves with the same category and page
 * overwrite each other wherever they come from.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookListLookMoreDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookListLookMoreDb;
import com.calsator.novel.model.bean.BookListDetailBean;

import java.util.List;

/**
 * 榜单列表下--点击查看更多的接口数据的DAO
 *
 */
public final class BookListLookMoreDao extends DbDao<BookListLookMoreDb> {

    public static final BookListLookMoreDao instance = new BookListLookMoreDao();

    /**
     * 保存榜单列中点击查看更多的接口数据
     *
     * @param currentPage  页数
     * @param categoryName 分类名称
     * @param bean         接口数据
     */
    public void saveBean(int currentPage, String categoryName, BookListDetailBean bean) {
        boolean isInsert;
        List<BookListLookMoreDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookListLookMoreDb.class)
                .where(BookListLookMoreDbDao.Properties.CurrentPage.eq(currentPage),
                        BookListLookMoreDbDao.Properties.CategoryName.eq(categoryName))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }


        BookListLookMoreDb entity = new BookListLookMoreDb();
        entity.setCurrentPage(currentPage);
        entity.setCategoryName(categoryName);
        entity.setBean(bean);

        if (!isInsert) {
            // Reusing the found id points the update at the existing row for this page and
            // category rather than at a new one.
            entity.setId(entityLists.get(0).getId());
        }

        if (isInsert) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    /**
     * 获取榜单列表中第一个子类目下点击查看更多的接口数据
     *
     * @param currentPage  页数
     * @param categoryName 分类名称
     * @return 接口数据
     */
    public BookListDetailBean getBean(int currentPage, String categoryName) {
        List<BookListLookMoreDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookListLookMoreDb.class)
                .where(BookListLookMoreDbDao.Properties.CurrentPage.eq(currentPage),
                        BookListLookMoreDbDao.Properties.CategoryName.eq(categoryName))
                .list();

        // Null means nothing has been cached for this category and page number yet; a row holding
        // a null bean also yields null.
        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }

        return entityLists.get(0).getBean();
    }

}
