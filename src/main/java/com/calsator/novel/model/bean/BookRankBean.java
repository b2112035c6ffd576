/*
 * One page of ranking items with the total count, page size, current page and page count.
 */
package com.calsator.novel.model.bean;

import java.util.List;

public class BookRankBean extends BaseBean {
    public int totalCount;
    public List<BookRankItemBean> list;
    public int pageSize;
    public int currPage;
    public int totalPage;
}
