/*
 * One chapter's ids, index, title, text, URL and update date, all as strings. It is not
 * Serializable.
 */
package com.calsator.novel.model.bean;

public class BookChapterContentBean {

    public String bookId;
    public String chapterId;
    public String chapterIndex;
    public String chapterName;
    public String chapterContent;
    public String chapterUrl;
    public String updateDate;
}
