/*
 * Holds one page of coin history as a paged response: the page number, page size, total, the
 * current page's records and two flags about how the count was queried. Each field is public and
 * also has an accessor.
 */
package com.calsator.novel.model.bean;

import java.util.List;

public class CoinDetailBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型			字段备注
     * current ->					int				页码
     * orders ->					Object[]		顺序信息数组
     * records ->					List			记录信息集合
     * size ->						int				页面大小
     * total ->						int				合计项
     */
    public int current;
    /**
     * optimizeCountSql and isSearchCount are not in the field table above and are only passed
     * through.
     */
    public boolean optimizeCountSql;
    /**
     * The elements are untyped and are not read anywhere in this class.
     */
    public Object[] orders;
    /**
     * records is null until it is set, because the class creates no empty list.
     */
    public List<CoinDetailEntityBean> records;
    public int size;
    /**
     * The accessors are named setSearchCount and isSearchCount, so JavaBeans tools see this
     * property as searchCount.
     */
    public boolean isSearchCount;
    public int total;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(Object[] orders) {
        this.orders = orders;
    }

    public void setRecords(List<CoinDetailEntityBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSearchCount(boolean isSearchCount) {
        this.isSearchCount = isSearchCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return this.current;
    }

    public boolean isOptimizeCountSql() {
        return this.optimizeCountSql;
    }

    public Object[] getOrders() {
        return this.orders;
    }

    public List<CoinDetailEntityBean> getRecords() {
        return this.records;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isSearchCount() {
        return this.isSearchCount;
    }

    public int getTotal() {
        return this.total;
    }
}
