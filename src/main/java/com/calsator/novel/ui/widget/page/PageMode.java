package com.calsator.novel.ui.widget.page;

/**
 * Page turn style
 */
public enum PageMode {

    /** Simulated page curl*/
    SIMULATION,

    /** Cover*/
    COVER,

    /** Sliding*/
    SLIDE,

    /** none*/
    NONE,

    /** Scroll*/
    SCROLL
}
