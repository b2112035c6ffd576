/*
 * The full chapter list as BookChapterDb records, together with the book's shelf flag.
 */
package com.calsator.novel.model.bean;

import com.calsator.novel.db.BookChapterDb;

import java.util.List;

public class BookListAllChaptersBean extends BaseBean{
    public String isShelf;

    public List<BookChapterDb> list;
}
