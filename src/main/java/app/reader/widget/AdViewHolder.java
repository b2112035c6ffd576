/*
 * Exposes one ad view plus a release step for freeing it.
 */
package app.reader.widget;

import android.view.View;

/**
 * 广告 视图持有者.
 */

public interface AdViewHolder {
    View getView();

    void release();
}
