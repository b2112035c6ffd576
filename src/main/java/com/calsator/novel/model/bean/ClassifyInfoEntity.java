/*
 * Describes one row of a category listing, which is either a title row or a category item of the
 * male, female or publishing channel, as chosen by currType. The row has one ClassifyManBean slot
 * per channel, plus its list position and the item count of its type. All of this state is set and
 * read only through plain getters and setters.
 */
package com.calsator.novel.model.bean;

/**
 * 分类信息实体
 */
public final class ClassifyInfoEntity {

    /**
     * Companion has no members, so this static instance carries no state.
     */
    public static final Companion Companion = new Companion();

    public static final int CLASSIFY_MAN_CORR_ID = 0;
    public static final int CLASSIFY_WOMAN_CORR_ID = 1;
    public static final int CLASSIFY_PUBLISH_CORR_ID = 2;
    /**
     * Holds 2, which is the largest corrId value (ids run from 0 to 2).
     */
    public static final int CLASSIFY_CORR_ID_COUNTS = 2;

    /**
     * Type numbering starts at 1, so the int default 0 matches no type.
     */
    public static final int CLASSIFY_TYPE_TITLE = 1;
    public static final int CLASSIFY_TYPE_MAN = 2;
    public static final int CLASSIFY_TYPE_WOMAN = 3;
    public static final int CLASSIFY_TYPE_PUBLISH = 4;

    /**
     * Starts as an empty string rather than null.
     */
    public String title = "";
    /**
     * There is one slot per channel, and nothing here enforces which one is filled, so check
     * currType or corrId before reading one.
     */
    public ClassifyManBean manClassifyInfo;
    public ClassifyManBean womanClassifyInfo;
    public ClassifyManBean publishClassifyInfo;
    /**
     * A new entity is a title row until currType is set.
     */
    public int currType = CLASSIFY_TYPE_TITLE;
    /**
     * Both values are only stored here and never derived from the list or the slots.
     */
    public int listIndex;
    // 0 - 1 - 2 对应男频 女频 出版
    public int corrId;
    public int currentTypeTotalItemCounts;

    public final int getCorrId() {
        return this.corrId;
    }

    public final int getCurrType() {
        return this.currType;
    }

    public final int getCurrentTypeTotalItemCounts() {
        return this.currentTypeTotalItemCounts;
    }

    public final int getListIndex() {
        return this.listIndex;
    }

    public final ClassifyManBean getManClassifyInfo() {
        return this.manClassifyInfo;
    }

    public final ClassifyManBean getPublishClassifyInfo() {
        return this.publishClassifyInfo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ClassifyManBean getWomanClassifyInfo() {
        return this.womanClassifyInfo;
    }

    public final void setCorrId(int corrId) {
        this.corrId = corrId;
    }

    public final void setCurrType(int currType) {
        this.currType = currType;
    }

    public final void setCurrentTypeTotalItemCounts(int currentTypeTotalItemCounts) {
        this.currentTypeTotalItemCounts = currentTypeTotalItemCounts;
    }

    public final void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public final void setManClassifyInfo(ClassifyManBean manClassifyInfo) {
        this.manClassifyInfo = manClassifyInfo;
    }

    public final void setPublishClassifyInfo(ClassifyManBean publishClassifyInfo) {
        this.publishClassifyInfo = publishClassifyInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWomanClassifyInfo(ClassifyManBean womanClassifyInfo) {
        this.womanClassifyInfo = womanClassifyInfo;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
