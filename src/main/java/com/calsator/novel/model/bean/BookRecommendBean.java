/*
 * A related-book record. Every id except bid is a boxed Integer, so a missing id stays null, while
 * the int bid defaults to 0.
 */
package com.calsator.novel.model.bean;

public class BookRecommendBean extends BaseBean {

    public int bid;

    public Integer bchapterid;

    public String bchaptername;

    public Integer bvolumeid;
    public Integer id;
    public Integer brId;
    public String bname;
    public String bimageurl;
    public String bookSource;
    public String bookScId;
    public String brrCreatedate;
    public String brrUpdatedate;
    public String brrIsdelect;
    public String brrIstop;
    public String bvolumename;
}
