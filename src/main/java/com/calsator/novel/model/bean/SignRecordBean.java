/*
 * One page of a user's sign-in records: the page position and size, a total count, sort orders,
 * two count flags and the list of SignRecordEntityBean rows. Each value sits in a public field
 * that is also exposed through a plain getter and setter, so callers can use either form.
 */
package com.calsator.novel.model.bean;

import java.util.List;

/**
 * 用户签到记录
 * */
public class SignRecordBean extends BaseBean{

    public int current;

    public Object[] orders;

    public List<SignRecordEntityBean> records;

    public int size;

    public int total;

    /**
     * The field keeps the "is" prefix, while its accessors are isSearchCount() and
     * setSearchCount().
     */
    public boolean isSearchCount;

    public boolean optimizeCountSql;

    public int getCurrent() {
        return this.current;
    }

    public Object[] getOrders() {
        return this.orders;
    }

    /**
     * Returns the live list reference, so changes made by the caller affect this bean.
     */
    public List<SignRecordEntityBean> getRecords() {
        return this.records;
    }

    public int getSize() {
        return this.size;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isOptimizeCountSql() {
        return this.optimizeCountSql;
    }

    public boolean isSearchCount() {
        return this.isSearchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(Object[] orders) {
        this.orders = orders;
    }

    public void setRecords(List<SignRecordEntityBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean isSearchCount) {
        this.isSearchCount = isSearchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
