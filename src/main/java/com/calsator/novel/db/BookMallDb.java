package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.BookMallManBean;

/** Entity for table "BOOK_MALL_DB" (greenDAO, see com.calsator.novel.BookMallDbDao). */
public class BookMallDb extends BaseDb {

    public Long id;
    public String channelName;
    public BookMallManBean bean;

    public BookMallDb() {
    }

    public BookMallDb(Long id, String channelName, BookMallManBean bean) {
        this.id = id;
        this.channelName = channelName;
        this.bean = bean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public BookMallManBean getBean() {
        return bean;
    }

    public void setBean(BookMallManBean bean) {
        this.bean = bean;
    }
}
