package com.calsator.novel.utils;

/**
 * One "key==value" entry of a constant list (see app.util.ConstLists).
 */
public class ConstListItem {
    public int key;
    public String value;

    public ConstListItem(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
