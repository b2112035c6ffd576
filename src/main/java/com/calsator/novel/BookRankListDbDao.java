package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.BookRankListDb;
import com.calsator.novel.db.BeanConverter;
import com.calsator.novel.model.bean.BookRankBean;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_RANK_LIST_DB".
*/
public class BookRankListDbDao extends AbstractDao<BookRankListDb, Long> {

    public static final String TABLENAME = "BOOK_RANK_LIST_DB";

    /**
     * Properties of entity BookRankListDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentPage = new Property(1, int.class, "currentPage", false, "CURRENT_PAGE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Bean = new Property(3, String.class, "bean", false, "BEAN");
    }

    private final BeanConverter<BookRankBean> beanConverter = new BeanConverter<>(BookRankBean.class);

    public BookRankListDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RANK_LIST_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENT_PAGE\" INTEGER NOT NULL ," + // 1: currentPage
                "\"TYPE\" TEXT ," + // 2: type
                "\"BEAN\" TEXT);"); // 3: bean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RANK_LIST_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookRankListDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPage());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        BookRankBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(4, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookRankListDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentPage());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        BookRankBean bean = entity.getBean();
        if (bean != null) {
            stmt.bindString(4, beanConverter.convertToDatabaseValue(bean));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookRankListDb readEntity(Cursor cursor, int offset) {
        BookRankListDb entity = new BookRankListDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentPage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 3)) // bean
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRankListDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentPage(cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBean(cursor.isNull(offset + 3) ? null : beanConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }

    @Override
    public final Long updateKeyAfterInsert(BookRankListDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookRankListDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRankListDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
