package com.calsator.novel.model.bean;

public class ReadingRecordDelete extends BaseBean {
}
