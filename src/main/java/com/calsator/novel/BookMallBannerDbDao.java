package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookMallBannerDb;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_MALL_BANNER_DB".
*/
public class BookMallBannerDbDao extends AbstractDao<BookMallBannerDb, Long> {

    public static final String TABLENAME = "BOOK_MALL_BANNER_DB";

    /**
     * Properties of entity BookMallBannerDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BannerUr = new Property(1, String.class, "bannerUr", false, "BANNER_UR");
        public final static Property BookId = new Property(2, long.class, "bookId", false, "BOOK_ID");
        public final static Property ChannelName = new Property(3, String.class, "channelName", false, "CHANNEL_NAME");
    }


    public BookMallBannerDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MALL_BANNER_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BANNER_UR\" TEXT ," + // 1: bannerUr
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"CHANNEL_NAME\" TEXT);"); // 3: channelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MALL_BANNER_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookMallBannerDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bannerUr = entity.getBannerUr();
        if (bannerUr != null) {
            stmt.bindString(2, bannerUr);
        }
        stmt.bindLong(3, entity.getBookId());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookMallBannerDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bannerUr = entity.getBannerUr();
        if (bannerUr != null) {
            stmt.bindString(2, bannerUr);
        }
        stmt.bindLong(3, entity.getBookId());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookMallBannerDb readEntity(Cursor cursor, int offset) {
        BookMallBannerDb entity = new BookMallBannerDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bannerUr
            cursor.getLong(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // channelName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookMallBannerDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBannerUr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.getLong(offset + 2));
        entity.setChannelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    public final Long updateKeyAfterInsert(BookMallBannerDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookMallBannerDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMallBannerDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
