/*
 * Bitmap source contract: set a callback, call load, then read getBitmap once the callback reports
 * a size.
 */
package e.k.c.image;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap();

    void load(int i);

    void setCallback(BitmapCallback bitmapCallback);
}
