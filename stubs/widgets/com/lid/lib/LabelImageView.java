// The project's replacement for the labelview library's LabelImageView (not served by any
// registry here): an ImageView that can show a small "updated" badge in its top right corner.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LabelImageView extends ImageView {
    private static final String LABEL_TEXT = "更新";

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mLabelVisual;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows or hides the badge. */
    public void setLabelVisual(boolean visual) {
        if (mLabelVisual != visual) {
            mLabelVisual = visual;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mLabelVisual) {
            return;
        }
        float padding = mTextPaint.getTextSize() / 3;
        float width = mTextPaint.measureText(LABEL_TEXT) + 2 * padding;
        float height = mTextPaint.getTextSize() + 2 * padding;
        float right = getWidth();
        canvas.drawRect(right - width, 0, right, height, mBadgePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(LABEL_TEXT, right - width / 2, height / 2 - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
