package com.calsator.novel.model.bean;

/**
 * Save request for a reading record. bid and uid are longs here but ints in
 * ReadingRecordEntityBean, so narrowing them drops values beyond 2147483647.
 */
public class ReadingRecordSaveParmsBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * bauthor ->					String		作者
     * bchapterid ->				long		章节
     * bchaptername ->				String		章节名称
     * bid ->						long		书籍id
     * bimageurl ->					String		图片地址
     * bname ->						String		书籍名称
     * bookScId ->			        String		第三方书籍来源id
     * uid ->						long		用户 id
     * bookSource                  String      书籍来源
     * isShelf                     String      是否在书架中
     */

    public String bauthor;
    public long bchapterid;
    public String bchaptername;
    public long bid;
    public String bimageurl;
    public String bname;
    public String bookScId;
    public long uid;
    /**
     * Source and shelf state are free text; nothing here restricts their values.
     */
    public String bookSource;
    public String isShelf;


}
