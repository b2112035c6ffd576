/*
 * A book on the shelf: source id, source, author, id, cover, title, the current chapter and
 * volume, and shelf record data. That record data covers creation and update times, a deletion
 * flag, a top flag and update markers. It extends BaseMultipleSelectionBean rather than BaseBean
 * directly. Every field has a plain getter and setter, and because the fields are public they can
 * also be read or written directly. The numeric ids are primitive longs, so an unset id reads as
 * 0.
 */
package com.calsator.novel.model.bean;

public class BookShellEntityBean extends BaseMultipleSelectionBean {
    /**
     * These two values are meant for brrIstop, where 1 puts a book at the top and 0 removes it.
     * setBrrIstop accepts any int, so a value other than 0 or 1 matches neither constant.
     */
    public static final int BRR_TOP = 1;//置顶
    public static final int BRR_UN_TOP = 0;//取消置顶
    /**
     * bookScId
     */
    public String bookScId;
    /**
     * bookSource
     */
    public String bookSource;
    /**
     * 书的作者
     */
    public String bauthor;
    /**
     * 书籍id
     */
    public long bid;
    /**
     * 书的封面
     */
    public String bimageurl;
    /**
     * 书名
     */
    public String bname;
    /**
     * 章节Id
     */
    public long bchapterid;
    /**
     * 章节名称
     */
    public String bchaptername;
    /**
     * 卷Id
     */
    public long bvolumeid;
    /**
     * brId is a long with no documented meaning, and it is not referenced anywhere in this class.
     */
    public long brId;
    /**
     * 书架创建时间
     */
    public String brrCreatedate;
    /**
     * 书架是否删除
     */
    public int brrIsdelect;
    /**
     * 书架是否置顶
     */
    public int brrIstop;
    /**
     * 书架更新时间
     */
    public String brrUpdatedate;
    /**
     * 卷名称
     */
    public String bvolumename;

    /**
     * lastUpdate is a plain string, set and read only through its field and accessors. Nothing in
     * this class derives it from brrUpdatedate.
     */
    public String lastUpdate;

    /**
     * 书籍是否有更新
     */
    public String updateFlag;

    public String getBauthor() {
        return bauthor;
    }

    public void setBauthor(String bauthor) {
        this.bauthor = bauthor;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public String getBimageurl() {
        return bimageurl;
    }

    public void setBimageurl(String bimageurl) {
        this.bimageurl = bimageurl;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBookScId() {
        return bookScId;
    }

    public void setBookScId(String bookScId) {
        this.bookScId = bookScId;
    }

    public String getBookSource() {
        return bookSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    /**
     * Both dates stay as raw strings, so sorting shelf entries by time means parsing them first.
     */
    public String getBrrCreatedate() {
        return brrCreatedate;
    }

    public void setBrrCreatedate(String brrCreatedate) {
        this.brrCreatedate = brrCreatedate;
    }

    public int getBrrIsdelect() {
        return brrIsdelect;
    }

    public void setBrrIsdelect(int brrIsdelect) {
        this.brrIsdelect = brrIsdelect;
    }

    public int getBrrIstop() {
        return brrIstop;
    }

    public void setBrrIstop(int brrIstop) {
        this.brrIstop = brrIstop;
    }

    public long getBvolumeid() {
        return bvolumeid;
    }

    public void setBvolumeid(long bvolumeid) {
        this.bvolumeid = bvolumeid;
    }

    public String getBvolumename() {
        return bvolumename;
    }

    public void setBvolumename(String bvolumename) {
        this.bvolumename = bvolumename;
    }

    public long getBrId() {
        return brId;
    }

    public void setBrId(long brId) {
        this.brId = brId;
    }

    public String getBrrUpdatedate() {
        return brrUpdatedate;
    }

    public void setBrrUpdatedate(String brrUpdatedate) {
        this.brrUpdatedate = brrUpdatedate;
    }

    /**
     * bchapterid is a long here but a nullable Integer in BookRecommendBean. When converting, null
     * has to be handled and the value must fit into an int.
     */
    public long getBchapterid() {
        return bchapterid;
    }

    public void setBchapterid(long bchapterid) {
        this.bchapterid = bchapterid;
    }

    public String getBchaptername() {
        return bchaptername;
    }

    public void setBchaptername(String bchaptername) {
        this.bchaptername = bchaptername;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }
}
