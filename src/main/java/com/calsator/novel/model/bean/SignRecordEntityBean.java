/*
 * One sign-in entry for a user, made of an id, a user id, a deletion flag, a sign-in status and
 * three time strings. Every field is public and mirrored by a getter and setter that only read or
 * assign it, with no parsing or checks.
 */
package com.calsator.novel.model.bean;

public class SignRecordEntityBean extends BaseBean{
    /**
     * id
     */
    public int id;

    /**
     * 是否删除
     */
    public int scIsdelect;

    /**
     * 签到时间
     */
    public String scTime;

    /**
     * 签到状态
     */
    public int scType;

    /**
     * 添加时间
     */
    public String srCreatedate;

    /**
     * 修改时间
     */
    public String srUpdatedate;

    /**
     * 用户id
     */
    public int uid;

    public int getId() {
        return this.id;
    }

    public int getScIsdelect() {
        return this.scIsdelect;
    }

    /**
     * The time is handed back as the stored string, so the caller does any parsing or formatting.
     */
    public String getScTime() {
        return this.scTime;
    }

    /**
     * The status is a raw int, and this class does not restrict or name its values.
     */
    public int getScType() {
        return this.scType;
    }

    public String getSrCreatedate() {
        return this.srCreatedate;
    }

    public String getSrUpdatedate() {
        return this.srUpdatedate;
    }

    public int getUid() {
        return this.uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScIsdelect(int scIsdelect) {
        this.scIsdelect = scIsdelect;
    }

    public void setScTime(String scTime) {
        this.scTime = scTime;
    }

    public void setScType(int scType) {
        this.scType = scType;
    }

    public void setSrCreatedate(String srCreatedate) {
        this.srCreatedate = srCreatedate;
    }

    public void setSrUpdatedate(String srUpdatedate) {
        this.srUpdatedate = srUpdatedate;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
