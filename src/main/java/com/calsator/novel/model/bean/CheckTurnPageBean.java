/*
 * Result of a page-turn check: whether a turn is possible, its direction, and the current
 * PageInfo. The direction is held as one of three string constants.
 */
package com.calsator.novel.model.bean;

import app.reader.page.PageInfo;

public class CheckTurnPageBean extends BaseBean {

    /**
     * Because the direction is a string, it has to be compared with equals against these
     * constants, not with ==.
     */
    public static final String DIRECTION_NONE = "none";
    public static final String DIRECTION_NEXT = "next";
    public static final String DIRECTION_PRE = "pre";

    public boolean canTurnPage;
    /**
     * The direction starts as DIRECTION_NONE, so it is not null until a setter assigns null.
     * setTurnPageDirection accepts any string, including values outside these three.
     */
    public String turnPageDirection = DIRECTION_NONE;

    public PageInfo curTxtPage;

    public boolean isCanTurnPage() {
        return canTurnPage;
    }

    public void setCanTurnPage(boolean canTurnPage) {
        this.canTurnPage = canTurnPage;
    }

    public String getTurnPageDirection() {
        return turnPageDirection;
    }

    public void setTurnPageDirection(String turnPageDirection) {
        this.turnPageDirection = turnPageDirection;
    }

    public PageInfo getCurTxtPage() {
        return curTxtPage;
    }

    public void setCurTxtPage(PageInfo curTxtPage) {
        this.curTxtPage = curTxtPage;
    }
}
