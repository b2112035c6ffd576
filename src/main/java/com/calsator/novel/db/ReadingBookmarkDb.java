/*
 * Holds one saved reading position for a user and a book as a plain record built on BaseDb. It
 * stores the open chapter and page, the chapter's title and text, a time value, progress and
 * page-size strings, and the bookmark's paragraph and character offsets. Every field is public and
 * also has a matching getter and setter, so code can read or write the same value either way.
 * Nothing here validates, parses or derives a value, and no call order is required.
 */
package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;

public class ReadingBookmarkDb extends BaseDb {

    /**
     * Boxed Long so it can be null, which is what the no-argument constructor leaves it as; setId
     * can also set it back to null.
     */
    public Long id;
    public String userId;
    public String bookId;
    public String chapterTitle;
    public String chapterContent;
    /**
     * Chapter and page positions are plain ints with no range check, so a negative or out-of-range
     * value is stored as given.
     */
    public int curChapterPos;
    public int curPagePos;
    /**
     * Held as a long rather than an int, so values above 2,147,483,647 fit without overflow.
     */
    public long curTimeInMs;
    /**
     * Progress and page size are kept as strings, and any number inside them is left to the caller
     * to format and parse.
     */
    public String curProgress;
    public String curChapterPageSize;

    /**
     * 当前书签
     */
    public String curBookmarkParagraph;
    /**
     * 当前段落的位置
     */
    public int curBookmarkParagraphPos;
    /**
     * 当前字符的位置
     */
    public int curBookmarkParagraphContentPos;

    /**
     * Takes all thirteen values in field declaration order, so swapping two adjacent int arguments
     * such as curChapterPos and curPagePos compiles but stores each in the other's field.
     */
    public ReadingBookmarkDb(Long id, String userId, String bookId,
                             String chapterTitle, String chapterContent,
                             int curChapterPos, int curPagePos, long curTimeInMs,
                             String curProgress, String curChapterPageSize,String curBookmarkParagraph,
                             int curBookmarkParagraphPos,int curBookmarkParagraphContentPos) {
        this.id = id;
        this.userId = userId;
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
        this.chapterContent = chapterContent;
        this.curChapterPos = curChapterPos;
        this.curPagePos = curPagePos;
        this.curTimeInMs = curTimeInMs;
        this.curProgress = curProgress;
        this.curChapterPageSize = curChapterPageSize;
        this.curBookmarkParagraph = curBookmarkParagraph;
        this.curBookmarkParagraphPos = curBookmarkParagraphPos;
        this.curBookmarkParagraphContentPos = curBookmarkParagraphContentPos;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getCurBookmarkParagraph() {
        return curBookmarkParagraph;
    }

    public int getCurBookmarkParagraphContentPos() {
        return curBookmarkParagraphContentPos;
    }

    public int getCurBookmarkParagraphPos() {
        return curBookmarkParagraphPos;
    }

    public String getCurChapterPageSize() {
        return curChapterPageSize;
    }

    public int getCurChapterPos() {
        return curChapterPos;
    }

    public int getCurPagePos() {
        return curPagePos;
    }

    public String getCurProgress() {
        return curProgress;
    }

    public long getCurTimeInMs() {
        return curTimeInMs;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setCurBookmarkParagraph(String curBookmarkParagraph) {
        this.curBookmarkParagraph = curBookmarkParagraph;
    }

    public void setCurBookmarkParagraphContentPos(int curBookmarkParagraphContentPos) {
        this.curBookmarkParagraphContentPos = curBookmarkParagraphContentPos;
    }

    public void setCurBookmarkParagraphPos(int curBookmarkParagraphPos) {
        this.curBookmarkParagraphPos = curBookmarkParagraphPos;
    }

    public void setCurChapterPageSize(String curChapterPageSize) {
        this.curChapterPageSize = curChapterPageSize;
    }

    public void setCurChapterPos(int curChapterPos) {
        this.curChapterPos = curChapterPos;
    }

    public void setCurPagePos(int curPagePos) {
        this.curPagePos = curPagePos;
    }

    public void setCurProgress(String curProgress) {
        this.curProgress = curProgress;
    }

    public void setCurTimeInMs(long curTimeInMs) {
        this.curTimeInMs = curTimeInMs;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves every reference field null and every int and long at 0, so a record built this way
     * reads as chapter 0, page 0 until the setters fill it.
     */
    public ReadingBookmarkDb() {
    }
}
