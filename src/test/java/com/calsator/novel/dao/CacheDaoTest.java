package com.calsator.novel.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;


import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookChapterDb;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.db.DownloadTaskDb;
import com.calsator.novel.model.bean.BookBean;
import com.calsator.novel.model.bean.BookMallBannerBean;
import com.calsator.novel.model.bean.ClassifyManBean;
import com.calsator.novel.model.local.BookRepository;

import app.DaoMaster;
import app.config.CryptoConfig;
import app.util.ChapterListStore;
import app.util.ConvertUtils;
import app.util.CryptoUtils;
import app.database.DbOpenHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.core.novel.DaoSession;

/** The screens' offline caches and download tasks, stored in the app's SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class CacheDaoTest {

    @Test
    public void savingABookAgainReplacesItsCachedPage() {
        BookBean first = new BookBean();
        first.isShelf = "N";
        BookHomePageDao.instance.saveBean(7, first);
        BookBean second = new BookBean();
        second.isShelf = "Y";
        BookHomePageDao.instance.saveBean(7, second);
        assertEquals("Y", BookHomePageDao.instance.getBeans(7).get(0).isShelf);
        assertEquals(1, BookHomePageDao.instance.getBeans(7).size());
        assertNull(BookHomePageDao.instance.getBeans(8));
    }

    @Test
    public void eachChannelKeepsItsOwnBanners() {
        BookMallBannerBean banner = new BookMallBannerBean();
        banner.setBannerUrl("http://127.0.0.1/b0.png");
        banner.setBookId(1001);
        BookMallBannerDao.instance.replaceBanners("0", Collections.singletonList(banner));
        banner.setBannerUrl("http://127.0.0.1/b1.png");
        BookMallBannerDao.instance.replaceBanners("1", Collections.singletonList(banner));
        assertEquals("http://127.0.0.1/b0.png", BookMallBannerDao.instance.getBanners("0").get(0).getBannerUrl());
        assertEquals(1, BookMallBannerDao.instance.getBanners("1").size());
    }

    @Test
    public void theFullCategoryListLeavesEachChannelsListAlone() {
        ClassifyManBean fantasy = new ClassifyManBean();
        fantasy.categoryName = "玄幻";
        BookClassifyListDao.instance.saveBeanLists("男生", Collections.singletonList(fantasy));
        ClassifyManBean all = new ClassifyManBean();
        all.categoryName = "全部";
        BookClassifyAllListDao.instance.saveBeanLists(Collections.singletonList(all));
        assertEquals("玄幻", BookClassifyListDao.instance.getBeanLists("男生").get(0).categoryName);
        assertEquals("全部", BookClassifyAllListDao.instance.getBeanLists().get(0).categoryName);
    }

    @Test
    public void downloadTaskReadsBackItsChapters() {
        DaoSession session = GlobalApplication.getDaoSession();
        BookChapterDb chapter = new BookChapterDb();
        chapter.setTaskName("task-1001");
        chapter.setBookId("1001");
        chapter.setTitle("第一章");
        session.getBookChapterDbDao().insert(chapter);
        DownloadTaskDb task = new DownloadTaskDb();
        task.setTaskName("task-1001");
        task.setBookId("1001");
        session.getDownloadTaskDao().insertOrReplace(task);
        DownloadTaskDb stored = session.getDownloadTaskDao().loadAll().get(0);
        assertEquals("第一章", stored.getBookChapters().get(0).getTitle());
    }

    @Test
    public void schemaUpgradeKeepsStoredBooks() {
        DbOpenHelper helper = new DbOpenHelper(GlobalApplication.appContext, "upgrade.db", null);
        Database db = helper.getWritableDb();
        CollBookDb book = new CollBookDb();
        book.set_id("1001");
        book.setTitle("星河尽头的灯塔");
        new DaoMaster(db).newSession().insert(book);
        helper.onUpgrade(db, 1, 2);
        CollBookDb stored = new DaoMaster(db).newSession().queryBuilder(CollBookDb.class).list().get(0);
        assertEquals("星河尽头的灯塔", stored.getTitle());
        // the new tables keep their indexes
        assertEquals(1, DatabaseUtils.longForQuery((SQLiteDatabase) db.getRawDatabase(),
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'index' AND name = ?", new String[]{"IDX_BOOK_CHAPTER_DB_BOOK_ID"}));
    }

    @Test
    public void chapterTextIsKeptEncryptedInItsFile() throws Exception {
        String hex = CryptoUtils.encryptToHex(ConvertUtils.toBytes("第一章 正文"), CryptoConfig.secretKey, "AES/ECB/PKCS5Padding", null);
        BookRepository.getInstance().saveChapterInfo("1001", "100101", hex);
        assertEquals(true, ChapterListStore.hasChapterFile("1001", "100101"));
        String stored = new String(Files.readAllBytes(ChapterListStore.getChapterFile("1001", "100101").toPath()), StandardCharsets.UTF_8);
        byte[] text = CryptoUtils.decryptHex(stored, CryptoConfig.secretKey, "AES/ECB/PKCS5Padding", null);
        assertEquals("第一章 正文", new String(text, StandardCharsets.UTF_8));
    }
}
