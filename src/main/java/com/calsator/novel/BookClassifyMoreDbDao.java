package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookClassifyMoreDb;
import com.calsator.novel.db.BeanConverter;
import com.calsator.novel.model.bean.BookListBean;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_CLASSIFY_MORE_DB".
*/
public class BookClassifyMoreDbDao extends AbstractDao<BookClassifyMoreDb, Long> {

    public static final String TABLENAME = "BOOK_CLASSIFY_MORE_DB";

    /**
     * Properties of entity BookClassifyMoreDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentPage = new Property(1, int.class, "currentPage", false, "CURRENT_PAGE");
        public final static Property ChannelName = new Property(2, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Bean = new Property(4, String.class, "bean", false, "BEAN");
    }

    private final BeanConverter<BookListBean> beanConverter = new BeanConverter<>(BookListBean.class);

    public BookClassifyMoreDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CLASSIFY_MORE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENT_PAGE\" INTEGER NOT NULL ," + // 1: currentPage
                "\"CHANNEL_NAME\" TEXT ," + // 2: channelName
                "\"CATEGORY_NAME\" TEXT ," + // 3: categoryName
                "\"BEAN\" TEXT);"); // 4: bean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CLASSIFY_MORE_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookClassifyMoreDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPage());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(3, channelName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }

        BookListBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(5, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookClassifyMoreDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPage());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(3, channelName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }

        BookListBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(5, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookClassifyMoreDb readEntity(Cursor cursor, int offset) {
        BookClassifyMoreDb entity = new BookClassifyMoreDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentPage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 4)) // bean
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookClassifyMoreDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentPage(cursor.getInt(offset + 1));
        entity.setChannelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBean(cursor.isNull(offset + 4) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }

    @Override
    public final Long updateKeyAfterInsert(BookClassifyMoreDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookClassifyMoreDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookClassifyMoreDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
