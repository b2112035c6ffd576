package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookBean;

/** Entity for table "BOOK_HOME_PAGE_DB" (greenDAO, see com.calsator.novel.BookHomePageDbDao). */
public class BookHomePageDb extends BaseDb {

    public Long id;
    public long bookId;
    public BookBean bean;

    public BookHomePageDb() {
    }

    public BookHomePageDb(Long id, long bookId, BookBean bean) {
        this.id = id;
        this.bookId = bookId;
        this.bean = bean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public BookBean getBean() {
        return bean;
    }

    public void setBean(BookBean bean) {
        this.bean = bean;
    }
}
