/*
 * Opens the app's greenDAO database and handles schema upgrades. When the stored version is older
 * than the new one, DaoMigrator migrates the bookmark, download-task, collected-book and chapter
 * tables. If that migration throws, every DAO table is dropped and the schema is rebuilt from
 * scratch, so the stored data is lost.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calsator.novel.BookChapterDbDao;
import com.calsator.novel.CollBookDbDao;
import com.calsator.novel.DownloadTaskDbDao;
import com.calsator.novel.ReadingBookmarkDbDao;

import app.DaoMaster;
import app.util.LogUtils;

import org.greenrobot.greendao.database.Database;

import upgrade.DaoMigrator;

/**
 * 数据库帮助类
 */

public final class DbOpenHelper extends DaoMaster.OpenHelper {
    public final String logTag;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        String simpleName = DbOpenHelper.class.getSimpleName();
        logTag = simpleName;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.info(logTag, "Upgrading schema from version " + oldVersion + " to " + newVersion);
        // An equal or lower old version skips migration, so a downgrade leaves the tables
        // untouched apart from the log line.
        if (oldVersion < newVersion) {
            try {
                DaoMigrator.migrate(db,
                        ReadingBookmarkDbDao.class,
                        DownloadTaskDbDao.class,
                        CollBookDbDao.class, BookChapterDbDao.class);
                LogUtils.info(logTag, "Upgrading success!!!");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(logTag, "Upgrading failed, drop all tables!!!");
                // The fallback needs both calls in this order: the tables are dropped first
                // (ifExists true, so missing tables do not fail), and then onCreate recreates them
                // empty.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            }
        }

    }
}
