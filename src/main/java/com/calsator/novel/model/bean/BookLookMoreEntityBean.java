package com.calsator.novel.model.bean;

/**
 * One book of a book-mall section's "see more" page.
 */
public class BookLookMoreEntityBean extends BaseBean {
    public long bookId;
    public String bookName;
    public String coverImageUrl;
    public String introduction;
    public String keyWord;

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
