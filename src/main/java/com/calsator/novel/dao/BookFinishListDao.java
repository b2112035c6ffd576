/*
 * Caches one BookListBean per page number, channel name and book status in the BookFinishListDb
 * table. saveBean and getBean build the same query, with all three conditions required at once, so
 * a bean is read back only with the exact triple it was saved under. Saving inserts a row when the
 * triple is new. Otherwise it builds a fresh entity carrying the first matching row's id and
 * updates through the base DAO.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookFinishListDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookFinishListDb;
import com.calsator.novel.model.bean.BookListBean;

import java.util.List;

/**
 * 经典完结列表接口的DAO
 *
 */
public final class BookFinishListDao extends DbDao<BookFinishListDb> {

    public static final BookFinishListDao instance = new BookFinishListDao();

    /**
     * 保存完结列表中的一个接口数据
     *
     * @param currentPage 页数
     * @param channelName 频道名称
     * @param bookStatus  完结状态
     * @param bean        接口数据
     */
    public void saveBean(int currentPage, String channelName, String bookStatus, BookListBean bean) {
        boolean isInsert;
        List<BookFinishListDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookFinishListDb.class)
                .where(BookFinishListDbDao.Properties.CurrentPage.eq(currentPage),
                        BookFinishListDbDao.Properties.ChannelName.eq(channelName),
                        BookFinishListDbDao.Properties.BookStatus.eq(bookStatus))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }


        BookFinishListDb entity = new BookFinishListDb();
        entity.setCurrentPage(currentPage);
        entity.setChannelName(channelName);
        entity.setBookStatus(bookStatus);
        entity.setBean(bean);

        if (!isInsert) {
            // The first matching row's id is copied so the update targets that row; if duplicates
            // exist, the later ones are left untouched.
            entity.setId(entityLists.get(0).getId());
        }

        if (isInsert) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    /**
     * 获取完结列表里的一个接口数据
     *
     * @param currentPage 页数
     * @param channelName 频道名称
     * @param bookStatus  完结状态
     * @return 接口数据
     */
    public BookListBean getBean(int currentPage, String channelName, String bookStatus) {
        List<BookFinishListDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookFinishListDb.class)
                .where(BookFinishListDbDao.Properties.CurrentPage.eq(currentPage),
                        BookFinishListDbDao.Properties.ChannelName.eq(channelName),
                        BookFinishListDbDao.Properties.BookStatus.eq(bookStatus))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }

        // Null is returned both when no row matches the triple and when the matching row holds no
        // bean.
        return entityLists.get(0).getBean();
    }

}
