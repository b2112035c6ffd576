/*
 * Slides the current page horizontally over the next one, with a soft shadow at its moving edge.
 * startAnimation picks the scroll distance from the direction, whether the gesture reversed and
 * the touch point. The inherited scroller then moves the touch x on each frame. drawMoving uses
 * that x to crop one bitmap and place it over the other. drawStatic shows a single full page once
 * the scroll has stopped.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 使用直接的动画移动
 */
public class ShiftTurnAnimation extends BaseTurnAnimation {

    //rect
    public Rect srcRect = new Rect(0, 0, mPageWidth, mPageHeight);
    /**
     * Both rects start as the full page; drawMoving rewrites only srcRect.left and dstRect.right
     * on each frame.
     */
    public Rect dstRect = new Rect(0, 0, mPageWidth, mPageHeight);


    public GradientDrawable shadowDrawable;

    public ShiftTurnAnimation(int w, int h, View view, TurnPageListener listener) {
        super(w, h, view, listener);
        // The gradient runs left to right, from translucent black to fully transparent.
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                0x66000000, 0x00000000});
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void startAnimation() {
        super.startAnimation();

        int dx;
        switch (mDirection) {
            case NEXT:
                if (isReversed) {
                    // temp is how much of the current page is still visible. Example: width 1000,
                    // start x 800, touch x 500 gives temp 700. If reversed, dx is 300 and the
                    // scroll ends at x 800, showing the whole page again. If not reversed, dx is
                    // -700 and the scroll ends at x -200, where temp is 0.
                    int temp = (int) (mPageWidth - mStartX + mTouchX);
                    if (temp > mPageWidth) {
                        temp = mPageWidth;
                    }
                    dx = mPageWidth - temp;
                } else {
                    dx = -(int) (mTouchX + (mPageWidth - mStartX));
                }
                break;
            default:
                if (isReversed) {
                    // Previous page: a reversed gesture scrolls the touch x back to 0, otherwise
                    // on to the page width, e.g. dx 700 from x 300 on a 1000 px page.
                    dx = -(int) mTouchX;
                } else {
                    dx = (int) (mPageWidth - mTouchX);
                }
        }
        // A full-width scroll lasts 400 ms; dx -700 on a 1000 px page gives 280 ms, with integer
        // division rounding down.
        int duration = 400 * Math.abs(dx) / mPageWidth;

        mScroller.startScroll((int) mTouchX, 0, dx, 0,
                duration);

    }

    @Override
    public void drawMoving(Canvas canvas) {
        switch (mDirection) {
            case NEXT:
                int temp = (int) (mPageWidth - mStartX + mTouchX);
                if (temp > mPageWidth) {
                    temp = mPageWidth;
                }
                // The right-most temp pixels of the current page are drawn at the left edge over
                // the full next page, and the shadow starts at their right edge.
                srcRect.left = mPageWidth - temp;
                dstRect.right = temp;
                canvas.drawBitmap(nextBitmap, 0, 0, null);
                canvas.drawBitmap(currentBitmap, srcRect, dstRect, null);
                //左移
                drawShadow(temp, canvas);
                break;
            default:
                // The right-most mTouchX pixels of the incoming page slide in from the left over
                // the current page.
                srcRect.left = (int) (mPageWidth - mTouchX);
                dstRect.right = (int) mTouchX ;
                canvas.drawBitmap(currentBitmap, 0, 0, null);
                canvas.drawBitmap(nextBitmap, srcRect, dstRect, null);
                drawShadow((int) mTouchX, canvas);
                break;
        }


    }

    @Override
    public void drawStatic(Canvas canvas) {
        //是否翻转页面
        if (isReversed) {
            //执行Copy事件
            nextBitmap = currentBitmap.copy(Bitmap.Config.RGB_565, true);
            canvas.drawBitmap(currentBitmap, 0, 0, null);
        }
        //如果只是移动
        else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }

    }


    /**
     * 绘制阴影
     */
    public void drawShadow(int left, Canvas canvas) {
        // The shadow is 30 px wide and spans the view height from x = left.
        shadowDrawable.setBounds(left, 0, left + 30, mViewHeight);
        shadowDrawable.draw(canvas);
    }

}
