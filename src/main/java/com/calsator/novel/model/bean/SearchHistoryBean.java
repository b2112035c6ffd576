package com.calsator.novel.model.bean;

/**
 * One search history entry. Dates are unparsed strings and saIsdelect is an int delete flag.
 */
public class SearchHistoryBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * id ->						int			id
     * name ->						String		名字
     * saContent ->					String		搜索内容
     * saCreatedate ->				String		创建时间
     * saIsdelect ->				int			删除标志
     * uid ->						int			用户 id
     * saUpdatedate ->				String		更新时间
     */

    public int id;

    public String name;

    public String saContent;

    public String saCreatedate;

    public int saIsdelect;

    public int uid;

    public String saUpdatedate;


}
