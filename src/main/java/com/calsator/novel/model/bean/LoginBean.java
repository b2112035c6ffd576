package com.calsator.novel.model.bean;

/**
 * Holds a token string, despite the table's label; it is null until assigned.
 */
public class LoginBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * token ->					String		用户信息
     */

    public String token;
}
