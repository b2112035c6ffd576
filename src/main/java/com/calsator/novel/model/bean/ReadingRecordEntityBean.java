/*
 * Holds one reading history entry: the book's id, name, author and cover, the volume and chapter
 * last read, the user, the shelf state, the book source, and the record dates with a deletion
 * flag. It extends BaseMultipleSelectionBean, not BaseBean like the other beans here. Every field
 * has a plain getter and setter and no other logic.
 */
package com.calsator.novel.model.bean;

public class ReadingRecordEntityBean extends BaseMultipleSelectionBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * bauthor ->					String		书作者
     * bchapterid ->				long		章节 id
     * bchaptername ->				String		章节 name
     * bid ->						int			书籍 id
     * bimageurl ->					String		图片
     * bname ->						String		名字
     * bvolumeid ->					long		卷id
     * bvolumename ->				String		卷名
     * rrCreatedate ->				String		记录创建时间
     * rrIsdelect ->				int			阅读记录删除标志
     * rrUpdatedate ->				String		记录更新时间
     * uid ->						int			用户 id
     */

    public String bauthor;
    /**
     * Chapter and volume ids are long, while bid and uid are int.
     */
    public long bchapterid;
    public String bchaptername;
    /**
     * bid and uid are int here but long in ReadingRecordSaveParmsBean, so a saved id above the int
     * range would not fit when read back.
     */
    public int bid;
    public String bimageurl;
    public String bname;
    /**
     * Not in the field table above. ChineseOnlineBookChapterListBean fills its chapters' field of
     * the same name with String.valueOf of the SDK's long book id.
     */
    public String bookScId;

    public long bvolumeid;

    public String bvolumename;

    // 是否在书架中
    public String isShelf;

    /**
     * The dates stay strings and rrIsdelect stays an int flag; none of them is parsed or
     * interpreted here.
     */
    public String rrCreatedate;

    public int rrIsdelect;

    public String rrUpdatedate;

    public int uid;

    // 书籍来源
    public String bookSource;

    public String getBauthor() {
        return bauthor;
    }

    public long getBchapterid() {
        return bchapterid;
    }

    public String getBchaptername() {
        return bchaptername;
    }

    public int getBid() {
        return bid;
    }

    public String getBimageurl() {
        return bimageurl;
    }

    public String getBname() {
        return bname;
    }

    public String getBookScId() {
        return bookScId;
    }

    public String getBookSource() {
        return bookSource;
    }

    public long getBvolumeid() {
        return bvolumeid;
    }

    public String getBvolumename() {
        return bvolumename;
    }

    /**
     * isShelf and bookSource are strings, not booleans or numbers.
     * ChineseOnlineBookChapterListBean writes the source as the string "3".
     */
    public String getIsShelf() {
        return isShelf;
    }

    public String getRrCreatedate() {
        return rrCreatedate;
    }

    public int getRrIsdelect() {
        return rrIsdelect;
    }

    public String getRrUpdatedate() {
        return rrUpdatedate;
    }

    public int getUid() {
        return uid;
    }

    public void setBauthor(String bauthor) {
        this.bauthor = bauthor;
    }

    public void setBchapterid(long bchapterid) {
        this.bchapterid = bchapterid;
    }

    public void setBchaptername(String bchaptername) {
        this.bchaptername = bchaptername;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setBimageurl(String bimageurl) {
        this.bimageurl = bimageurl;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public void setBookScId(String bookScId) {
        this.bookScId = bookScId;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public void setBvolumeid(long bvolumeid) {
        this.bvolumeid = bvolumeid;
    }

    public void setBvolumename(String bvolumename) {
        this.bvolumename = bvolumename;
    }

    public void setIsShelf(String isShelf) {
        this.isShelf = isShelf;
    }

    public void setRrCreatedate(String rrCreatedate) {
        this.rrCreatedate = rrCreatedate;
    }

    public void setRrIsdelect(int rrIsdelect) {
        this.rrIsdelect = rrIsdelect;
    }

    public void setRrUpdatedate(String rrUpdatedate) {
        this.rrUpdatedate = rrUpdatedate;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
