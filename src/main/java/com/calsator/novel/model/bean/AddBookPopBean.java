/*
 * An empty serializable response type that adds nothing to BaseBean.
 */
package com.calsator.novel.model.bean;

public class AddBookPopBean extends BaseBean {
}
