package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.CollBookDb;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLL_BOOK_DB".
*/
public class CollBookDbDao extends AbstractDao<CollBookDb, String> {

    public static final String TABLENAME = "COLL_BOOK_DB";

    /**
     * Properties of entity CollBookDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ShortIntro = new Property(3, String.class, "shortIntro", false, "SHORT_INTRO");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property UpdateDate = new Property(5, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property IsShelf = new Property(6, String.class, "isShelf", false, "IS_SHELF");
        public final static Property BookSource = new Property(7, String.class, "bookSource", false, "BOOK_SOURCE");
        public final static Property BookScId = new Property(8, String.class, "bookScId", false, "BOOK_SC_ID");
        public final static Property Local = new Property(9, boolean.class, "local", false, "LOCAL");
    }


    public CollBookDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_DB\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"AUTHOR\" TEXT ," + // 1: author
                "\"TITLE\" TEXT ," + // 2: title
                "\"SHORT_INTRO\" TEXT ," + // 3: shortIntro
                "\"COVER\" TEXT ," + // 4: cover
                "\"UPDATE_DATE\" TEXT ," + // 5: updateDate
                "\"IS_SHELF\" TEXT ," + // 6: isShelf
                "\"BOOK_SOURCE\" TEXT ," + // 7: bookSource
                "\"BOOK_SC_ID\" TEXT ," + // 8: bookScId
                "\"LOCAL\" INTEGER NOT NULL);"); // 9: local
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollBookDb entity) {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(6, updateDate);
        }

        String isShelf = entity.getIsShelf();
        if (isShelf != null) {
            stmt.bindString(7, isShelf);
        }

        String bookSource = entity.getBookSource();
        if (bookSource != null) {
            stmt.bindString(8, bookSource);
        }

        String bookScId = entity.getBookScId();
        if (bookScId != null) {
            stmt.bindString(9, bookScId);
        }
        stmt.bindLong(10, entity.getLocal() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollBookDb entity) {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(6, updateDate);
        }

        String isShelf = entity.getIsShelf();
        if (isShelf != null) {
            stmt.bindString(7, isShelf);
        }

        String bookSource = entity.getBookSource();
        if (bookSource != null) {
            stmt.bindString(8, bookSource);
        }

        String bookScId = entity.getBookScId();
        if (bookScId != null) {
            stmt.bindString(9, bookScId);
        }
        stmt.bindLong(10, entity.getLocal() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CollBookDb readEntity(Cursor cursor, int offset) {
        CollBookDb entity = new CollBookDb( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortIntro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updateDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isShelf
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bookSource
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bookScId
            cursor.getShort(offset + 9) != 0 // local
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollBookDb entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsShelf(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookScId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocal(cursor.getShort(offset + 9) != 0);
     }

    @Override
    public final String updateKeyAfterInsert(CollBookDb entity, long rowId) {
        return entity.get_id();
    }

    @Override
    public String getKey(CollBookDb entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollBookDb entity) {
        return entity.get_id() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
