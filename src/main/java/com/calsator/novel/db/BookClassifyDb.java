package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.ClassifyManBean;
import java.util.List;

/** Entity for table "BOOK_CLASSIFY_DB" (greenDAO, see com.calsator.novel.BookClassifyDbDao). */
public class BookClassifyDb extends BaseDb {

    public Long id;
    public String channelName;
    public List<ClassifyManBean> beanLists;

    public BookClassifyDb() {
    }

    public BookClassifyDb(Long id, String channelName, List<ClassifyManBean> beanLists) {
        this.id = id;
        this.channelName = channelName;
        this.beanLists = beanLists;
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

    public List<ClassifyManBean> getBeanLists() {
        return beanLists;
    }

    public void setBeanLists(List<ClassifyManBean> beanLists) {
        this.beanLists = beanLists;
    }
}
