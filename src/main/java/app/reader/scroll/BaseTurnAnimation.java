/*
 * Base for touch-driven page-turn animations. onTouch records the start point, and on the first
 * move past the touch slop it picks a direction and asks the listener whether a page exists that
 * way. It then tracks whether the finger has reversed and starts the subclass animation on
 * release. computeScroll advances the inherited scroller and moves the touch point until the
 * scroll ends. drawFrame sends each frame to drawMoving while running and to drawStatic otherwise.
 * Two page-sized bitmaps hold the current and next pages.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calsator.novel.model.bean.CheckTurnPageBean;
import com.calsator.novel.ui.widget.animation.PageAnimation;

public abstract class BaseTurnAnimation extends PageAnimation {

    //滑动过程中方向是否反转
    public boolean isReversed = false;
    //上一次移动点
    public int lastMoveX = 0;
    /**
     * Both last-move coordinates at 0 mean no move has been recorded since ACTION_DOWN, which is
     * how onTouch spots the first move past the slop.
     */
    public int lastMoveY = 0;
    //是否移动了
    public boolean isMoved = false;
    //是否下一页
    public boolean isNextDirection = false;
    //是否无法翻页
    public boolean isTurnBlocked = false;
    //当前页的Bitmap
    public Bitmap currentBitmap;
    //下一页的Bitmap
    public Bitmap nextBitmap;

    public BaseTurnAnimation(int w, int h, View view, TurnPageListener listener) {
        this(w, h, 0, 0, view, listener);
    }

    public BaseTurnAnimation(int w, int h, int marginWidth, int marginHeight, View view, TurnPageListener listener) {
        super(w, h, marginWidth, marginHeight, view, listener);
        // Both bitmaps take the superclass page size in RGB_565, which has no alpha channel.
        currentBitmap = Bitmap.createBitmap(mPageWidth, mPageHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(mPageWidth, mPageHeight, Bitmap.Config.RGB_565);
    }

    @Override
    public void abortAnimation() {
        // Only an unfinished scroll is cut short; the touch point jumps to the scroll's end so the
        // page rests where the animation would have stopped.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mIsRunning = false;
            setMovePoint(mScroller.getFinalX(), mScroller.getFinalY());
            mView.postInvalidate();
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // After a reversed gesture has stopped, nextBitmap becomes a copy of currentBitmap, so
        // getBgBitmap and getNextBitmap then return the unturned page.
        if (mIsRunning) {
            drawMoving(canvas);
        } else {
            //是否翻转页面
            if (isReversed) {
                //执行Copy事件
                nextBitmap = currentBitmap.copy(Bitmap.Config.RGB_565, true);
            }
            drawStatic(canvas);
        }
    }

    public abstract void drawMoving(Canvas canvas);

    public abstract void drawStatic(Canvas canvas);

    /**
     * Swaps references only; no pixels are copied.
     */
    public void swapBitmaps() {
        Bitmap temp = currentBitmap;
        currentBitmap = nextBitmap;
        nextBitmap = temp;
    }

    @Override
    public Bitmap getBgBitmap() {
        return nextBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The move point is updated before the action is handled, so every event, including DOWN
        // and UP, moves it.
        setMovePoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //重置点坐标
                lastMoveX = 0;
                lastMoveY = 0;
                //重置动画状态
                isMoved = false;
                isTurnBlocked = false;
                isNextDirection = false;
                mIsRunning = false;
                isReversed = false;
                setStartPoint(x, y);

                abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16 px and a start x of 100, a move to x 110 is ignored
                // and a move to x 120 sets isMoved, which stays true until the next DOWN.
                int slop = ViewConfiguration.get(mView.getContext()).getScaledTouchSlop();
                //还没有移动的时候
                if (!isMoved) {
                    isMoved = Math.abs(mStartX - x) > slop || Math.abs(mStartY - y) > slop;
                }
                if (isMoved) {
                    //第一次移动时判断翻页方向
                    if (lastMoveX == 0 && lastMoveY == 0) {
                        //判断是否是上一页
                        if (x - mStartX > 0) {
                            isNextDirection = false;
                            CheckTurnPageBean checkTurnPageBean =mListener.getPrePageCheck();
                            setDirection(Direction.PRE);
                            //是否有上一页
                            if (!checkTurnPageBean.isCanTurnPage()) {
                                // Returning here skips recording the move point, so lastMoveX and
                                // lastMoveY stay 0 and the next MOVE repeats the direction check;
                                // isTurnBlocked also stops the animation on release.
                                isTurnBlocked = true;
                                return true ;
                            }
                        }
                        //判断是否是下一页
                        else {
                            isNextDirection = true;
                            CheckTurnPageBean checkTurnPageBean =mListener.hasNext();
                            setDirection(Direction.NEXT);
                            //是否有下一页
                            if (!checkTurnPageBean.isCanTurnPage()) {
                                isTurnBlocked = true;
                                return true ;
                            }
                        }
                    }
                    //判断滑动是否翻转
                    else {
                        //判断滑动的过程中是否翻转
                        if (isNextDirection) {
                            // Reversal compares with the last move point, not the start: turning
                            // to the next page through x 250 then 260 marks it reversed, and
                            // moving back to 240 clears it.
                            if (x - lastMoveX > 0) {
                                isReversed = true;
                            }
                            else {
                                isReversed = false;
                            }
                        }
                        //逻辑和下一页反过来
                        else {
                            if (x - lastMoveX < 0 ) {
                                isReversed = true;
                            }
                            else {
                                isReversed = false;
                            }
                        }
                    }
                    //记录移动点
                    lastMoveX = x;
                    lastMoveY = y;
                    //开启动画
                    mIsRunning = true;
                    mView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoved) {
                    //点击时根据位置判断翻页方向
                    if (x < mViewWidth / 2 ) {
                        isNextDirection = false;
                    } else {
                        isNextDirection = true;
                    }
                    if (isNextDirection){
                        CheckTurnPageBean checkTurnPageBean = mListener.hasNext();
                        setDirection(Direction.NEXT);
                        if(!checkTurnPageBean.isCanTurnPage()){
                            // Without a page in the tapped direction, the tap returns before any
                            // animation starts.
                            return true ;
                        }
                    } else {
                        CheckTurnPageBean checkTurnPageBean =mListener.getPrePageCheck();
                        setDirection(Direction.PRE);
                        if(!checkTurnPageBean.isCanTurnPage()) {
                            return true ;
                        }
                    }
                }
                // A reversed release lets the listener reset the page before startAnimation runs.
                if (isReversed){
                    mListener.resetPageFromAnim();
                }
                // isTurnBlocked is only set during MOVE and cleared on DOWN, so a tap that passed
                // its check always animates here.
                if (!isTurnBlocked){
                    startAnimation();
                    mView.invalidate();
                }
                break;

        }
        return true;
    }


    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroll has ended, so nothing changes after
        // that; mIsRunning is cleared on the frame that reaches the final point.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            setMovePoint(x, y);
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                mIsRunning = false;
            }
            mView.postInvalidate();
        }
    }

    @Override
    public void setCurBitmap(Bitmap bitmap) {
        // Replaces the reference only; nextBitmap is left as it is.
        currentBitmap = bitmap;
    }
}
