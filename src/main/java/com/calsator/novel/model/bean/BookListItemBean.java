/*
 * One book in a list result: author, int id, title, channel, cover, status, introduction, word
 * count, keywords, last update, URL and category.
 */
package com.calsator.novel.model.bean;

public class BookListItemBean extends BaseBean {
    public String authorPenname;
    public int bookId;
    public String bookName;
    public String channelName;
    public String coverImageUrl;
    public String status;
    public String introduction;

    public String bookStatus;
    public String wordCount;
    public String keyWord;
    public String lastUpdateChapterdate;

    public String bookUrl;

    public String categoryName;
}
