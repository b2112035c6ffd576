package com.calsator.novel.model.bean;

import java.util.List;

/**
 * A page of a book-mall section's books.
 */
public class BookLookMoreBean extends BaseBean {
    public List<BookLookMoreEntityBean> list;

    public List<BookLookMoreEntityBean> getList() {
        return list;
    }
}
