package com.calsator.novel.model.bean;

/**
 * 书籍置顶，取消置顶接口数据。
 */

public class BookTopUnTopBean extends BaseBean {
}
