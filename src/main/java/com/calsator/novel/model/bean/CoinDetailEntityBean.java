/*
 * Holds one coin history record: the record id, the user id, the amount and its description, the
 * source id and type, the record type, a deletion flag, and creation and update times. Each field
 * has a plain getter and setter and no other logic.
 */
package com.calsator.novel.model.bean;

public class CoinDetailEntityBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型			字段备注
     * id ->						int				id
     * sid ->						int				用户id
     * srCreatedate ->				String			当前状态创建时间
     * srDescribion ->				String			当前数量的描述
     * srIsdelect ->				int				删除标志
     * srNum ->					    int				当前状态所表示的数值量
     * srSourceId ->			    int		    	当前状态的来源
     * srSourceType ->				int				来源类型
     * srType ->					int				记录类型
     * srUpdatedate ->				String			当前状态更新时间
     */
    public int id;
    public int sid;
    /**
     * Both timestamps are plain strings and are never parsed here, so the caller does any format
     * checking or date ordering.
     */
    public String srCreatedate;
    public String srDescribion;
    /**
     * An int flag whose values are not interpreted in this class.
     */
    public int srIsdelect;
    /**
     * An int, the same type as the consumption amount in CoinConsumeParmsBean.
     */
    public int srNum;
    /**
     * An int here, while CoinConsumeParmsBean sends its source id as a long, so a value above the
     * int range would not fit.
     */
    public int srSourceId;
    public int srSourceType;
    public int srType;
    public String srUpdatedate;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return this.sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSrCreatedate() {
        return this.srCreatedate;
    }

    public void setSrCreatedate(String srCreatedate) {
        this.srCreatedate = srCreatedate;
    }

    public String getSrDescribion() {
        return this.srDescribion;
    }

    public void setSrDescribion(String srDescribion) {
        this.srDescribion = srDescribion;
    }

    public int getSrIsdelect() {
        return this.srIsdelect;
    }

    public void setSrIsdelect(int srIsdelect) {
        this.srIsdelect = srIsdelect;
    }

    public int getSrNum() {
        return this.srNum;
    }

    public void setSrNum(int srNum) {
        this.srNum = srNum;
    }

    public int getSrSourceId() {
        return this.srSourceId;
    }

    public void setSrSourceId(int srSourceId) {
        this.srSourceId = srSourceId;
    }

    public int getSrSourceType() {
        return this.srSourceType;
    }

    public void setSrSourceType(int srSourceType) {
        this.srSourceType = srSourceType;
    }

    public int getSrType() {
        return this.srType;
    }

    public void setSrType(int srType) {
        this.srType = srType;
    }

    public String getSrUpdatedate() {
        return this.srUpdatedate;
    }

    public void setSrUpdatedate(String srUpdatedate) {
        this.srUpdatedate = srUpdatedate;
    }
}
