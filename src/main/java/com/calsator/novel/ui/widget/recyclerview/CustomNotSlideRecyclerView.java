/*
 * Accumulates each gesture's absolute movement and keeps an enclosing parent from intercepting
 * touches. After every layout it records the last child of its first child view. While that child
 * exists, each move asks the parent not to intercept. Release or cancel asks the same
 * unconditionally. All events still pass to RecyclerView's own dispatch.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomNotSlideRecyclerView extends RecyclerView {
    //这两个是一次连续滑动的手势中的总偏移量
    public float totalDy;
    public float totalDx;

    //手指最后触屏点的第一根手指的位置
    public float lastY;
    public float lastX;

    //最后一个child view，动态更新
    public View lastChild;

    public CustomNotSlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVelocityConfig(context);
    }

    /**
     * 初始化速率计算参数配置
     */
    public final void initVelocityConfig(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        int mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

    }

    /**
     * 计算最后一个子元素
     */
    public final void updateLastChild() {
        if(getChildCount() > 0) {
            // The first child must be a ViewGroup, or the cast throws. If it has no children,
            // getChildAt(-1) returns null and lastChild becomes null.
            ViewGroup view = (ViewGroup) getChildAt(0);
            // 计算最后一页的最后一项
            int childCount = view.getChildCount();
            lastChild = view.getChildAt(childCount - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart at each down event, so they cover one gesture only.
                totalDy = 0;
                totalDx = 0;

                lastY = ev.getX();
                lastX = ev.getY();

                ev.getX();
                ev.getX();
                ev.getPointerId(0);

                break;
            case MotionEvent.ACTION_MOVE:
                float currY = ev.getX();
                float currX = ev.getY();
                //手指移动位移叠加
                totalDx += Math.abs(currX - lastX);
                totalDy += Math.abs(currY - lastY);

                //有需要时让父控件不要拦截事件
                if (lastChild != null) {
                    // Android clears this flag on each new down event, so it must be requested
                    // again during every gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                lastX = currX;
                lastY = currY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        // The event is always passed on, so the list still scrolls and children still receive
        // touches; the result is whatever super returns.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so lastChild reflects the children just laid out.
        updateLastChild();
    }
}
