package com.calsator.novel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose last child (the content) slides left under the finger to uncover the buttons
 * laid out behind it at the right edge: Open shows them, Close covers them again.
 */
public class SwipeDelOrTopLayout extends FrameLayout {
    public enum Status { Open, Close }

    private float downX;
    private float startTranslation;

    public SwipeDelOrTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /** How far the content can move: the width of the buttons behind it. */
    private int range() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    public void setStatus(Status status, boolean smooth) {
        float x = status == Status.Open ? -range() : 0;
        if (smooth) {
            content().animate().translationX(x).start();
        } else {
            content().setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startTranslation = content().getTranslationX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                content().setTranslationX(Math.max(-range(), Math.min(0, startTranslation + event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setStatus(content().getTranslationX() < -range() / 2f ? Status.Open : Status.Close, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
