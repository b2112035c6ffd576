package com.calsator.novel.model.bean;

import java.util.List;

/**
 * A page of a book list's books.
 */
public class BookListDetailBean extends BaseBean {
    public List<BookListDetailEntiryBean> list;

    public List<BookListDetailEntiryBean> getList() {
        return list;
    }
}
