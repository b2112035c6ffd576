/*
 * A final subclass of ListItem that pairs a type code with an optional shelf book. currType is
 * BOOKSHELF_BOOKS or BOOKSHELF_ADD_BOOKS, and bid and bookShelfEntity hold the book.
 */
package com.calsator.novel.model.bean;

import app.model.ListItem;

public final class BookShelfInfoEntity extends ListItem {
    public static final int BOOKSHELF_BOOKS =1;
    public static final int BOOKSHELF_ADD_BOOKS =2;

    /**
     * A new instance starts with the boxed bid at -1 and currType set to BOOKSHELF_ADD_BOOKS,
     * which is 2. Because bid is a Long, setBid also accepts null.
     */
    public Long bid=-1L;
    public int currType=BOOKSHELF_ADD_BOOKS;

    /**
     * Companion is an empty nested class with no fields or methods, and this one static instance
     * carries no state.
     */
    public static final Companion  Companion=new Companion();
    public BookShellEntityBean bookShelfEntity;

    public final Long getBid() {
        return bid;
    }

    public final void setBid(Long bid) {
        this.bid = bid;
    }

    public final int getCurrType() {
        return currType;
    }

    public final void setCurrType(int currType) {
        this.currType = currType;
    }

    public final BookShellEntityBean getBookShelfEntity() {
        return bookShelfEntity;
    }

    public final void setBookShelfEntity(BookShellEntityBean bookShelfEntity) {
        this.bookShelfEntity = bookShelfEntity;
    }
    public static final class Companion {
        public Companion() {
        }
    }

}
