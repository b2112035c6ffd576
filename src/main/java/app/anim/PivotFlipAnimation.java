package app.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

/**
 * The book cover's half of the opening: it grows like PivotScaleAnimation while turning about its
 * left edge from fromDegrees to toDegrees (0 to -180 opens it like a cover).
 */
public class PivotFlipAnimation extends PivotScaleAnimation {
    private final float fromDegrees;
    private final float toDegrees;
    private final Camera camera = new Camera();
    private int height;

    public PivotFlipAnimation(float fromDegrees, float toDegrees, int pivotX, int pivotY, float scale, boolean reverse) {
        super(pivotX, pivotY, scale, reverse);
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        Matrix rotation = new Matrix();
        camera.save();
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * progress(interpolatedTime));
        camera.getMatrix(rotation);
        camera.restore();
        // Turns about the left edge at half height, before the growth and the move are applied.
        rotation.preTranslate(0, -height / 2f);
        rotation.postTranslate(0, height / 2f);
        t.getMatrix().preConcat(rotation);
    }
}
