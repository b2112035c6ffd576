package com.calsator.novel.db;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.base.BaseDb;
import java.util.List;

/** Entity for table "COLL_BOOK_DB" (greenDAO, see com.calsator.novel.CollBookDbDao). */
public class CollBookDb extends BaseDb {

    public String _id;
    public String author;
    public String title;
    public String shortIntro;
    public String cover;
    public String updateDate;
    public String isShelf;
    public String bookSource;
    public String bookScId;
    public boolean local;
    public List<BookChapterDb> bookChapters;

    public CollBookDb() {
    }

    public CollBookDb(String _id, String author, String title, String shortIntro, String cover, String updateDate, String isShelf, String bookSource, String bookScId, boolean local) {
        this._id = _id;
        this.author = author;
        this.title = title;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.updateDate = updateDate;
        this.isShelf = isShelf;
        this.bookSource = bookSource;
        this.bookScId = bookScId;
        this.local = local;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(String isShelf) {
        this.isShelf = isShelf;
    }

    public String getBookSource() {
        return bookSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public String getBookScId() {
        return bookScId;
    }

    public void setBookScId(String bookScId) {
        this.bookScId = bookScId;
    }

    public boolean getLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /** The chapters stored under this _id, loaded once on first use unless set before. */
    public List<BookChapterDb> getBookChapters() {
        if (bookChapters == null) {
            bookChapters = GlobalApplication.getDaoSession().getBookChapterDbDao().queryByBookId(_id);
        }
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterDb> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
