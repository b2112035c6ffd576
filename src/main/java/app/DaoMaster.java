package app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calsator.novel.BookChapterDbDao;
import com.calsator.novel.CollBookDbDao;
import com.calsator.novel.DownloadTaskDbDao;
import com.calsator.novel.ReadingBookmarkDbDao;
import com.calsator.novel.SearchHistoryDbDao;
import com.calsator.novel.BookClassifyDbDao;
import com.calsator.novel.BookClassifyMoreDbDao;
import com.calsator.novel.BookFinishListDbDao;
import com.calsator.novel.BookHomePageDbDao;
import com.calsator.novel.BookListDetailEntiryDbDao;
import com.calsator.novel.BookListLookMoreDbDao;
import com.calsator.novel.BookLookMoreDbDao;
import com.calsator.novel.BookMallBannerDbDao;
import com.calsator.novel.BookMallDbDao;
import com.calsator.novel.BookRankListDbDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import sdk.core.novel.DaoSession;

/**
 * Master of the app's greenDAO schema: creates and drops every table and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookChapterDbDao.createTable(db, ifNotExists);
        CollBookDbDao.createTable(db, ifNotExists);
        DownloadTaskDbDao.createTable(db, ifNotExists);
        ReadingBookmarkDbDao.createTable(db, ifNotExists);
        SearchHistoryDbDao.createTable(db, ifNotExists);
        BookClassifyDbDao.createTable(db, ifNotExists);
        BookClassifyMoreDbDao.createTable(db, ifNotExists);
        BookFinishListDbDao.createTable(db, ifNotExists);
        BookHomePageDbDao.createTable(db, ifNotExists);
        BookListDetailEntiryDbDao.createTable(db, ifNotExists);
        BookListLookMoreDbDao.createTable(db, ifNotExists);
        BookLookMoreDbDao.createTable(db, ifNotExists);
        BookMallBannerDbDao.createTable(db, ifNotExists);
        BookMallDbDao.createTable(db, ifNotExists);
        BookRankListDbDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookChapterDbDao.dropTable(db, ifExists);
        CollBookDbDao.dropTable(db, ifExists);
        DownloadTaskDbDao.dropTable(db, ifExists);
        ReadingBookmarkDbDao.dropTable(db, ifExists);
        SearchHistoryDbDao.dropTable(db, ifExists);
        BookClassifyDbDao.dropTable(db, ifExists);
        BookClassifyMoreDbDao.dropTable(db, ifExists);
        BookFinishListDbDao.dropTable(db, ifExists);
        BookHomePageDbDao.dropTable(db, ifExists);
        BookListDetailEntiryDbDao.dropTable(db, ifExists);
        BookListLookMoreDbDao.dropTable(db, ifExists);
        BookLookMoreDbDao.dropTable(db, ifExists);
        BookMallBannerDbDao.dropTable(db, ifExists);
        BookMallDbDao.dropTable(db, ifExists);
        BookRankListDbDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookChapterDbDao.class);
        registerDaoClass(CollBookDbDao.class);
        registerDaoClass(DownloadTaskDbDao.class);
        registerDaoClass(ReadingBookmarkDbDao.class);
        registerDaoClass(SearchHistoryDbDao.class);
        registerDaoClass(BookClassifyDbDao.class);
        registerDaoClass(BookClassifyMoreDbDao.class);
        registerDaoClass(BookFinishListDbDao.class);
        registerDaoClass(BookHomePageDbDao.class);
        registerDaoClass(BookListDetailEntiryDbDao.class);
        registerDaoClass(BookListLookMoreDbDao.class);
        registerDaoClass(BookLookMoreDbDao.class);
        registerDaoClass(BookMallBannerDbDao.class);
        registerDaoClass(BookMallDbDao.class);
        registerDaoClass(BookRankListDbDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema of the current version on first open; subclasses handle upgrades. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
