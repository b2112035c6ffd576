/*
 * Same shape as AdViewHolder: one ad view and a release step.
 */
package app.reader.widget;

import android.view.View;

/**
 * 广告包装器.
 */

public interface AdViewWrapper {
    View getView();

    void release();
}
