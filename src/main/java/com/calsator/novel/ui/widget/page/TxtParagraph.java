/*
 * Holds one paragraph of chapter text with its index. content starts as an empty string rather
 * than null, so reading it before setContent yields "".
 */
package com.calsator.novel.ui.widget.page;

import com.calsator.novel.model.bean.BaseBean;

public final class TxtParagraph extends BaseBean {
    public String content = "";
    public int index;

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
