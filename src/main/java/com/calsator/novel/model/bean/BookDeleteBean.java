package com.calsator.novel.model.bean;

/**
 * 删除书籍是否成功回复
 */

public class BookDeleteBean extends BaseBean{
}
