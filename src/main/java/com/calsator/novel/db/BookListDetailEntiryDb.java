package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookListDetailEntiryBean;
import java.util.List;

/** Entity for table "BOOK_LIST_DETAIL_ENTIRY_DB" (greenDAO, see com.calsator.novel.BookListDetailEntiryDbDao). */
public class BookListDetailEntiryDb extends BaseDb {

    public Long id;
    public List<BookListDetailEntiryBean> beanLists;

    public BookListDetailEntiryDb() {
    }

    public BookListDetailEntiryDb(Long id, List<BookListDetailEntiryBean> beanLists) {
        this.id = id;
        this.beanLists = beanLists;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<BookListDetailEntiryBean> getBeanLists() {
        return beanLists;
    }

    public void setBeanLists(List<BookListDetailEntiryBean> beanLists) {
        this.beanLists = beanLists;
    }
}
