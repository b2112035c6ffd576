/*
 * A header entry with an int id, an image URL, a title, a subtitle, creation and update times and
 * a deletion marker. Every field except id is a String.
 */
package com.calsator.novel.model.bean;

public class BookListHeadBean extends BaseBean {

    public int id;
    public String imageUrl;
    public String title;
    public String subtitle;
    public String crtTime;
    public String uptTime;
    /**
     * isDelete is text rather than a boolean, so code that tests it must compare strings.
     */
    public String isDelete;


    /**
     * The accessors only pass the public fields through and do no checks. Times stay as unparsed
     * strings, so sorting them needs parsing first.
     */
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUptTime() {
        return uptTime;
    }

    public void setUptTime(String uptTime) {
        this.uptTime = uptTime;
    }
}
