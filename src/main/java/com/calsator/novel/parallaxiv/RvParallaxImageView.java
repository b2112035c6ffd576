package com.calsator.novel.parallaxiv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import e.k.c.image.BitmapCallback;
import e.k.c.image.BitmapSource;

/**
 * An image in a list row that shows a slice of a taller picture; the slice moves as the host list
 * scrolls (parallax), from the picture's top when the row is at the list's top to its bottom when
 * the row is at the list's bottom.
 */
public class RvParallaxImageView extends AppCompatImageView implements BitmapCallback {

    public interface ParallaxListener {
        void onLoadSuccess(Bitmap bitmap, int originWidth, int originHeight);

        void onLoadFailed(int errorCode);
    }

    private RecyclerView recyclerView;
    private BitmapSource source;
    private ParallaxListener listener;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            invalidate();
        }
    };

    public RvParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Loads the picture at this view's width (the screen's before layout). */
    public void load(BitmapSource source, ParallaxListener listener) {
        this.source = source;
        this.listener = listener;
        source.setCallback(this);
        source.load(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    public void onFailed(int code) {
        if (listener != null) {
            listener.onLoadFailed(code);
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (listener != null) {
            listener.onLoadSuccess(source.getBitmap(), width, height);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = source == null ? null : source.getBitmap();
        if (bitmap == null || recyclerView == null) {
            super.onDraw(canvas);
            return;
        }
        int[] own = new int[2];
        int[] host = new int[2];
        getLocationInWindow(own);
        recyclerView.getLocationInWindow(host);
        int range = recyclerView.getHeight() - getHeight();
        float ratio = range <= 0 ? 0f : Math.max(0f, Math.min(1f, (own[1] - host[1]) / (float) range));
        canvas.drawBitmap(bitmap, 0, -(bitmap.getHeight() - getHeight()) * ratio, null);
    }
}
