package com.calsator.novel.model.bean;

import com.calsator.novel.db.BookChapterDb;

import java.util.List;

/**
 * A page of a book's chapter list.
 */
public class BookListChapterBean extends BaseBean {
    public int currPage;
    public int totalCount;
    public int totalPage;
    public int pageSize;
    public List<BookChapterDb> list;

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setList(List<BookChapterDb> list) {
        this.list = list;
    }
}
