package com.calsator.novel.model.bean;

/**
 * date is an int here but a String in SignCalendarGridBean.
 */
public class SignDateBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * date ->					int			日期
     * isSign ->					boolean		是否签到
     */

    public int date;

    public boolean isSign;


}
