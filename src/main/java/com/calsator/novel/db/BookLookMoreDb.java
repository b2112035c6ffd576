package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookLookMoreBean;

/** Entity for table "BOOK_LOOK_MORE_DB" (greenDAO, see com.calsator.novel.BookLookMoreDbDao). */
public class BookLookMoreDb extends BaseDb {

    public Long id;
    public int currentPage;
    public String channelName;
    public String bookMallType;
    public BookLookMoreBean bean;

    public BookLookMoreDb() {
    }

    public BookLookMoreDb(Long id, int currentPage, String channelName, String bookMallType, BookLookMoreBean bean) {
        this.id = id;
        this.currentPage = currentPage;
        this.channelName = channelName;
        this.bookMallType = bookMallType;
        this.bean = bean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getBookMallType() {
        return bookMallType;
    }

    public void setBookMallType(String bookMallType) {
        this.bookMallType = bookMallType;
    }

    public BookLookMoreBean getBean() {
        return bean;
    }

    public void setBean(BookLookMoreBean bean) {
        this.bean = bean;
    }
}
