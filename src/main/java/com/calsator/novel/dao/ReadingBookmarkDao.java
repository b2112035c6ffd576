/*
 * Stores and looks up reading bookmarks keyed by user, book, chapter, paragraph and position
 * inside the paragraph, through the shared database session. findBookmark matches all five keys to
 * pinpoint one bookmark, queryBookmarks drops the in-paragraph offset to collect a whole
 * paragraph's bookmarks, and getBookmarks lists everything for a user and book. Each query sorts
 * by CurTimeInMs descending, so the first element is the most recently saved. deleteBookmark finds
 * its target with findBookmark and removes it through the delete helper of DbDao.
 */
package com.calsator.novel.dao;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.ReadingBookmarkDbDao;
import com.calsator.novel.db.ReadingBookmarkDb;
import com.calsator.novel.model.bean.ReadingBookmarkBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReadingBookmarkDao extends DbDao {

    /**
     * Shared single instance used by callers.
     */
    public static final ReadingBookmarkDao INSTANCE = new ReadingBookmarkDao();

    public final ReadingBookmarkDb findBookmark(ReadingBookmarkBean readingBookmarkBean) {
        Intrinsics.checkParameterIsNotNull(readingBookmarkBean, "readingBookmarkBean");
        // The five equality conditions are combined with AND; if several rows share the exact
        // position, the descending time order makes list.get(0) the newest.
        List<ReadingBookmarkDb> list = GlobalApplication.getDaoSession().queryBuilder(ReadingBookmarkDb.class)
                .where(
                        ReadingBookmarkDbDao.Properties.UserId.eq(readingBookmarkBean.getUserId()),
                        ReadingBookmarkDbDao.Properties.BookId.eq(readingBookmarkBean.getBookId()),
                        ReadingBookmarkDbDao.Properties.CurChapterPos.eq(readingBookmarkBean.getCurChapterPos()),
                        ReadingBookmarkDbDao.Properties.CurBookmarkParagraphPos.eq(readingBookmarkBean.getCurBookmarkParagraphPos()),
                        ReadingBookmarkDbDao.Properties.CurBookmarkParagraphContentPos.eq(readingBookmarkBean.getCurBookmarkParagraphContentPos())
                )
                .orderDesc(ReadingBookmarkDbDao.Properties.CurTimeInMs)
                .list();
        // No bookmark at that exact position gives null; deleteBookmark turns this into -1.
        if (list == null || list.isEmpty()) {
            return null;
        }
        ReadingBookmarkDb readingBookmarkDb = list.get(0);
        Intrinsics.checkExpressionValueIsNotNull(readingBookmarkDb, "list[0]");
        return readingBookmarkDb;
    }

    public final List<ReadingBookmarkDb> getBookmarks(String userId, String bookId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Unlike the other two lookups, the result comes back unchanged, so an empty list means
        // the user has no bookmarks in that book.
        List<ReadingBookmarkDb> list = GlobalApplication.getDaoSession().queryBuilder(ReadingBookmarkDb.class)
                .where(
                        ReadingBookmarkDbDao.Properties.UserId.eq(userId),
                        ReadingBookmarkDbDao.Properties.BookId.eq(bookId)
                )
                .orderDesc(ReadingBookmarkDbDao.Properties.CurTimeInMs)
                .list();
        Intrinsics.checkExpressionValueIsNotNull(list, "GlobalApplication.getDao\u2026)\n                .list()");
        return list;
    }

    public final List<ReadingBookmarkDb> queryBookmarks(ReadingBookmarkBean readingBookmarkBean) {
        Intrinsics.checkParameterIsNotNull(readingBookmarkBean, "readingBookmarkBean");
        // Matches only down to the paragraph, so bookmarks at content offsets 0 and 40 of
        // paragraph 3 in chapter 5 both come back, newest first.
        List<ReadingBookmarkDb> list = GlobalApplication.getDaoSession().queryBuilder(ReadingBookmarkDb.class)
                .where(
                        ReadingBookmarkDbDao.Properties.UserId.eq(readingBookmarkBean.getUserId()),
                        ReadingBookmarkDbDao.Properties.BookId.eq(readingBookmarkBean.getBookId()),
                        ReadingBookmarkDbDao.Properties.CurChapterPos.eq(readingBookmarkBean.getCurChapterPos()),
                        ReadingBookmarkDbDao.Properties.CurBookmarkParagraphPos.eq(readingBookmarkBean.getCurBookmarkParagraphPos())
                )
                .orderDesc(ReadingBookmarkDbDao.Properties.CurTimeInMs)
                .list();
        // An empty result becomes null, so callers must null-check rather than test for emptiness.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list;
    }

    public final long deleteBookmark(ReadingBookmarkBean readingBookmarkBean) {
        Intrinsics.checkParameterIsNotNull(readingBookmarkBean, "readingBookmarkBean");
        ReadingBookmarkDb readingBookmarkDb = findBookmark(readingBookmarkBean);
        // -1 covers both a missing bookmark and a delete that threw; 0 means the delete call
        // returned normally.
        return readingBookmarkDb != null ? super.delete(readingBookmarkDb) : -1;
    }
}
