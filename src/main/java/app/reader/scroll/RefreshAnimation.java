package app.reader.scroll;

import android.view.View;

/**
 * Shows the page at once; refresh() redraws the shown page after its bitmap was drawn again.
 */
public class RefreshAnimation extends SimpleTurnAnimation {

    public RefreshAnimation(int w, int h, View view, TurnPageListener listener) {
        super(w, h, view, listener);
    }

    public void refresh() {
        abortAnimation();
        mIsRunning = false;
        isReversed = false;
        mView.postInvalidate();
    }
}
