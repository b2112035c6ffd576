/*
 * Carries the parameters of a coin consumption request: the amount, a description, the related
 * source id, the source and consumption types, and the chapter being paid for. Every field is
 * public and also has a plain getter and setter.
 */
package com.calsator.novel.model.bean;

public class CoinConsumeParmsBean  extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * srDescribion ->				String		"描述"
     * srNum ->				    int			"消耗数量"
     * srSourceId ->				long			"关联id"
     * srSourceType ->				int			"来源类型"
     * srType ->                    int			"消费类型"
     * chapterId ->				   String	   "章节id"
     */

    public String srDescribion;
    public int srNum;
    /**
     * srSourceId is a long, so it holds ids beyond the int range. CoinDetailEntityBean keeps its
     * source id as an int.
     */
    public long srSourceId;
    public int srSourceType;
    public int srType;
    /**
     * chapterId is a String, unlike the numeric ids above, so it is never parsed here.
     */
    public String chapterId;


    public String getChapterId() {
        return chapterId;
    }

    public String getSrDescribion() {
        return srDescribion;
    }

    public int getSrNum() {
        return srNum;
    }

    public long getSrSourceId() {
        return srSourceId;
    }

    public int getSrSourceType() {
        return srSourceType;
    }

    public int getSrType() {
        return srType;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setSrDescribion(String srDescribion) {
        this.srDescribion = srDescribion;
    }

    public void setSrNum(int srNum) {
        this.srNum = srNum;
    }

    public void setSrSourceId(long srSourceId) {
        this.srSourceId = srSourceId;
    }

    public void setSrSourceType(int srSourceType) {
        this.srSourceType = srSourceType;
    }

    public void setSrType(int srType) {
        this.srType = srType;
    }
}
