/*
 * One chapter's ids, index, title, content, URL and date. The numeric ids are primitive longs that
 * default to 0.
 */
package com.calsator.novel.model.bean;

public class BookDetailItemBean extends BaseBean {

    public long bookId;
    public String chapterContent;
    public long chapterId;
    public long chapterIndex;
    public String chapterName;
    public String chapterUrl;
    public String updateDate;
    /**
     * 是否为 vip章节
     */
    public String isVip;
}
