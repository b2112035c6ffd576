package com.calsator.novel.model.bean;

/**
 * A list row that can be selected for deletion; id is the record id the server deletes by.
 */
public class BaseMultipleSelectionBean extends BaseBean {
    public long id;
    public boolean checked;
}
