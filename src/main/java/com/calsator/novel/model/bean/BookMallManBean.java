/*
 * Maps one book-mall response into five lists of BookMallEntityBean. fastjson fills each list from
 * a numeric-string key rather than from the field name. The getters and setters only pass the
 * lists through, and a list stays null when its key is absent.
 */
package com.calsator.novel.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BookMallManBean extends BaseBean {

    /**
     * The keys are "0" weekly top, "1" recommended, "2" weekly new, "3" publication and "4"
     * boy/girl selection. The fields are declared in a different order from the keys, so a field's
     * position tells nothing about its key. Each key is one below the matching TYPE_ constant in
     * BookMallEntityBean.
     */
    @JSONField(name = "0")
    public List<BookMallEntityBean> weeklyTop;
    @JSONField(name = "3")
    public List<BookMallEntityBean> publication;
    @JSONField(name = "1")
    public List<BookMallEntityBean> recommended;
    @JSONField(name = "2")
    public List<BookMallEntityBean> weeklyNewBook;
    @JSONField(name = "4")
    public List<BookMallEntityBean> boyGirlSelection;

    public List<BookMallEntityBean> getBoyGirlSelection() {
        return boyGirlSelection;
    }

    public void setBoyGirlSelection(List<BookMallEntityBean> boyGirlSelection) {
        this.boyGirlSelection = boyGirlSelection;
    }

    public List<BookMallEntityBean> getPublication() {
        return publication;
    }

    public void setPublication(List<BookMallEntityBean> publication) {
        this.publication = publication;
    }

    public List<BookMallEntityBean> getRecommended() {
        return recommended;
    }

    public void setRecommended(List<BookMallEntityBean> recommended) {
        this.recommended = recommended;
    }

    public List<BookMallEntityBean> getWeeklyNewBook() {
        return weeklyNewBook;
    }

    public void setWeeklyNewBook(List<BookMallEntityBean> weeklyNewBook) {
        this.weeklyNewBook = weeklyNewBook;
    }

    public List<BookMallEntityBean> getWeeklyTop() {
        return weeklyTop;
    }

    public void setWeeklyTop(List<BookMallEntityBean> weeklyTop) {
        this.weeklyTop = weeklyTop;
    }
}
