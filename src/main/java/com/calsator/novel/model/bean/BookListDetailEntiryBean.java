package com.calsator.novel.model.bean;

/**
 * One book of a book list (专题).
 */
public class BookListDetailEntiryBean extends BaseBean {
    public long bookId;
    public String bookName;
    public String imageUrl;
    public String introduction;
    public String keyWord;
    public String categoryName;
    public String author;

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAuthor() {
        return author;
    }
}
