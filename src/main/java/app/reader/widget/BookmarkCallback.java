/*
 * Receives a bookmark lookup result, possibly null, with a success flag.
 */
package app.reader.widget;

import com.calsator.novel.model.bean.ReadingBookmarkBean;

/**
 * 书签回调.
 */
public interface BookmarkCallback {

    void onBookmarkResult(ReadingBookmarkBean readingBookmark, boolean success);
}
