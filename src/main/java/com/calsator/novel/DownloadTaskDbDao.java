package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.DownloadTaskDb;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_TASK_DB".
*/
public class DownloadTaskDbDao extends AbstractDao<DownloadTaskDb, String> {

    public static final String TABLENAME = "DOWNLOAD_TASK_DB";

    /**
     * Properties of entity DownloadTaskDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TaskName = new Property(0, String.class, "taskName", true, "TASK_NAME");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property LastChapter = new Property(2, int.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property CurrentChapter = new Property(3, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
    }


    public DownloadTaskDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_DB\" (" + //
                "\"TASK_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskName
                "\"BOOK_ID\" TEXT ," + // 1: bookId
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," + // 2: lastChapter
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 3: currentChapter
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"SIZE\" INTEGER NOT NULL);"); // 5: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadTaskDb entity) {
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getLastChapter());
        stmt.bindLong(4, entity.getCurrentChapter());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadTaskDb entity) {
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getLastChapter());
        stmt.bindLong(4, entity.getCurrentChapter());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadTaskDb readEntity(Cursor cursor, int offset) {
        DownloadTaskDb entity = new DownloadTaskDb( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.getInt(offset + 2), // lastChapter
            cursor.getInt(offset + 3), // currentChapter
            cursor.getInt(offset + 4), // status
            cursor.getLong(offset + 5) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskDb entity, int offset) {
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastChapter(cursor.getInt(offset + 2));
        entity.setCurrentChapter(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
     }

    @Override
    public final String updateKeyAfterInsert(DownloadTaskDb entity, long rowId) {
        return entity.getTaskName();
    }

    @Override
    public String getKey(DownloadTaskDb entity) {
        if(entity != null) {
            return entity.getTaskName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskDb entity) {
        return entity.getTaskName() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
