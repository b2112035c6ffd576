package app.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view that sits at (offsetX, offsetY) in its window until it is scale times its size with
 * its top-left corner at the window's origin, i.e. covering the window; reversed, it shrinks back
 * onto (offsetX, offsetY).
 */
public class PivotScaleAnimation extends Animation {
    public int offsetX;
    public int offsetY;
    private final float scale;
    private boolean reverse;

    public PivotScaleAnimation(int pivotX, int pivotY, float scale, boolean reverse) {
        this.offsetX = pivotX;
        this.offsetY = pivotY;
        this.scale = scale;
        this.reverse = reverse;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void toggleReverse() {
        reverse = !reverse;
    }

    /** How far the opening has gone: 0 at the view's place, 1 covering the window. */
    protected float progress(float interpolatedTime) {
        return reverse ? 1f - interpolatedTime : interpolatedTime;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float p = progress(interpolatedTime);
        float s = 1f + (scale - 1f) * p;
        t.getMatrix().setScale(s, s);
        t.getMatrix().postTranslate(-offsetX * p, -offsetY * p);
    }
}
