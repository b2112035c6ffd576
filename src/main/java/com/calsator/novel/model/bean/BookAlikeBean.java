/*
 * Describes a book similar to another: author, id, title, channel, cover, status, introduction,
 * plus source, URL, category, word count and update data.
 */
package com.calsator.novel.model.bean;

public class BookAlikeBean extends BaseBean{

    /**
     * 作者笔名
     */
    public String authorPenname;
    /**
     * 书籍id
     */
    public int bookId;
    /**
     * 书籍名称
     */
    public String bookName;
    /**
     * 频道名称
     */
    public String channelName;
    /**
     * 封面url
     */
    public String coverImageUrl;
    /**
     * 连载状态
     */
    public String status;
    /**
     * 简介
     */
    public String introduction;
    public String pop;
    public String bookStatus;
    public String bookSource;
    public String bookScId;
    public String bookUrl;
    public String categoryName;
    /**
     * wordCount is a boxed Integer, so a missing count stays null, while the int bookId defaults
     * to 0.
     */
    public Integer  wordCount;
    public String keyWord;
    public String lastUpdateChapterdate;
}
