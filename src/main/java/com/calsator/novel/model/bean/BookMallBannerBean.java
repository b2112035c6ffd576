/*
 * A banner entry that extends SimpleBannerInfo from the banner library. Java allows only one
 * superclass, so the class cannot also extend BaseBean and implements Serializable directly.
 */
package com.calsator.novel.model.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class BookMallBannerBean extends SimpleBannerInfo implements Serializable{

    public int id;
    public String bannerUrl;
    /**
     * bookId stays -1 until it is set, so -1 means no book id was given.
     */
    public long bookId=-1;
    public boolean isAdvert=false;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getXBannerUrl() {
        return null;
    }

    /**
     * These accessors follow the JavaBean is/set pattern for a property named advert, while the
     * public field itself is named isAdvert.
     */
    public boolean isAdvert() {
        return isAdvert;
    }

    public void setAdvert(boolean advert) {
        isAdvert = advert;
    }
}
