/*
 * Groups one book's details with two lists of related books. book holds the main record, common
 * holds BookRecommendBean items, similar holds BookAlikeBean items, and isShelf and pop are kept
 * as strings.
 */
package com.calsator.novel.model.bean;

import java.io.Serializable;
import java.util.List;

public class BookBean extends BaseBean {
    public BookInfo book;
    public List<BookRecommendBean> common;
    public List<BookAlikeBean> similar;
    public String isShelf;
    public String pop;

    /**
     * BookInfo implements Serializable itself so that the book field of a serializable BookBean
     * can be serialized too. Here wordCount is a String, not a number.
     */
    public static class BookInfo implements Serializable {
        public long bookId;
        public String bookSource;
        public String bookScId;
        public String bookName;
        public String status;
        public String pop;
        public String bookStatus;
        public String introduction;
        public String coverImageUrl;
        public String channelName;
        public String categoryName;
        public String score;
        public String popularity;
        public String wordCount;
        public String keyWord;
        public String bookUrl;
        public String authorPenname;
        public String lastUpdateChapterdate;
    }
}
