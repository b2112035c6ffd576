/*
 * Maps BookChapterDb entities to the BOOK_CHAPTER_DB SQLite table for greenDAO. It creates and
 * drops the table and its BOOK_ID index, binds entity fields into statements, and rebuilds
 * entities from cursor rows. One column order is shared by the Properties ordinals, the CREATE
 * TABLE text, the bind indexes (ordinal + 1) and the cursor reads (offset + ordinal), so adding or
 * reordering a column means changing all four together. The queries by task name and by book id
 * are built once, on first use, and then reused per thread.
 */
package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookChapterDb;

import sdk.core.novel.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "BOOK_CHAPTER_DB".
*/
public class BookChapterDbDao extends AbstractDao<BookChapterDb, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_DB";

    /**
     * Properties of entity BookChapterDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a nullable Long, so an entity without an id can be inserted and given its id from
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniqueId = new Property(1, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property TaskName = new Property(4, String.class, "taskName", false, "TASK_NAME");
        /**
         * Stored as INTEGER NOT NULL with 1 for true and 0 for false.
         */
        public final static Property Unreadble = new Property(5, boolean.class, "unreadble", false, "UNREADBLE");
        public final static Property BookId = new Property(6, String.class, "bookId", false, "BOOK_ID");
        public final static Property Start = new Property(7, long.class, "start", false, "START");
        public final static Property End = new Property(8, long.class, "end", false, "END");
        public final static Property ChapterId = new Property(9, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property GoldCoins = new Property(10, int.class, "goldCoins", false, "GOLD_COINS");
        public final static Property Vip = new Property(11, String.class, "vip", false, "VIP");
        public final static Property ChapterIndex = new Property(12, long.class, "chapterIndex", false, "CHAPTER_INDEX");
        public final static Property BookSource = new Property(13, String.class, "bookSource", false, "BOOK_SOURCE");
        public final static Property BookScId = new Property(14, String.class, "bookScId", false, "BOOK_SC_ID");
    }

    /**
     * Both stay null until the first call to the matching query method.
     */
    public Query<BookChapterDb> taskNameQuery;
    public Query<BookChapterDb> bookIdQuery;

    public BookChapterDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists){
        // Example: with ifNotExists true, both the table and the index statements gain "IF NOT
        // EXISTS ".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL; columns for object fields are nullable TEXT
        // or INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UNIQUE_ID\" TEXT," + // 1: uniqueId
                "\"LINK\" TEXT," + // 2: link
                "\"TITLE\" TEXT," + // 3: title
                "\"TASK_NAME\" TEXT," + // 4: taskName
                "\"UNREADBLE\" INTEGER NOT NULL ," + // 5: unreadble
                "\"BOOK_ID\" TEXT," + // 6: bookId
                "\"START\" INTEGER NOT NULL ," + // 7: start
                "\"END\" INTEGER NOT NULL ," + // 8: end
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 9: chapterId
                "\"GOLD_COINS\" INTEGER NOT NULL ," + // 10: goldCoins
                "\"VIP\" TEXT," + // 11: vip
                "\"CHAPTER_INDEX\" INTEGER NOT NULL ," + // 12: chapterIndex
                "\"BOOK_SOURCE\" TEXT," + // 13: bookSource
                "\"BOOK_SC_ID\" TEXT);"); // 14: bookScId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_DB_BOOK_ID" +
                " ON \"BOOK_CHAPTER_DB\"" +
                " (\"BOOK_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped by name; SQLite removes its index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookChapterDb entity) {
        // Null fields are skipped below. Clearing first makes them bind as NULL rather than keep a
        // value left over from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal + 1; for example, uniqueId has ordinal 1 and binds at index 2.
            stmt.bindLong(1, id);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(5, taskName);
        }
        // The boolean becomes 1L or 0L, matching the NOT NULL integer column.
        stmt.bindLong(6, entity.getUnreadble() ? 1L: 0L);
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
        // Primitive fields are always bound, with no null check.
        stmt.bindLong(8, entity.getStart());
        stmt.bindLong(9, entity.getEnd());
        stmt.bindLong(10, entity.getChapterId());
        stmt.bindLong(11, entity.getGoldCoins());
 
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(12, vip);
        }
        stmt.bindLong(13, entity.getChapterIndex());
 
        String bookSource = entity.getBookSource();
        if (bookSource != null) {
            stmt.bindString(14, bookSource);
        }
 
        String bookScId = entity.getBookScId();
        if (bookScId != null) {
            stmt.bindString(15, bookScId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookChapterDb entity) {
        // Same binding as the DatabaseStatement version above, for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(5, taskName);
        }
        stmt.bindLong(6, entity.getUnreadble() ? 1L: 0L);
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
        stmt.bindLong(8, entity.getStart());
        stmt.bindLong(9, entity.getEnd());
        stmt.bindLong(10, entity.getChapterId());
        stmt.bindLong(11, entity.getGoldCoins());
 
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(12, vip);
        }
        stmt.bindLong(13, entity.getChapterIndex());
 
        String bookSource = entity.getBookSource();
        if (bookSource != null) {
            stmt.bindString(14, bookSource);
        }
 
        String bookScId = entity.getBookScId();
        if (bookScId != null) {
            stmt.bindString(15, bookScId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookChapterDb readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 15 columns begin in the cursor row. The argument order
        // must match the Properties ordinals.
        BookChapterDb entity = new BookChapterDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskName
            cursor.getShort(offset + 5) != 0, // unreadble
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookId
            cursor.getLong(offset + 7), // start
            cursor.getLong(offset + 8), // end
            cursor.getLong(offset + 9), // chapterId
            cursor.getInt(offset + 10), // goldCoins
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vip
            cursor.getLong(offset + 12), // chapterIndex
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bookSource
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // bookScId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChapterDb entity, int offset) {
        // Fills an existing entity with the same mapping as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniqueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaskName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true.
        entity.setUnreadble(cursor.getShort(offset + 5) != 0);
        entity.setBookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // NOT NULL columns are read without an isNull check.
        entity.setStart(cursor.getLong(offset + 7));
        entity.setEnd(cursor.getLong(offset + 8));
        entity.setChapterId(cursor.getLong(offset + 9));
        entity.setGoldCoins(cursor.getInt(offset + 10));
        entity.setVip(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChapterIndex(cursor.getLong(offset + 12));
        entity.setBookSource(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBookScId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BookChapterDb entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so the returned row id
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookChapterDb entity) {
        // Returns null both for a null entity and for one not yet saved.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BookChapterDb entity) {
        // False for an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Queries the chapters with the given task name. */
    public List<BookChapterDb> queryByTaskName(String taskName) {
        // The lock makes sure the query is built only once, even when several threads call at the
        // same time. eq(null) only reserves parameter 0, which is filled in below.
        synchronized (this) {
            if (taskNameQuery == null) {
                QueryBuilder<BookChapterDb> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TaskName.eq(null));
                taskNameQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here does not change it for other threads.
        Query<BookChapterDb> query = taskNameQuery.forCurrentThread();
        query.setParameter(0, taskName);
        return query.list();
    }

    /** Queries the chapters of the given book. */
    public List<BookChapterDb> queryByBookId(String bookId) {
        // Built the same way as the task-name query; the BOOK_ID index created in createTable
        // covers this lookup.
        synchronized (this) {
            if (bookIdQuery == null) {
                QueryBuilder<BookChapterDb> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                bookIdQuery = queryBuilder.build();
            }
        }
        Query<BookChapterDb> query = bookIdQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
