/*
 * One reading color choice: background and font color resource ids and a checked flag.
 */
package com.calsator.novel.model.bean;

public class ReadSettingColorBean extends BaseBean {

    public int bgColorResId;
    public int fontColorResId;
    public boolean checked;

}
