package com.calsator.novel.model.bean;

/**
 * Category entry; id and bookNum stay 0 and the strings stay null when not set.
 */
public class ClassifyManBean extends BaseBean {


    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * categoryCode ->				String		分类编码
     * categoryName ->				String		分类信息
     * channelName ->				String		频道名称
     * id ->						int			id
     * imageUrl ->					String		图片
     * bookNum ->					int			本数
     */

    public String categoryCode;

    public String categoryName;

    public String channelName;

    public int id;

    public String imageUrl;

    public int bookNum;


}
