/*
 * One page of chapter items with paging counts and the book's shelf flag.
 */
package com.calsator.novel.model.bean;

import java.util.List;

public class BookDetailBean extends BaseBean {

    public List<BookDetailItemBean> list;
    public int totalCount;
    public int totalPage;
    public int pageSize;
    public int current;
    public String isShelf;
}
