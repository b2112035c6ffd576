/*
 * Holds a reading bookmark for one user and one book. It keeps the chapter's title and text, the
 * bookmark's place by chapter, page and paragraph, the chapter's page size, the progress and the
 * time. Every field is public and has a plain getter and setter, with no checks between related
 * values.
 */
package com.calsator.novel.model.bean;

public class ReadingBookmarkBean extends BaseBean {
    public String bookId;
    public String userId;
    /**
     * The chapter text is stored with the bookmark, so a bookmark can be as large as its chapter.
     */
    public String chapterContent;
    public String chapterTitle;
    /**
     * The paragraph text is stored next to two int positions, and nothing checks those positions
     * against this text.
     */
    public String curBookmarkParagraph;
    public int curBookmarkParagraphContentPos;
    public int curBookmarkParagraphPos;
    /**
     * Page size and progress are strings, so no numeric range is enforced on them here.
     */
    public String curChapterPageSize;
    /**
     * These are int indexes, and nothing keeps them within the chapter or page count.
     */
    public int curChapterPos;
    public int curPagePos;
    // 目前进度
    public String curProgress;
    /**
     * Stored as a long, so millisecond timestamps fit without overflow.
     */
    public long curTimeInMs;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getCurBookmarkParagraph() {
        return curBookmarkParagraph;
    }

    public void setCurBookmarkParagraph(String curBookmarkParagraph) {
        this.curBookmarkParagraph = curBookmarkParagraph;
    }

    public int getCurBookmarkParagraphContentPos() {
        return curBookmarkParagraphContentPos;
    }

    public void setCurBookmarkParagraphContentPos(int curBookmarkParagraphContentPos) {
        this.curBookmarkParagraphContentPos = curBookmarkParagraphContentPos;
    }

    public int getCurBookmarkParagraphPos() {
        return curBookmarkParagraphPos;
    }

    public void setCurBookmarkParagraphPos(int curBookmarkParagraphPos) {
        this.curBookmarkParagraphPos = curBookmarkParagraphPos;
    }

    public String getCurChapterPageSize() {
        return curChapterPageSize;
    }

    public void setCurChapterPageSize(String curChapterPageSize) {
        this.curChapterPageSize = curChapterPageSize;
    }

    public int getCurChapterPos() {
        return curChapterPos;
    }

    public void setCurChapterPos(int curChapterPos) {
        this.curChapterPos = curChapterPos;
    }

    public int getCurPagePos() {
        return curPagePos;
    }

    public void setCurPagePos(int curPagePos) {
        this.curPagePos = curPagePos;
    }

    public String getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(String curProgress) {
        this.curProgress = curProgress;
    }

    public long getCurTimeInMs() {
        return curTimeInMs;
    }

    public void setCurTimeInMs(long curTimeInMs) {
        this.curTimeInMs = curTimeInMs;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
