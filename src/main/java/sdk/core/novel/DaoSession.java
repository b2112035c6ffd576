package sdk.core.novel;

import java.util.Map;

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

import com.calsator.novel.db.BookChapterDb;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.db.DownloadTaskDb;
import com.calsator.novel.db.ReadingBookmarkDb;
import com.calsator.novel.db.SearchHistoryDb;
import com.calsator.novel.db.BookClassifyDb;
import com.calsator.novel.db.BookClassifyMoreDb;
import com.calsator.novel.db.BookFinishListDb;
import com.calsator.novel.db.BookHomePageDb;
import com.calsator.novel.db.BookListDetailEntiryDb;
import com.calsator.novel.db.BookListLookMoreDb;
import com.calsator.novel.db.BookLookMoreDb;
import com.calsator.novel.db.BookMallBannerDb;
import com.calsator.novel.db.BookMallDb;
import com.calsator.novel.db.BookRankListDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app's one greenDAO session: it holds a DAO for every entity, made from the configs of
 * app.DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    private final BookChapterDbDao bookChapterDbDao;
    private final DownloadTaskDbDao downloadTaskDao;
    private final BookMallBannerDbDao bookMallBannerDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        bookChapterDbDao = new BookChapterDbDao(config(daoConfigMap, BookChapterDbDao.class, type), this);
        registerDao(BookChapterDb.class, bookChapterDbDao);
        registerDao(CollBookDb.class, new CollBookDbDao(config(daoConfigMap, CollBookDbDao.class, type), this));
        downloadTaskDao = new DownloadTaskDbDao(config(daoConfigMap, DownloadTaskDbDao.class, type), this);
        registerDao(DownloadTaskDb.class, downloadTaskDao);
        registerDao(ReadingBookmarkDb.class, new ReadingBookmarkDbDao(config(daoConfigMap, ReadingBookmarkDbDao.class, type), this));
        registerDao(SearchHistoryDb.class, new SearchHistoryDbDao(config(daoConfigMap, SearchHistoryDbDao.class, type), this));
        registerDao(BookClassifyDb.class, new BookClassifyDbDao(config(daoConfigMap, BookClassifyDbDao.class, type), this));
        registerDao(BookClassifyMoreDb.class, new BookClassifyMoreDbDao(config(daoConfigMap, BookClassifyMoreDbDao.class, type), this));
        registerDao(BookFinishListDb.class, new BookFinishListDbDao(config(daoConfigMap, BookFinishListDbDao.class, type), this));
        registerDao(BookHomePageDb.class, new BookHomePageDbDao(config(daoConfigMap, BookHomePageDbDao.class, type), this));
        registerDao(BookListDetailEntiryDb.class, new BookListDetailEntiryDbDao(config(daoConfigMap, BookListDetailEntiryDbDao.class, type), this));
        registerDao(BookListLookMoreDb.class, new BookListLookMoreDbDao(config(daoConfigMap, BookListLookMoreDbDao.class, type), this));
        registerDao(BookLookMoreDb.class, new BookLookMoreDbDao(config(daoConfigMap, BookLookMoreDbDao.class, type), this));
        bookMallBannerDbDao = new BookMallBannerDbDao(config(daoConfigMap, BookMallBannerDbDao.class, type), this);
        registerDao(BookMallBannerDb.class, bookMallBannerDbDao);
        registerDao(BookMallDb.class, new BookMallDbDao(config(daoConfigMap, BookMallDbDao.class, type), this));
        registerDao(BookRankListDb.class, new BookRankListDbDao(config(daoConfigMap, BookRankListDbDao.class, type), this));
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public BookChapterDbDao getBookChapterDbDao() {
        return bookChapterDbDao;
    }

    public DownloadTaskDbDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

    public BookMallBannerDbDao getBookMallBannerDbDao() {
        return bookMallBannerDbDao;
    }
}
