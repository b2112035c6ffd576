/*
 * Turns pages with no motion: both while dragging and at rest, it draws the current page if the
 * gesture reversed and the next page otherwise.
 */
package app.reader.scroll;

import android.graphics.Canvas;
import android.view.View;

public class SimpleTurnAnimation extends BaseTurnAnimation {

    public SimpleTurnAnimation(int w, int h, View view, TurnPageListener listener) {
        super(w, h, view, listener);
    }

    /**
     * Empty and without a call to super, so a release starts no scroll and computeScroll has
     * nothing to advance.
     */
    @Override
    public void startAnimation() {

    }

    @Override
    public void drawMoving(Canvas canvas) {
        if (isReversed) {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
        }
        //如果只是移动
        else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawStatic(Canvas canvas) {
        if (isReversed) {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
        }
        //如果只是移动
        else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }
}
