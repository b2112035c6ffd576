package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookListDetailBean;

/** Entity for table "BOOK_LIST_LOOK_MORE_DB" (greenDAO, see com.calsator.novel.BookListLookMoreDbDao). */
public class BookListLookMoreDb extends BaseDb {

    public Long id;
    public int currentPage;
    public String categoryName;
    public BookListDetailBean bean;

    public BookListLookMoreDb() {
    }

    public BookListLookMoreDb(Long id, int currentPage, String categoryName, BookListDetailBean bean) {
        this.id = id;
        this.currentPage = currentPage;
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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public BookListDetailBean getBean() {
        return bean;
    }

    public void setBean(BookListDetailBean bean) {
        this.bean = bean;
    }
}
