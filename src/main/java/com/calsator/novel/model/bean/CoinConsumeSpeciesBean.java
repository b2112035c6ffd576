/*
 * Result of a coin consumption: the chapter that was paid for and the coin balance left.
 */
package com.calsator.novel.model.bean;

public class CoinConsumeSpeciesBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * chapterId ->				String		章节ID
     * remainder ->				long		剩余金币数
     */

    public String chapterId;

    /**
     * A long, so balances beyond the int range fit.
     */
    public long remainder;

    public String getChapterId() {
        return this.chapterId;
    }

    public long getRemainder() {
        return this.remainder;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setRemainder(long remainder) {
        this.remainder = remainder;
    }
}
