/*
 * Receives a loader's result: a failure code, or the scaled bitmap's width and height.
 */
package e.k.c.image;

public interface BitmapCallback {
    void onFailed(int i);

    void onSizeChanged(int i, int i2);
}
