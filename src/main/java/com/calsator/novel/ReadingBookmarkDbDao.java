package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.ReadingBookmarkDb;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READING_BOOKMARK_DB".
*/
public class ReadingBookmarkDbDao extends AbstractDao<ReadingBookmarkDb, Long> {

    public static final String TABLENAME = "READING_BOOKMARK_DB";

    /**
     * Properties of entity ReadingBookmarkDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterTitle = new Property(3, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property ChapterContent = new Property(4, String.class, "chapterContent", false, "CHAPTER_CONTENT");
        public final static Property CurChapterPos = new Property(5, int.class, "curChapterPos", false, "CUR_CHAPTER_POS");
        public final static Property CurPagePos = new Property(6, int.class, "curPagePos", false, "CUR_PAGE_POS");
        public final static Property CurTimeInMs = new Property(7, long.class, "curTimeInMs", false, "CUR_TIME_IN_MS");
        public final static Property CurProgress = new Property(8, String.class, "curProgress", false, "CUR_PROGRESS");
        public final static Property CurChapterPageSize = new Property(9, String.class, "curChapterPageSize", false, "CUR_CHAPTER_PAGE_SIZE");
        public final static Property CurBookmarkParagraph = new Property(10, String.class, "curBookmarkParagraph", false, "CUR_BOOKMARK_PARAGRAPH");
        public final static Property CurBookmarkParagraphPos = new Property(11, int.class, "curBookmarkParagraphPos", false, "CUR_BOOKMARK_PARAGRAPH_POS");
        public final static Property CurBookmarkParagraphContentPos = new Property(12, int.class, "curBookmarkParagraphContentPos", false, "CUR_BOOKMARK_PARAGRAPH_CONTENT_POS");
    }


    public ReadingBookmarkDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READING_BOOKMARK_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"BOOK_ID\" TEXT ," + // 2: bookId
                "\"CHAPTER_TITLE\" TEXT ," + // 3: chapterTitle
                "\"CHAPTER_CONTENT\" TEXT ," + // 4: chapterContent
                "\"CUR_CHAPTER_POS\" INTEGER NOT NULL ," + // 5: curChapterPos
                "\"CUR_PAGE_POS\" INTEGER NOT NULL ," + // 6: curPagePos
                "\"CUR_TIME_IN_MS\" INTEGER NOT NULL ," + // 7: curTimeInMs
                "\"CUR_PROGRESS\" TEXT ," + // 8: curProgress
                "\"CUR_CHAPTER_PAGE_SIZE\" TEXT ," + // 9: curChapterPageSize
                "\"CUR_BOOKMARK_PARAGRAPH\" TEXT ," + // 10: curBookmarkParagraph
                "\"CUR_BOOKMARK_PARAGRAPH_POS\" INTEGER NOT NULL ," + // 11: curBookmarkParagraphPos
                "\"CUR_BOOKMARK_PARAGRAPH_CONTENT_POS\" INTEGER NOT NULL);"); // 12: curBookmarkParagraphContentPos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READING_BOOKMARK_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ReadingBookmarkDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }

        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(4, chapterTitle);
        }

        String chapterContent = entity.getChapterContent();
        if (chapterContent != null) {
            stmt.bindString(5, chapterContent);
        }
        stmt.bindLong(6, entity.getCurChapterPos());
        stmt.bindLong(7, entity.getCurPagePos());
        stmt.bindLong(8, entity.getCurTimeInMs());

        String curProgress = entity.getCurProgress();
        if (curProgress != null) {
            stmt.bindString(9, curProgress);
        }

        String curChapterPageSize = entity.getCurChapterPageSize();
        if (curChapterPageSize != null) {
            stmt.bindString(10, curChapterPageSize);
        }

        String curBookmarkParagraph = entity.getCurBookmarkParagraph();
        if (curBookmarkParagraph != null) {
            stmt.bindString(11, curBookmarkParagraph);
        }
        stmt.bindLong(12, entity.getCurBookmarkParagraphPos());
        stmt.bindLong(13, entity.getCurBookmarkParagraphContentPos());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReadingBookmarkDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }

        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(4, chapterTitle);
        }

        String chapterContent = entity.getChapterContent();
        if (chapterContent != null) {
            stmt.bindString(5, chapterContent);
        }
        stmt.bindLong(6, entity.getCurChapterPos());
        stmt.bindLong(7, entity.getCurPagePos());
        stmt.bindLong(8, entity.getCurTimeInMs());

        String curProgress = entity.getCurProgress();
        if (curProgress != null) {
            stmt.bindString(9, curProgress);
        }

        String curChapterPageSize = entity.getCurChapterPageSize();
        if (curChapterPageSize != null) {
            stmt.bindString(10, curChapterPageSize);
        }

        String curBookmarkParagraph = entity.getCurBookmarkParagraph();
        if (curBookmarkParagraph != null) {
            stmt.bindString(11, curBookmarkParagraph);
        }
        stmt.bindLong(12, entity.getCurBookmarkParagraphPos());
        stmt.bindLong(13, entity.getCurBookmarkParagraphContentPos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadingBookmarkDb readEntity(Cursor cursor, int offset) {
        ReadingBookmarkDb entity = new ReadingBookmarkDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterContent
            cursor.getInt(offset + 5), // curChapterPos
            cursor.getInt(offset + 6), // curPagePos
            cursor.getLong(offset + 7), // curTimeInMs
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // curProgress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // curChapterPageSize
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // curBookmarkParagraph
            cursor.getInt(offset + 11), // curBookmarkParagraphPos
            cursor.getInt(offset + 12) // curBookmarkParagraphContentPos
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadingBookmarkDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurChapterPos(cursor.getInt(offset + 5));
        entity.setCurPagePos(cursor.getInt(offset + 6));
        entity.setCurTimeInMs(cursor.getLong(offset + 7));
        entity.setCurProgress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurChapterPageSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurBookmarkParagraph(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCurBookmarkParagraphPos(cursor.getInt(offset + 11));
        entity.setCurBookmarkParagraphContentPos(cursor.getInt(offset + 12));
     }

    @Override
    public final Long updateKeyAfterInsert(ReadingBookmarkDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadingBookmarkDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadingBookmarkDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
