package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookListBean;

/** Entity for table "BOOK_CLASSIFY_MORE_DB" (greenDAO, see com.calsator.novel.BookClassifyMoreDbDao). */
public class BookClassifyMoreDb extends BaseDb {

    public Long id;
    public int currentPage;
    public String channelName;
    public String categoryName;
    public BookListBean bean;

    public BookClassifyMoreDb() {
    }

    public BookClassifyMoreDb(Long id, int currentPage, String channelName, String categoryName, BookListBean bean) {
        this.id = id;
        this.currentPage = currentPage;
        this.channelName = channelName;
        this.categoryName = categoryName;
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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public BookListBean getBean() {
        return bean;
    }

    public void setBean(BookListBean bean) {
        this.bean = bean;
    }
}
