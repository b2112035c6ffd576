package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookRankBean;

/** Entity for table "BOOK_RANK_LIST_DB" (greenDAO, see com.calsator.novel.BookRankListDbDao). */
public class BookRankListDb extends BaseDb {

    public Long id;
    public int currentPage;
    public String type;
    public BookRankBean bean;

    public BookRankListDb() {
    }

    public BookRankListDb(Long id, int currentPage, String type, BookRankBean bean) {
        this.id = id;
        this.currentPage = currentPage;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BookRankBean getBean() {
        return bean;
    }

    public void setBean(BookRankBean bean) {
        this.bean = bean;
    }
}
