/*
 * Holds one book's identity and display data: its source id, source, title, cover URL, author and
 * numeric id. Each value is a public field with a matching getter and setter. Because the class is
 * a BaseBean it is Serializable, and every field is a String or a long, so all of them can be
 * serialized.
 */
package com.calsator.novel.model.bean;

public class BookAdd2BookShellBean extends BaseBean{
    /**
     * bookScId
     */
    public String bookScId;
    /**
     * bookSource
     */
    public String bookSource;
    /**
     * 书名
     */
    public String bname;
    /**
     * 书的图片url
     */
    public String bimageurl;
    /**
     * 书的作者
     */
    public String bauthor;
    /**
     * 书籍id
     */
    public long bid;

    /**
     * 获取bookScId
     */
    public String getBookScId() {
        // Each accessor only passes its field through. Because the fields are public, callers can
        // also read or write them directly, and setters store null or empty strings exactly as
        // given.
        return this.bookScId;

    }

    /**
     * 设置bookScId
     */
    public void setBookScId(String bookScId) {
        this.bookScId = bookScId;

    }

    /**
     * 获取bookSource
     */
    public String getBookSource() {
        return this.bookSource;

    }

    /**
     * 设置bookSource
     */
    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;

    }

    /**
     * 获取书名
     */
    public String getBname() {
        return this.bname;

    }

    /**
     * 设置书名
     */
    public void setBname(String bname) {
        this.bname = bname;

    }

    /**
     * 获取书的图片url
     */
    public String getBimageurl() {
        return this.bimageurl;

    }

    /**
     * 设置书的图片url
     */
    public void setBimageurl(String bimageurl) {
        this.bimageurl = bimageurl;

    }

    /**
     * 获取书的作者
     */
    public String getBauthor() {
        return this.bauthor;

    }

    /**
     * 设置书的作者
     */
    public void setBauthor(String bauthor) {
        this.bauthor = bauthor;

    }

    /**
     * 获取书籍id
     */
    public long getBid() {
        // bid is a primitive long, so a book id that was never set reads as 0 rather than null.
        return this.bid;

    }

    /**
     * 设置书籍id
     */
    public void setBid(long bid) {
        this.bid = bid;

    }

}
