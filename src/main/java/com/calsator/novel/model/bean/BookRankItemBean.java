/*
 * One ranked book: its id, bookId, bookIdx, name, image, introduction, keywords, category,
 * channel, pop and type.
 */
package com.calsator.novel.model.bean;

public class BookRankItemBean extends BaseBean{

    public long id;
    public long bookId;
    public long bookIdx;
    public String bookName;
    public String imageUrl;
    public String introduction;
    public String keyWord;
    public String categoryName;
    public String channelName;
    public String pop;
    public String type;
}
