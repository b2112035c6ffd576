package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookClassifyDb;
import com.calsator.novel.db.BeanListConverter;
import com.calsator.novel.model.bean.ClassifyManBean;
import java.util.List;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_CLASSIFY_DB".
*/
public class BookClassifyDbDao extends AbstractDao<BookClassifyDb, Long> {

    public static final String TABLENAME = "BOOK_CLASSIFY_DB";

    /**
     * Properties of entity BookClassifyDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelName = new Property(1, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property BeanLists = new Property(2, String.class, "beanLists", false, "BEAN_LISTS");
    }

    private final BeanListConverter<ClassifyManBean> beanListsConverter = new BeanListConverter<>(ClassifyManBean.class);

    public BookClassifyDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CLASSIFY_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHANNEL_NAME\" TEXT ," + // 1: channelName
                "\"BEAN_LISTS\" TEXT);"); // 2: beanLists
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CLASSIFY_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookClassifyDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(2, channelName);
        }

        List<ClassifyManBean> beanLists = entity.getBeanLists();
        if (beanLists != null) {
            stmt.bindString(3, beanListsConverter.convertToDatabaseValue(beanLists));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookClassifyDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(2, channelName);
        }

        List<ClassifyManBean> beanLists = entity.getBeanLists();
        if (beanLists != null) {
            stmt.bindString(3, beanListsConverter.convertToDatabaseValue(beanLists));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookClassifyDb readEntity(Cursor cursor, int offset) {
        BookClassifyDb entity = new BookClassifyDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelName
            cursor.isNull(offset + 2) ? null : beanListsConverter.convertToEntityProperty(cursor.getString(offset + 2)) // beanLists
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookClassifyDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBeanLists(cursor.isNull(offset + 2) ? null : beanListsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }

    @Override
    public final Long updateKeyAfterInsert(BookClassifyDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookClassifyDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookClassifyDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
