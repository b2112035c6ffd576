/*
 * Stores the home-page banners of each channel in the BookMallBannerDb table, one row per banner,
 * holding the banner URL, book id and channel name. replaceBanners clears the channel's rows and
 * then writes the new set in one batch insert. getBanners turns the channel's rows back into new
 * BookMallBannerBean objects. Both methods treat a null or empty channel name as nothing to do:
 * the write returns without changes and the read returns null.
 */
package com.calsator.novel.dao;

import android.text.TextUtils;

import com.calsator.novel.BookMallBannerDbDao;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookMallBannerDb;
import com.calsator.novel.model.bean.BookMallBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说首页的BANNER的DAO
 *
 */
public final class BookMallBannerDao extends DbDao<BookMallBannerDb> {

    public static final BookMallBannerDao instance = new BookMallBannerDao();

    /**
     * 更新BANNER数据
     *
     * @param channelName 频道类型
     * @param banners     BANNER数据
     */
    public void replaceBanners(String channelName, List<? extends BookMallBannerBean> banners) {
        // A null banner list returns before the delete, so the channel's stored banners stay as
        // they were.
        if (TextUtils.isEmpty(channelName) || banners == null) {
            return;
        }

        // Only this channel's banners are replaced; the other channels keep theirs.
        GlobalApplication.getDaoSession().getBookMallBannerDbDao().queryBuilder()
                .where(BookMallBannerDbDao.Properties.ChannelName.eq(channelName))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        List<BookMallBannerDb> resultLists = new ArrayList<>();

        // Banners whose book id is -1 are not stored. An empty list leaves this channel with no
        // rows.
        for (BookMallBannerBean banner : banners) {
            if (banner.getBookId() != -1) {
                BookMallBannerDb bookMallBannerDb = new BookMallBannerDb();
                bookMallBannerDb.setBannerUr(banner.getBannerUrl());
                bookMallBannerDb.setBookId(banner.getBookId());
                bookMallBannerDb.setChannelName(channelName);
                resultLists.add(bookMallBannerDb);

            }
        }

        // insertInTx writes the whole batch in one transaction; for example, banners with book ids
        // 5, -1 and 9 end up as two rows for the channel.
        GlobalApplication.getDaoSession().getBookMallBannerDbDao().insertInTx(resultLists);
    }

    /**
     * 获取不同的频道的首页的banner的广告数据
     *
     * @param channelName 频道名称
     * @return BANNER的广告数据
     */
    public List<BookMallBannerBean> getBanners(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return null;
        }

        List<BookMallBannerDb> bookMallBannerLists = GlobalApplication.getDaoSession().queryBuilder(BookMallBannerDb.class).where(BookMallBannerDbDao.Properties.ChannelName.eq(channelName)).list();

        if (bookMallBannerLists == null || bookMallBannerLists.isEmpty()) {
            // Null, not an empty list, also covers a channel whose last replacement stored no
            // rows.
            return null;
        }

        List<BookMallBannerBean> resultLists = new ArrayList<>();


        for (BookMallBannerDb bookMallBannerDb : bookMallBannerLists) {
            // Each row becomes a new bean holding only the URL and book id; the channel name stays
            // in the table.
            BookMallBannerBean bookMallBannerBean = new BookMallBannerBean();
            bookMallBannerBean.setBannerUrl(bookMallBannerDb.getBannerUr());
            bookMallBannerBean.setBookId(bookMallBannerDb.getBookId());
            resultLists.add(bookMallBannerBean);
        }

        return resultLists;
    }
}
