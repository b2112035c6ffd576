/*
 * Caches BookLookMoreBean data per page number, channel name and mall type in the BookLookMoreDb
 * table. saveBean matches all three fields, inserting a new row when none fits and otherwise
 * overwriting the first match by giving the new entity that row's id. getBeans uses the same
 * three-part query but builds its list from every matching row, while saving only ever writes one
 * bean per call.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookLookMoreDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookLookMoreDb;
import com.calsator.novel.model.bean.BookLookMoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说点击查看更多的接口数据的DAO
 *
 */
public final class BookLookMoreDao extends DbDao<BookLookMoreDb> {

    public static final BookLookMoreDao instance = new BookLookMoreDao();

    /**
     * 保存点击查看更多的接口数据
     *
     * @param currentPage  页数
     * @param channelName  频道名称
     * @param bookMallType 频道类型
     * @param bean         接口数据
     */
    public void saveBean(int currentPage, String channelName, String bookMallType, BookLookMoreBean bean) {
        boolean isInsert;
        List<BookLookMoreDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookLookMoreDb.class)
                .where(BookLookMoreDbDao.Properties.CurrentPage.eq(currentPage),
                        BookLookMoreDbDao.Properties.ChannelName.eq(channelName),
                        BookLookMoreDbDao.Properties.BookMallType.eq(bookMallType))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }


        // A fresh entity is built rather than editing the found one; the key fields are set on it
        // so the row still matches the lookup after the update.
        BookLookMoreDb entity = new BookLookMoreDb();
        entity.setCurrentPage(currentPage);
        entity.setChannelName(channelName);
        entity.setBookMallType(bookMallType);
        entity.setBean(bean);

        if (!isInsert) {
            // With duplicate rows for one key, only the first returned row receives the new bean,
            // but getBeans still reads all of them.
            entity.setId(entityLists.get(0).getId());
        }

        if (isInsert) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    /**
     * 获取点击查看更多的接口数据
     *
     * @param currentPage  页数
     * @param channelName  频道名称
     * @param bookMallType 频道类型
     * @return 接口数据
     */
    public List<BookLookMoreBean> getBeans(int currentPage, String channelName, String bookMallType) {
        List<BookLookMoreDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookLookMoreDb.class)
                .where(BookLookMoreDbDao.Properties.CurrentPage.eq(currentPage),
                        BookLookMoreDbDao.Properties.ChannelName.eq(channelName),
                        BookLookMoreDbDao.Properties.BookMallType.eq(bookMallType))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            return null;
        }

        // Rows whose bean is null are skipped; for example, two matching rows, one with a null
        // bean, give a one-element list, while no matching row at all gives null.
        List<BookLookMoreBean> resultLists = new ArrayList<>();


        for (BookLookMoreDb entity : entityLists) {
            BookLookMoreBean bookBean = entity.getBean();
            if (bookBean != null) {
                resultLists.add(bookBean);
            }
        }

        return resultLists;
    }

}
