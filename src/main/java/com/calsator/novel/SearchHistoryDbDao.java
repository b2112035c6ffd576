package com.calsator.novel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calsator.novel.db.SearchHistoryDb;
import com.calsator.novel.db.BeanListConverter;
import com.calsator.novel.model.bean.SearchHistoryBean;
import java.util.List;

import sdk.core.novel.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTORY_DB".
*/
public class SearchHistoryDbDao extends AbstractDao<SearchHistoryDb, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_DB";

    /**
     * Properties of entity SearchHistoryDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeanLists = new Property(1, String.class, "beanLists", false, "BEAN_LISTS");
    }

    private final BeanListConverter<SearchHistoryBean> beanListsConverter = new BeanListConverter<>(SearchHistoryBean.class);

    public SearchHistoryDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BEAN_LISTS\" TEXT);"); // 1: beanLists
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SearchHistoryDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<SearchHistoryBean> beanLists = entity.getBeanLists();
        if (beanLists != null) {
            stmt.bindString(2, beanListsConverter.convertToDatabaseValue(beanLists));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SearchHistoryDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<SearchHistoryBean> beanLists = entity.getBeanLists();
        if (beanLists != null) {
            stmt.bindString(2, beanListsConverter.convertToDatabaseValue(beanLists));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryDb readEntity(Cursor cursor, int offset) {
        SearchHistoryDb entity = new SearchHistoryDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : beanListsConverter.convertToEntityProperty(cursor.getString(offset + 1)) // beanLists
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeanLists(cursor.isNull(offset + 1) ? null : beanListsConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }

    @Override
    public final Long updateKeyAfterInsert(SearchHistoryDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryDb entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
