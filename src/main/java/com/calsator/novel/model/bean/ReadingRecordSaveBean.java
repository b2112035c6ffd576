/*
 * Response type that adds no fields of its own to BaseBean.
 */
package com.calsator.novel.model.bean;

public class ReadingRecordSaveBean extends BaseBean {
}
