/*
 * Named int priority levels, ordered from the lowest background level through the zero default up
 * to the highest UI level.
 */
package com.calsator.novel.model;

/** 
 * 定义 优先级
 * */

public interface Priority
{

    int BG_LOW = Integer.MIN_VALUE;

    int BG_NORMAL = -1000;

    int BG_TOP = -100;

    /**
     * 默认的等级
     */
    int DEFAULT = 0;

    int UI_LOW = 100;

    int UI_NORMAL = 1000;

    int UI_TOP = Integer.MAX_VALUE;

}
