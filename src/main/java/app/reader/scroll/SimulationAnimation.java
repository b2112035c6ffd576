package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Page curl: the turning page is folded along the perpendicular bisector of its corner and the
 * touch point. The folded part shows its back, and the other page shows where it was.
 */
public class SimulationAnimation extends BaseTurnAnimation {

    public Path foldPath = new Path();
    public Path backPath = new Path();
    public Matrix reflectMatrix = new Matrix();
    public Paint backPaint = new Paint();
    public Paint shadePaint = new Paint();
    public float cornerY;

    public SimulationAnimation(int w, int h, View view, TurnPageListener listener) {
        super(w, h, view, listener);
        backPaint.setAlpha(200);
        shadePaint.setColor(0x33000000);
    }

    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        // the curl starts at the bottom corner for a touch in the lower half, else at the top one
        cornerY = y > mPageHeight / 2f ? mPageHeight : 0;
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        int dx;
        if (mDirection == Direction.NEXT) {
            dx = isReversed ? (int) (mPageWidth - mTouchX) : -(int) (mTouchX + mPageWidth);
        } else {
            dx = isReversed ? -(int) mTouchX : (int) (mPageWidth - mTouchX);
        }
        int duration = 400 * Math.abs(dx) / mPageWidth;
        mScroller.startScroll((int) mTouchX, (int) mTouchY, dx, 0, duration);
    }

    @Override
    public void drawMoving(Canvas canvas) {
        if (mDirection == Direction.NEXT) {
            drawCurl(canvas, currentBitmap, nextBitmap, mTouchX);
        } else {
            // the previous page unfolds from the left: at x = 0 it is all folded away
            drawCurl(canvas, nextBitmap, currentBitmap, 2 * mTouchX - mPageWidth);
        }
    }

    /**
     * Draws page folded towards the touch point (tx, touchY) over under.
     */
    public void drawCurl(Canvas canvas, Bitmap page, Bitmap under, float tx) {
        float cx = mPageWidth;
        float cy = cornerY;
        float ty = mTouchY;
        float dx = cx - tx;
        float dy = cy - ty;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len < 1) {
            canvas.drawBitmap(page, 0, 0, null);
            return;
        }
        float nx = dx / len;
        float ny = dy / len;
        float mx = (cx + tx) / 2;
        float my = (cy + ty) / 2;
        // the part of the page on the corner side of the fold line
        List<PointF> folded = clipToFold(mx, my, nx, ny);
        toPath(folded, foldPath);
        // reflection across the fold line
        float d = mx * nx + my * ny;
        reflectMatrix.setValues(new float[]{1 - 2 * nx * nx, -2 * nx * ny, 2 * d * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, 2 * d * ny, 0, 0, 1});
        foldPath.transform(reflectMatrix, backPath);

        canvas.save();
        canvas.clipOutPath(foldPath);
        canvas.drawBitmap(page, 0, 0, null);
        canvas.restore();

        canvas.save();
        canvas.clipPath(foldPath);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.drawPath(foldPath, shadePaint);
        canvas.restore();

        canvas.save();
        canvas.clipPath(backPath);
        canvas.drawBitmap(page, reflectMatrix, backPaint);
        canvas.drawPath(backPath, shadePaint);
        canvas.restore();
    }

    /** The page rectangle cut to the half-plane (p - m) . n > 0. */
    public List<PointF> clipToFold(float mx, float my, float nx, float ny) {
        PointF[] rect = {new PointF(0, 0), new PointF(mPageWidth, 0),
                new PointF(mPageWidth, mPageHeight), new PointF(0, mPageHeight)};
        List<PointF> out = new ArrayList<>();
        for (int i = 0; i < rect.length; i++) {
            PointF a = rect[i];
            PointF b = rect[(i + 1) % rect.length];
            float da = (a.x - mx) * nx + (a.y - my) * ny;
            float db = (b.x - mx) * nx + (b.y - my) * ny;
            if (da > 0) {
                out.add(a);
            }
            if (da > 0 != db > 0) {
                float t = da / (da - db);
                out.add(new PointF(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y)));
            }
        }
        return out;
    }

    public void toPath(List<PointF> points, Path path) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        path.close();
    }

    @Override
    public void drawStatic(Canvas canvas) {
        // drawFrame has already copied the current page into nextBitmap when the turn was reversed
        canvas.drawBitmap(isReversed ? currentBitmap : nextBitmap, 0, 0, null);
    }
}
