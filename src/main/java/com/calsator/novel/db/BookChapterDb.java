package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;

/** Entity for table "BOOK_CHAPTER_DB" (greenDAO, see com.calsator.novel.BookChapterDbDao). */
public class BookChapterDb extends BaseDb {

    public Long id;
    public String uniqueId;
    public String link;
    public String title;
    public String taskName;
    public boolean unreadble;
    public String bookId;
    public long start;
    public long end;
    public long chapterId;
    public int goldCoins;
    public String vip;
    public long chapterIndex;
    public String bookSource;
    public String bookScId;

    public BookChapterDb() {
    }

    public BookChapterDb(Long id, String uniqueId, String link, String title, String taskName, boolean unreadble, String bookId, long start, long end, long chapterId, int goldCoins, String vip, long chapterIndex, String bookSource, String bookScId) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.link = link;
        this.title = title;
        this.taskName = taskName;
        this.unreadble = unreadble;
        this.bookId = bookId;
        this.start = start;
        this.end = end;
        this.chapterId = chapterId;
        this.goldCoins = goldCoins;
        this.vip = vip;
        this.chapterIndex = chapterIndex;
        this.bookSource = bookSource;
        this.bookScId = bookScId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean getUnreadble() {
        return unreadble;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public long getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(long chapterIndex) {
        this.chapterIndex = chapterIndex;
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
}
