/*
 * Caches one BookListBean per combination of page number, channel name and category name in the
 * BookClassifyMoreDb table. saveBean queries with all three conditions combined, inserts when no
 * row matches, and otherwise updates the first matching row by giving the new entity that row's
 * id. getBean runs the same three-part query and returns the first row's bean, or null. The key
 * values must be passed identically to both methods, since a difference in any one of them selects
 * a different row.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookClassifyMoreDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookClassifyMoreDb;
import com.calsator.novel.model.bean.BookListBean;

import java.util.List;

/**
 * 小说频道分类列表第每一子类目下点击查看更多的接口数据的DAO
 *
 */
public final class BookClassifyMoreDao extends DbDao<BookClassifyMoreDb> {

    public static final BookClassifyMoreDao instance = new BookClassifyMoreDao();

    /**
     * 保存小说频道分类列表中第一个子类目下点击查看更多的接口数据
     *
     * @param currentPage 页数
     * @param channelName 频道名称
     * @param bean        接口数据
     */
    public void saveBean(int currentPage, String channelName, String categoryName, BookListBean bean) {
        boolean isInsert;
        List<BookClassifyMoreDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookClassifyMoreDb.class)
                .where(BookClassifyMoreDbDao.Properties.CurrentPage.eq(currentPage),
                        BookClassifyMoreDbDao.Properties.ChannelName.eq(channelName),
                        BookClassifyMoreDbDao.Properties.CategoryName.eq(categoryName))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }


        BookClassifyMoreDb entity = new BookClassifyMoreDb();
        // All three key fields are set on the new entity so the stored row is found again by the
        // same query; for example, page 2 with channel A and category B is a separate row from
        // page 3 with the same channel and category.
        entity.setCurrentPage(currentPage);
        entity.setChannelName(channelName);
        entity.setCategoryName(categoryName);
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
     * 获取小说频道分类列表中第一个子类目下点击查看更多的接口数据
     *
     * @param currentPage 页数
     * @param channelName 频道名称
     * @return 接口数据
     */
    public BookListBean getBean(int currentPage, String channelName, String categoryName) {
        List<BookClassifyMoreDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookClassifyMoreDb.class)
                .where(BookClassifyMoreDbDao.Properties.CurrentPage.eq(currentPage),
                        BookClassifyMoreDbDao.Properties.ChannelName.eq(channelName),
                        BookClassifyMoreDbDao.Properties.CategoryName.eq(categoryName))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }

        return entityLists.get(0).getBean();
    }
}
