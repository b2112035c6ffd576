package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;

/** Entity for table "BOOK_MALL_BANNER_DB" (greenDAO, see com.calsator.novel.BookMallBannerDbDao). */
public class BookMallBannerDb extends BaseDb {

    public Long id;
    public String bannerUr;
    public long bookId;
    public String channelName;

    public BookMallBannerDb() {
    }

    public BookMallBannerDb(Long id, String bannerUr, long bookId, String channelName) {
        this.id = id;
        this.bannerUr = bannerUr;
        this.bookId = bookId;
        this.channelName = channelName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBannerUr() {
        return bannerUr;
    }

    public void setBannerUr(String bannerUr) {
        this.bannerUr = bannerUr;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
