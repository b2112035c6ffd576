/*
 * Caches one classification list per channel name in the BookClassifyDb table, the same table
 * BookClassifyAllListDao uses for its null-channel row. saveBeanLists finds the channel's row,
 * then inserts a new entity or, when a row is found, updates it by copying its id into a freshly
 * built entity. getBeanLists returns a copy of the stored list for the channel, or null when the
 * channel has no row.
 */
package com.calsator.novel.dao;

import com.calsator.novel.BookClassifyDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookClassifyDb;
import com.calsator.novel.model.bean.ClassifyManBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说频道分类 男生/女生/绘本 的列表Dao
 *
 */
public final class BookClassifyListDao extends DbDao<BookClassifyDb> {

    public static final BookClassifyListDao instance = new BookClassifyListDao();

    /**
     * 保存小说频道分类的列表
     */
    public void saveBeanLists(String channelName, List<? extends ClassifyManBean> beanLists) {
        boolean isInsert;
        List<BookClassifyDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookClassifyDb.class)
                .where(BookClassifyDbDao.Properties.ChannelName.eq(channelName))
                .list();

        if (entityLists == null || entityLists.isEmpty()) {
            isInsert = true;
        } else {
            isInsert = false;
        }

        BookClassifyDb entity = new BookClassifyDb();
        // The channel name is set so the row keeps matching this lookup, and a non-null name keeps
        // it out of the full-list queries, which filter on a null channel.
        entity.setChannelName(channelName);
        entity.setBeanLists((List<ClassifyManBean>) beanLists);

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
     * 获取小说频道分类的列表
     *
     * @return 列表
     */
    public List<ClassifyManBean> getBeanLists(String channelName) {
        List<BookClassifyDb> entityLists = GlobalApplication.getDaoSession().queryBuilder(BookClassifyDb.class)
                .where(BookClassifyDbDao.Properties.ChannelName.eq(channelName))
                .list();
        List<ClassifyManBean> resultList = new ArrayList<>();

        if (entityLists == null || entityLists.isEmpty()) {
            // Null, not an empty list, signals that nothing is cached for this channel.
            return null;
        }
        BookClassifyDb entity = entityLists.get(0);
        resultList.addAll(entity.getBeanLists());

        return resultList;
    }
}
