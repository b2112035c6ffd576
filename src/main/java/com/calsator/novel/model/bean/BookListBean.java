/*
 * One page of BookListItemBean results with the total count, current page, page count and page
 * size.
 */
package com.calsator.novel.model.bean;

import java.util.List;

public class BookListBean extends BaseBean {

    public List<BookListItemBean> list;
    public int totalCount;
    public int currPage;
    public int totalPage;
    public int pageSize;
}
