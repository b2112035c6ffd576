/*
 * Decides for each gesture whether an enclosing parent may take over touches, based on release
 * velocity. Every dispatched event goes to a VelocityTracker that is obtained lazily. Moves
 * accumulate absolute offsets and, once a child has been laid out, block parent interception. On
 * release or cancel, the velocity is compared with the system fling thresholds, and then the
 * tracker is recycled so the next gesture obtains a fresh one.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CustomSlideRecyclerView extends RecyclerView {
    //最小和最大的滑动速率
    public float minFlingVelocity;
    public float maxFlingVelocity;

    //这两个是一次连续滑动的手势中的总偏移量
    public float totalDy;
    public float totalDx;

    //手指最后触屏点的第一根手指的位置
    public float lastY;
    public float lastX;

    //手指第一次接触屏幕的第一根手指的ID
    public int pointerId;

    //速率检测
    public VelocityTracker velocityTracker;

    //最后一个child view，动态更新
    public View lastChild;

    /**
     * 启动速率检测
     */
    public final void trackVelocity(MotionEvent motionEvent) {
        //启动速率检测
        if(velocityTracker == null){
            // Obtained from the platform pool. It must go back through releaseVelocityTracker and
            // not be touched afterwards.
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is added, down included, so the computed velocity spans the whole gesture.
        velocityTracker.addMovement(motionEvent);
    }

    /**
     * 计算最后一个子元素
     */
    public final void updateLastChild() {
        if(getChildCount() > 0) {
            ViewGroup view = (ViewGroup) getChildAt(0);
            // 计算最后一页的最后一项
            int childCount = view.getChildCount();
            lastChild = view.getChildAt(childCount - 1);
        }
    }

    public final void releaseVelocityTracker(){
        if(velocityTracker != null){
            // After recycle the field is nulled, so the next trackVelocity obtains a new tracker
            // instead of reusing a recycled one.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        // Read after trackVelocity, so it is non-null for this event even though the release step
        // nulls the field.
        VelocityTracker velocityTracker = this.velocityTracker;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;

                lastY = ev.getX();
                lastX = ev.getY();

                ev.getX();
                ev.getX();
                pointerId = ev.getPointerId(0);

                break;
            case MotionEvent.ACTION_MOVE:
                float currY = ev.getX();
                float currX = ev.getY();
                //手指移动位移叠加
                totalDx += Math.abs(currX - lastX);
                totalDy += Math.abs(currY - lastY);

                //有需要时让父控件不要拦截事件
                if (lastChild != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                lastX = currX;
                lastY = currY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, and speeds above maxFlingVelocity are
                // clamped to it.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity(pointerId);
                float velocityY = velocityTracker.getYVelocity(pointerId);

                //手势释放的过程要判断是否达到了Fling的标准，滑动速率不小于最小的Fling速率就OK
                if(Math.abs(velocityX) >= minFlingVelocity || Math.abs(velocityY) >= minFlingVelocity){
                    // A leftward fling, or any fast vertical one, lets the parent intercept. Any
                    // other fast release keeps it blocked. For example, with min 50: vx -80 and vy
                    // 10 allows the parent, vx 80 and vy 10 blocks it, and vx 30 and vy 20 makes
                    // no call.
                    if (velocityX < -minFlingVelocity || Math.abs(velocityY) >= minFlingVelocity) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                // Released on both up and cancel, so no tracker outlives a gesture.
                releaseVelocityTracker();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateLastChild();
    }

    protected CustomSlideRecyclerView() {
        super(null);
    }

    public CustomSlideRecyclerView(Context context) {
        // Delegates with no attributes so the thresholds are still read from ViewConfiguration.
        this(context, null);
    }

    public CustomSlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }
}
