package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookListBean;

/** Entity for table "BOOK_FINISH_LIST_DB" (greenDAO, see com.calsator.novel.BookFinishListDbDao). */
public class BookFinishListDb extends BaseDb {

    public Long id;
    public int currentPage;
    public String channelName;
    public String bookStatus;
    public BookListBean bean;

    public BookFinishListDb() {
    }

    public BookFinishListDb(Long id, int currentPage, String channelName, String bookStatus, BookListBean bean) {
        this.id = id;
        this.currentPage = currentPage;
        this.channelName = channelName;
        this.bookStatus = bookStatus;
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

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public BookListBean getBean() {
        return bean;
    }

    public void setBean(BookListBean bean) {
        this.bean = bean;
    }
}
