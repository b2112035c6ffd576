/*
 * Settles which view scrolls when this RecyclerView sits inside another scrolling parent. On touch
 * down it stops the parent from intercepting. On each move it lets the parent take over only when
 * the gesture's dominant axis is one this view cannot scroll further along. On up or cancel it
 * hands control back. Every event still goes on to RecyclerView's own dispatch.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtRecycleView extends RecyclerView {
  protected RecyclerViewAtRecycleView() {
    super(null);
  }

  public RecyclerViewAtRecycleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int lastTouchX;
  public int lastTouchY;

  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {
    int x = (int) e.getX();
    int y = (int) e.getY();

    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // These coordinates are only updated on touch down, so every move is compared with the
        // starting point of the gesture rather than with the previous move.
        lastTouchX = (int) e.getX();
        lastTouchY = (int) e.getY();

        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        // The axis with the larger travel decides. lastTouchX minus x is positive when the finger
        // moves left, which asks whether content can scroll toward the end. If it cannot, the
        // parent is allowed to intercept.
        if (Math.abs(x - lastTouchX) > Math.abs(y - lastTouchY)) {// 比较绝对值
          getParent().requestDisallowInterceptTouchEvent(this.canScrollHorizontally(lastTouchX - x));
        } else {
          getParent().requestDisallowInterceptTouchEvent(this.canScrollVertically(lastTouchY - y));
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
    }
    return super.dispatchTouchEvent(e);
  }
}
