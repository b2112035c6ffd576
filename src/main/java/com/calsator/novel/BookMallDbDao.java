package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookMallDb;
import com.calsator.novel.db.BeanConverter;
import com.calsator.novel.model.bean.BookMallManBean;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_MALL_DB".
*/
public class BookMallDbDao extends AbstractDao<BookMallDb, Long> {

    public static final String TABLENAME = "BOOK_MALL_DB";

    /**
     * Properties of entity BookMallDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelName = new Property(1, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property Bean = new Property(2, String.class, "bean", false, "BEAN");
    }

    private final BeanConverter<BookMallManBean> beanConverter = new BeanConverter<>(BookMallManBean.class);

    public BookMallDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MALL_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHANNEL_NAME\" TEXT ," + // 1: channelName
                "\"BEAN\" TEXT);"); // 2: bean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MALL_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookMallDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(2, channelName);
        }

        BookMallManBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(3, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookMallDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(2, channelName);
        }

        BookMallManBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(3, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookMallDb readEntity(Cursor cursor, int offset) {
        BookMallDb entity = new BookMallDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelName
            cursor.isNull(offset + 2) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 2)) // bean
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookMallDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBean(cursor.isNull(offset + 2) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }

    @Override
    public final Long updateKeyAfterInsert(BookMallDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookMallDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMallDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
