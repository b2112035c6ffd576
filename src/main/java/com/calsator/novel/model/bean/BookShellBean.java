/*
 * One page of shelf records returned with paging data: total, size, current page, an orders array
 * and two count flags. The fields are public with getters and setters, so either way reaches the
 * same state. records can be null when the data has no list.
 */
package com.calsator.novel.model.bean;

import java.util.List;

public class BookShellBean extends BaseBean {
    public List<BookShellEntityBean> records;
    /**
     * The accessors for this flag are isSearchCount and setSearchCount, so the bean property name
     * differs from the field name. setSearchCount assigns to the field directly.
     */
    public boolean isSearchCount;
    public int total;
    public int size;
    public int current;
    /**
     * orders is an untyped Object array, so its elements must be cast before use.
     */
    public Object[] orders;
    public boolean optimizeCountSql;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public Object[] getOrders() {
        return orders;
    }

    public void setOrders(Object[] orders) {
        this.orders = orders;
    }

    public List<BookShellEntityBean> getRecords() {
        return records;
    }

    public void setRecords(List<BookShellEntityBean> records) {
        this.records = records;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public boolean isSearchCount() {
        return isSearchCount;
    }

    public void setSearchCount(boolean searchCount) {
        isSearchCount = searchCount;
    }
}
