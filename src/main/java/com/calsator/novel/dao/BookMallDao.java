/*
 * Caches the home-page list data of each channel as one BookMallManBean per channel name in the
 * BookMallDb table. saveBean skips a null or empty channel name or a null bean. Otherwise it
 * inserts a row for a new channel, or overwrites the first row of a known one by reusing its id.
 * getBeans returns the non-null beans of every row for the channel, and null when the name is
 * empty or no row exists.
 */
package com.calsator.novel.dao;

import android.text.TextUtils;

import com.calsator.novel.BookMallDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookMallDb;
import com.calsator.novel.model.bean.BookMallManBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同的频道（推荐、男生、女生、绘本）的小说首页的列表数据
 *
 */
public final class BookMallDao extends DbDao<BookMallDb> {

    public static final BookMallDao instance = new BookMallDao();

    /**
     * 保存不同的频道的首页的列表数据
     *
     * @param channelName 频道名称
     * @param bean        接口数据
     */
    public void saveBean(String channelName, BookMallManBean bean) {
        if (TextUtils.isEmpty(channelName) || bean == null) {
            return;
        }

        boolean isInsert;
        List<BookMallDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookMallDb.class)
                .where(BookMallDbDao.Properties.ChannelName.eq(channelName))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }

        BookMallDb entity = new BookMallDb();
        entity.setChannelName(channelName);
        entity.setBean(bean);

        if (!isInsert) {
            // Copying the found id points the update at the channel's existing row; any later
            // duplicate rows for the channel are not touched.
            entity.setId(entityLists.get(0).getId());
        }

        if (isInsert) {
            super.insert(entity);
        } else {
            super.update(entity);
        }
    }

    /**
     * 获取不同的频道的首页的列表数据
     *
     * @param channelName 频道名称
     * @return 接口数据
     */
    public List<BookMallManBean> getBeans(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return null;
        }

        List<BookMallDb> beanEntityLists = GlobalApplication.getDaoSession().queryBuilder(BookMallDb.class).where(BookMallDbDao.Properties.ChannelName.eq(channelName)).list();

        if (beanEntityLists == null || beanEntityLists.isEmpty()) {
            return null;
        }

        // Since saveBean adds a row only when the channel has none, rows written through it give
        // at most one element here.
        List<BookMallManBean> resultLists = new ArrayList<>();


        for (BookMallDb entity : beanEntityLists) {
            BookMallManBean bookMallManBean = entity.getBean();
            if (bookMallManBean != null) {
                resultLists.add(bookMallManBean);
            }
        }

        return resultLists;
    }
}
