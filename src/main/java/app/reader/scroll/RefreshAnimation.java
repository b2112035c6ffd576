package app.reader.scroll;

import android.graphics.Canvas;
import android.view.View;

/**
 * Shows the page at once; refresh() redraws the shown page after its bitmap was drawn again.
 */
public class RefreshAnimation extends BaseTurnAnimation {

    public RefreshAnimation(int w, int h, View view, TurnPageListener listener) {
        super(w, h, view, listener);
    }

    public void refresh() {
        abortAnimation();
        mIsRunning = false;
        isReversed = false;
        mView.postInvalidate();
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void drawMoving(Canvas canvas) {
        canvas.drawBitmap(isReversed ? currentBitmap : nextBitmap, 0, 0, null);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isReversed ? currentBitmap : nextBitmap, 0, 0, null);
    }
}
