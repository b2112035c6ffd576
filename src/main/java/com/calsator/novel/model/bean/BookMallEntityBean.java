/*
 * Describes one book-mall entry: record id, book id, title, channel, cover, introduction, creation
 * time, type, keywords, source id and source. It also has a custom int item type. Every field has
 * a plain getter and setter, and the public fields can be read or written directly too. The TYPE_
 * constants are ints from 1 to 5.
 */
package com.calsator.novel.model.bean;

public class BookMallEntityBean extends BaseBean {

    /**
     * These constants are each one above the matching JSON key in BookMallManBean; for example,
     * weekly top is key "0" and TYPE_WEEKLY_TOP is 1. They are also two below BookMallListEntity's
     * matching BOOKMALL_TYPE_ constants.
     */
    public static final int TYPE_WEEKLY_TOP=1;
    public static final int TYPE_RECOMMENDED=2;
    public static final int TYPE_WEEKLY_NEW_BOOK=3;
    public static final int TYPE_PUBLICATION=4;
    public static final int TYPE_BOY_GIRL_SELECTION=5;

    public int id;
    public int bookId;
    public String bookName;
    public String channelName;
    public String coverImageUrl;
    public String introduction;
    public String crtTime;
    /**
     * type is a String, while the TYPE_ constants are ints, and nothing in this class converts
     * between them.
     */
    public String type;

    /**
     * itemTypeCustom is a primitive int, so it reads 0 until it is set; 0 matches none of the
     * TYPE_ constants.
     */
    public int itemTypeCustom;

    public String bookScId;
    public String keyWord;
    public String bookSource;



    /**
     * Here bookId is an int, while BookMallBannerBean stores a long, so moving an id between them
     * needs a cast.
     */
    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookScId() {
        return bookScId;
    }

    public void setBookScId(String bookScId) {
        this.bookScId = bookScId;
    }

    public String getBookSource() {
        return bookSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getItemTypeCustom() {
        return itemTypeCustom;
    }

    public void setItemTypeCustom(int itemTypeCustom) {
        this.itemTypeCustom = itemTypeCustom;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
