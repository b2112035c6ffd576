/*
 * Abstract base for page-turn animations. It holds the view and page sizes, a Scroller with linear
 * interpolation, the touch start and move coordinates, a turn direction and a running flag.
 * Subclasses draw frames, handle touches, scroll, and supply the background and next bitmaps. A
 * TurnPageListener passed in at construction lets the animation reach its owner's page checks and
 * page reset. startAnimation only raises the running flag; the scrolling work belongs to
 * subclasses.
 */
package com.calsator.novel.ui.widget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.calsator.novel.model.bean.CheckTurnPageBean;

/**
 * 翻页动画基类
 */
public abstract class PageAnimation {
    //视图大小
    public int mViewWidth;
    public int mViewHeight;
    public int mMarginWidth;
    public int mMarginHeight;
    public int mPageWidth;
    public int mPageHeight;
    public TurnPageListener mListener;
    public View mView;
    public Scroller mScroller;
    public float mStartX;
    public float mStartY;
    public float mTouchX;
    public float mTouchY;
    //方向
    //Direction
    public Direction mDirection = Direction.NONE;
    //是否执行动画
    //Is moving
    public boolean mIsRunning = false;

    public PageAnimation(int w, int h, int marginWidth, int marginHeight,
                         View view, TurnPageListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mMarginWidth = marginWidth;
        mMarginHeight = marginHeight;
        // The page area is the view minus a margin on each side, for example width 1080 with
        // margin 40 gives 1000.
        mPageWidth = w - marginWidth * 2;
        mPageHeight = h - marginHeight * 2;
        mView = view;
        mListener = listener;
        // The Scroller is built from the view's context, so the view must be non-null at
        // construction.
        mScroller = new Scroller(
                mView.getContext(),
                new LinearInterpolator());
    }

    public void releaseView() {
        mView = null;
    }

    public abstract void drawFrame(Canvas canvas);


    public abstract boolean onTouch(MotionEvent event);

    public abstract void abortAnimation();

    /**
     * 设置翻页方向
     * set the turn direction
     */
    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
        mLastY = y;
    }

    // Previous touch Y, kept before each move update
    public float mLastY;

    public void setMovePoint(float x, float y) {
        // The old mTouchY is kept before it is overwritten, so mTouchY minus mLastY is the latest
        // vertical step; touches at 300 and then 280 leave mLastY 300 and mTouchY 280.
        mLastY = mTouchY;
        mTouchX = x;
        mTouchY = y;
    }

    /**
     * 开启动画
     * Start the animation
     */
    public void startAnimation() {
        // Repeated calls while running are ignored; this method never clears the flag.
        if (isRunning()) {
            return;
        }
        mIsRunning = true;

    }
    /**
     * 获取背景bitmap
     * Get the background bitmap
     */
    public abstract Bitmap getBgBitmap();

    /**
     * 获取下一个bitmap
     * Get the next bitmap
     */
    public abstract Bitmap getNextBitmap();

    /**
     * 滑动
     */
    public abstract void computeScroll();


    // 翻页回调
    // Page turn callbacks
    public interface TurnPageListener {
        void resetPageFromAnim();

        CheckTurnPageBean hasNext();

        CheckTurnPageBean getPrePageCheck();
    }

    /***
     * 设置bitmap
     *
     * @param curBitmap
     */
    public abstract void setCurBitmap(Bitmap curBitmap);

    public enum Direction {
        NONE(true),
        NEXT(true),

        PRE(true),

        UP(false),

        DOWN(false);

        Direction(boolean isHorizontal) {
        }


    }
}
