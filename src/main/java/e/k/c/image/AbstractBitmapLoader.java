/*
 * Base for bitmap loaders that share one load flow. load ignores calls while the volatile loading
 * flag is set, otherwise sets the flag and hands its int to the subclass's decode. The subclass
 * then either calls scaleDrawable, which stores a scaled bitmap, reports its size and clears the
 * flag, or calls fail, which reports the failure and clears the flag. setCallback must come first,
 * because both paths call the callback without a null check.
 */
package e.k.c.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class AbstractBitmapLoader implements BitmapSource {
    public BitmapCallback callback;
    public Bitmap bitmap = null;
    public volatile boolean loading = false;

    public abstract void decode(int i);

    @Override // e.k.c.image.BitmapSource
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override // e.k.c.image.BitmapSource
    public void load(int i) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        decode(i);
    }

    @Override // e.k.c.image.BitmapSource
    public void setCallback(BitmapCallback bitmapCallback) {
        this.callback = bitmapCallback;
    }

    /**
     * Only a BitmapDrawable yields a bitmap; any other drawable type gives null.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    // Scales the drawable to the given width, keeping its aspect ratio.
    public void scaleDrawable(int i, Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // The scale factor is the target width over the intrinsic width. For example, a 200x100
        // drawable with i = 400 gives factor 2.0 and a 400x200 bitmap.
        float f = i * 1.0f;
        float f2 = f / intrinsicWidth;
        int i2 = (int) (intrinsicWidth * f2);
        int i3 = (int) (intrinsicHeight * f2);
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, i2, i3, true);
        this.callback.onSizeChanged(i2, i3);
        this.loading = false;
    }

    public void fail(int i) {
        this.callback.onFailed(i);
        this.loading = false;
    }
}
