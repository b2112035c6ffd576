package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Both pages slide: the current page moves out while the other page moves in beside it. The
 * scroll and the still frame are ShiftTurnAnimation's.
 */
public class SlideAnimation extends ShiftTurnAnimation {

    public Rect nextSrcRect = new Rect(0, 0, mPageWidth, mPageHeight);
    public Rect nextDstRect = new Rect(0, 0, mPageWidth, mPageHeight);

    public SlideAnimation(int w, int h, View view, TurnPageListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMoving(Canvas canvas) {
        int dis;
        switch (mDirection) {
            case NEXT:
                // dis is the visible width of the current page, which leaves to the left
                dis = (int) (mPageWidth - mStartX + mTouchX);
                if (dis > mPageWidth) {
                    dis = mPageWidth;
                }
                drawPair(canvas, currentBitmap, nextBitmap, dis);
                break;
            default:
                // dis is the visible width of the previous page, which comes in from the left
                dis = (int) mTouchX;
                if (dis < 0) {
                    dis = 0;
                }
                drawPair(canvas, nextBitmap, currentBitmap, dis);
                break;
        }
    }

    /**
     * Draws the right dis pixels of the left page at [0, dis] and the rest of the width with the
     * left part of the right page.
     */
    public void drawPair(Canvas canvas, Bitmap left, Bitmap right, int dis) {
        srcRect.left = mPageWidth - dis;
        dstRect.right = dis;
        nextSrcRect.right = mPageWidth - dis;
        nextDstRect.left = dis;
        canvas.drawBitmap(right, nextSrcRect, nextDstRect, null);
        canvas.drawBitmap(left, srcRect, dstRect, null);
    }
}
