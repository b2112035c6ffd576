/*
 * Holds a chapter's title, body text and numeric id, with accessors. It extends nothing, so unlike
 * the BaseBean types it is not Serializable.
 */
package com.calsator.novel.model.bean;

/**
 * 章节内容
 */

public class ChapterInfoBean{

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String body;
    public String title;

    /**
     * chapterId is a primitive long, so it reads 0 until it is set.
     */
    public long chapterId;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }


}
