package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookListLookMoreDb;
import com.calsator.novel.db.BeanConverter;
import com.calsator.novel.model.bean.BookListDetailBean;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_LIST_LOOK_MORE_DB".
*/
public class BookListLookMoreDbDao extends AbstractDao<BookListLookMoreDb, Long> {

    public static final String TABLENAME = "BOOK_LIST_LOOK_MORE_DB";

    /**
     * Properties of entity BookListLookMoreDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentPage = new Property(1, int.class, "currentPage", false, "CURRENT_PAGE");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Bean = new Property(3, String.class, "bean", false, "BEAN");
    }

    private final BeanConverter<BookListDetailBean> beanConverter = new BeanConverter<>(BookListDetailBean.class);

    public BookListLookMoreDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_LIST_LOOK_MORE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENT_PAGE\" INTEGER NOT NULL ," + // 1: currentPage
                "\"CATEGORY_NAME\" TEXT ," + // 2: categoryName
                "\"BEAN\" TEXT);"); // 3: bean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_LIST_LOOK_MORE_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookListLookMoreDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPage());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }

        BookListDetailBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(4, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookListLookMoreDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPage());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }

        BookListDetailBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(4, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookListLookMoreDb readEntity(Cursor cursor, int offset) {
        BookListLookMoreDb entity = new BookListLookMoreDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentPage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.isNull(offset + 3) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 3)) // bean
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookListLookMoreDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentPage(cursor.getInt(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBean(cursor.isNull(offset + 3) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }

    @Override
    public final Long updateKeyAfterInsert(BookListLookMoreDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookListLookMoreDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookListLookMoreDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
