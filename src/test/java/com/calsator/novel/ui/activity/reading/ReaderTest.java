package com.calsator.novel.ui.activity.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.R;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.http.HttpObservable;
import com.calsator.novel.http.HttpObserver;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.model.bean.LoginBean;
import com.calsator.novel.model.bean.ReadingRecordBean;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.model.local.ReadSettingManager;
import com.calsator.novel.ui.widget.page.PageView;
import com.calsator.novel.ui.widget.page.TxtChapter;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.config.ApiConfig;
import app.novel.api.CoinController;
import app.novel.api.ReadingRecordController;
import app.novel.api.SignController;
import app.novel.api.UserLoginController;
import app.reader.page.PageInfo;
import app.reader.page.PageLoader;
import app.util.ActivityNavigator;
import app.util.SpUtils;
import stubs.server.BackendServer;

/** The reader opened through ActivityNavigator against the backend replacement. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static BackendServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, new File("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        SpUtils.getInstance().putString2("s_token", null);
        SpUtils.getInstance().putString2("user_info_bean", null);
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A reply of one controller request, taken from HttpObservable under key. */
    static Object call(String key, Runnable request) throws InterruptedException {
        Object[] reply = new Object[1];
        HttpObservable.getInstance().registerObserver(key, new HttpObserver() {
            public void onHttpSuccess(int id, Object data) {
                reply[0] = data == null ? "" : data;
            }

            public boolean onHttpException(int id, int code, String msg, String data) {
                reply[0] = code;
                return true;
            }
        });
        request.run();
        waitFor("reply for " + key, () -> reply[0] != null);
        HttpObservable.getInstance().unregisterObserver(key);
        return reply[0];
    }

    static UserInfoBean login() throws InterruptedException {
        String phone = "1390000" + String.format("%04d", ++phones);
        UserLoginController controller = new UserLoginController("login");
        call("login", () -> controller.sendSmsCode(phone));
        LoginBean login = (LoginBean) call("login", () -> controller.requestCaptcha(phone, server.lastSmsCode(phone), 0));
        SpUtils.getInstance().putString2("s_token", login.token);
        UserInfoBean user = (UserInfoBean) call("login", () -> controller.fetchUser());
        SpUtils.getInstance().putString2("user_info_bean", JSON.toJSONString(user));
        return user;
    }

    /** Opens book 1001 at a chapter as the book screens do, and waits for its first page. */
    static ReadActivity open(long chapterId) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CollBookDb book = new CollBookDb("1001", "林远舟", "星河尽头的灯塔", "", "", "", "N", "1", "", false);
        ActivityNavigator.openReader(from, book, false, chapterId, "asc");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        waitFor("chapter shown", () -> reader.getPageController().isLoaded());
        return reader;
    }

    static String text(List<PageInfo> pages) {
        StringBuilder text = new StringBuilder();
        for (PageInfo page : pages) {
            text.append(String.join("", page.lines));
        }
        return text.toString();
    }

    @Test
    public void chapterTextFitsThePagesAndMoreTextOrBiggerFontGivesMorePages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageView pageView = new PageView(activity, null);
        PageLoader loader = pageView.initPageLoader(new CollBookDb("1001", "", "", "", "", "", "N", "1", "", false));
        pageView.layout(0, 0, 480, 800);
        TxtChapter chapter = new TxtChapter();
        chapter.title = "第1章";
        String paragraph = "银河边缘的灯塔已经亮了三百年，陈默是它的第十七任守塔人。\n";
        List<PageInfo> few = loader.loadPages(chapter, paragraph.repeat(10));
        List<PageInfo> many = loader.loadPages(chapter, paragraph.repeat(40));
        for (PageInfo page : many) {
            assertTrue(page.lines.size() * loader.mTextSize <= loader.getVisibleHeight());
            for (String line : page.lines) {
                assertTrue(loader.mTextPaint.measureText(line) <= loader.mVisibleWidth + 1);
            }
        }
        assertTrue(many.size() > few.size());
        assertTrue(text(many).contains("陈默是它的第十七任守塔人"));
        loader.setTextSize(loader.mTextSize * 2);
        assertTrue(loader.loadPages(chapter, paragraph.repeat(40)).size() > many.size());
        assertEquals(loader.mTextSize, ReadSettingManager.getInstance().getTextSize());
        loader.setTextSize(loader.mTextSize / 2);
    }

    @Test
    public void freeChapterShowsItsTextFromTheServer() throws Exception {
        ReadActivity reader = open(100102);
        assertEquals(1, reader.getPageController().getCurChapterPos());
        assertTrue(text(reader.getPageController().getPageList()).contains("我们看见了你的光"));
    }

    @Test
    public void lockedChapterIsBlockedUntilBoughtWithTwentyCoins() throws Exception {
        UserInfoBean user = login();
        ReadActivity reader = open(100111);
        PageLoader loader = reader.getPageController();
        assertEquals(10, loader.getCurChapterPos());
        loader.skipToPage(loader.getPageList().size() - 1);
        reader.getBinding().pageView.nextPage();
        assertEquals(10, loader.getCurChapterPos());

        call("sign", () -> new SignController("sign").signIn());
        CoinConsumeParmsBean reward = new CoinConsumeParmsBean();
        reward.setChapterId("");
        reward.setSrSourceId(user.id);
        reward.setSrNum(120);
        call("coin", () -> new CoinController("coin").addSpeciesNum(reward));
        ChapterItemClickListener catalog = new ChapterItemClickListener(reader);
        catalog.onItemClick(reader.getReadMenuAdapter(), new View(reader), 11);
        reader.getNormalDialog().listener.onNegativeClick();
        waitFor("bought chapter opened", () -> loader.getCurChapterPos() == 11 && loader.isLoaded());
        assertEquals("Y", loader.getChapterList().get(11).vip);

        loader.skipToChapter(10);
        waitFor("chapter 11 again", loader::isLoaded);
        loader.skipToPage(loader.getPageList().size() - 1);
        reader.getBinding().pageView.nextPage();
        assertEquals(11, loader.getCurChapterPos());
    }

    @Test
    public void bookmarkIsAddedAndListed() throws Exception {
        login();
        ReadActivity reader = open(100103);
        View menu = reader.getBinding().getRoot();
        menu.findViewById(R.id.read_bottom_bookmark).performClick();
        menu.findViewById(R.id.read_menu_bookmark_tab).performClick();
        assertEquals(1, reader.getBookmarkAdapter().getData().size());
        assertEquals(2, reader.getBookmarkAdapter().getData().get(0).getCurChapterPos());
    }

    @Test
    public void exitAddsToShelfAndSavesRecordAndPosition() throws Exception {
        login();
        ReadActivity reader = open(100104);
        reader.onBackPressed();
        reader.getNormalDialog().listener.onNegativeClick();
        waitFor("reader closed", reader::isFinishing);
        assertEquals("Y", reader.isShelf());
        assertEquals("100104," + reader.getPageController().currentPage.position, SpUtils.getInstance().getString("read_position_1001", ""));
        ReadingRecordBean records = (ReadingRecordBean) call("records",
                () -> new ReadingRecordController("records").fetchReadingRecords(1));
        assertEquals(100104L, records.records.get(0).bchapterid);
    }
}
