/*
 * Wraps a list of search history entries under an optional id as a BaseDb record, reachable
 * through its public fields or its getters and setters.
 */
package com.calsator.novel.db;

import com.calsator.novel.base.BaseDb;
import com.calsator.novel.model.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryDb extends BaseDb {

    public Long id;
    public List<SearchHistoryBean> beanLists;

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    public SearchHistoryDb(Long id,List<SearchHistoryBean> beanLists) {
        this.id = id;
        this.beanLists = beanLists;
    }

    public List<SearchHistoryBean> getBeanLists() {
        return beanLists;
    }

    public Long getId() {
        return id;
    }

    public void setBeanLists(List<SearchHistoryBean> beanLists) {
        this.beanLists = beanLists;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SearchHistoryDb() {
    }
}
