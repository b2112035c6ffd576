/*
 * Fixed set of line-spacing choices, each holding an int that getValue returns unchanged.
 */
package com.calsator.novel.ui.widget.page;

/**
 * Line spacing
 */
public enum LineHeight {

    NONE(-1),

    LITTLE(20),

    MIDDLE(40),

    LARGE(60);

    public int value;

    LineHeight(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
