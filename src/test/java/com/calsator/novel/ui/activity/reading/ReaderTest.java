package com.calsator.novel.ui.activity.reading;

import static com.calsator.novel.BackendCalls.call;
import static com.calsator.novel.BackendCalls.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.burst.k17reader_sdk.K17ContentProvider;
import com.calsator.novel.BackendCalls;
import com.calsator.libs.ui.activity.DialogAdvertActivity;
import com.calsator.novel.R;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.model.bean.ChapterInfoBean;
import com.calsator.novel.model.bean.ReadingRecordBean;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.model.local.ReadSettingManager;
import com.calsator.novel.ui.activity.ReadingSettingsActivity;
import com.calsator.novel.ui.dialog.ReadSettingDialog;
import com.calsator.novel.ui.widget.page.LineHeight;
import com.calsator.novel.ui.widget.page.PageMode;
import com.calsator.novel.ui.widget.page.PageStyle;
import com.calsator.novel.ui.widget.page.PageView;
import com.calsator.novel.ui.widget.page.TxtChapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ad.lib.config.Constants;
import app.config.ApiConfig;
import app.novel.api.ReadingRecordController;
import app.reader.page.PageInfo;
import app.reader.page.PageLoader;
import app.reader.scroll.ScrollAnimation;
import app.reader.scroll.ShiftTurnAnimation;
import app.reader.scroll.SimpleTurnAnimation;
import app.reader.scroll.SimulationAnimation;
import app.reader.scroll.SlideAnimation;
import app.util.ChapterListStore;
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
        // the preferences outlive a test here: no login, reading setting or position is carried over
        SpUtils.getInstance();
        SpUtils.preferences.edit().clear().commit();
        // no ad server unless a test points the ads library at the backend replacement
        Constants.setServerUrl("http://127.0.0.1:1/");
    }

    static UserInfoBean login() throws InterruptedException {
        return BackendCalls.login(server, "1390000" + String.format("%04d", ++phones));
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

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A page turn by hand: a tap on the right in the turning modes, a drag upwards in scroll mode. */
    static void turn(PageView view) {
        int w = view.getWidth(), h = view.getHeight();
        if (view.getPageAnim() instanceof ScrollAnimation) {
            touch(view, MotionEvent.ACTION_DOWN, w / 2f, h * 3 / 4f);
            touch(view, MotionEvent.ACTION_MOVE, w / 2f, h / 4f);
            view.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)));
            touch(view, MotionEvent.ACTION_UP, w / 2f, h / 4f);
        } else {
            touch(view, MotionEvent.ACTION_DOWN, w - 5, h - 5);
            touch(view, MotionEvent.ACTION_UP, w - 5, h - 5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.computeScroll();
    }

    /** What the page view shows. */
    static Bitmap shown(PageView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Rows tapped in ReadingSettingsActivity, opened from the reader's setting sheet; its result goes back to the reader. */
    static void changeSettings(ReadActivity reader, int... rows) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!reader.getSettingDialog().isAdded()) {
            reader.getBinding().getRoot().findViewById(R.id.read_bottom_setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        reader.getSettingDialog().binding.titleText.performClick();
        Intent intent = shadowOf(reader).getNextStartedActivityForResult().intent;
        ReadingSettingsActivity settings = Robolectric.buildActivity(ReadingSettingsActivity.class, intent).setup().get();
        assertLabelled(settings.binding.readSettingActionBar.centerTextView, settings.binding.activityReadSettingSimpleTv,
                settings.binding.activityReadSettingTransTv, settings.binding.activityReadSettingScVolume);
        for (int row : rows) {
            settings.findViewById(row).performClick();
        }
        // the chosen one of 简体/繁体 has its own colour
        TextView simple = settings.binding.activityReadSettingSimpleTv, trans = settings.binding.activityReadSettingTransTv;
        assertNotEquals(simple.getCurrentTextColor(), trans.getCurrentTextColor());
        assertEquals(settings.getColor(R.color.color_value_d53b3b), (trans.isSelected() ? trans : simple).getCurrentTextColor());
        settings.binding.readSettingActionBar.leftButton.performClick();
        shadowOf(reader).receiveResult(intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    static void assertLabelled(View... views) {
        for (View view : views) {
            assertTrue("view " + view.getId() + " shows no label", ((TextView) view).length() > 0);
        }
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
    }

    @Test
    public void freeChapterShowsItsTextFromTheServer() throws Exception {
        ReadActivity reader = open(100102);
        assertEquals(1, reader.getPageController().getCurChapterPos());
        assertTrue(text(reader.getPageController().getPageList()).contains("我们看见了你的光"));
        // the menu's toolbar shows the book's title; the page itself draws its chapter title and page number, once
        assertEquals("星河尽头的灯塔", reader.getBinding().toolbar.getTitle().toString());
        assertEquals(View.GONE, reader.getBinding().layoutBottom.getVisibility());
    }

    @Test
    public void onlineBookShowsItsChapterAndEachFetchedChapterIsInBeforeItIsCounted() throws Exception {
        System.setProperty(K17ContentProvider.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CollBookDb book = new CollBookDb("1004", "何未央", "长安夜行录", "", "", "", "N", "3", "57004", false);
        ActivityNavigator.openOnlineReader(from, book, false, 100402, "asc");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ChineseOnlineReadingActivity reader = Robolectric.buildActivity(ChineseOnlineReadingActivity.class, intent).setup().get();
        waitFor("chapter shown", () -> reader.getPageController().isLoaded());
        assertTrue(text(reader.getPageController().getPageList()).contains("胡商说，灯被锁在铁柜里"));

        List<ChapterInfoBean> infos = new ArrayList<>();
        List<Integer> inWhenCounted = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(3) {
            @Override
            public void countDown() {
                inWhenCounted.add(infos.size());
                super.countDown();
            }
        };
        reader.fetchChapterContents("57004", reader.getPageController().getChapterList().subList(0, 3), infos,
                new ArrayDeque<>(), latch, new AtomicInteger());
        waitFor("three chapters", () -> latch.getCount() == 0);
        assertEquals(List.of(1, 2, 3), inWhenCounted);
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

        BackendCalls.earnSignReward(user);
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
    public void bookmarkIsAddedListedAndJumpsBackToItsPage() throws Exception {
        login();
        ReadActivity reader = open(100103);
        PageLoader loader = reader.getPageController();
        loader.setTextSize(60);
        loader.skipToPage(1);
        View menu = reader.getBinding().getRoot();
        menu.findViewById(R.id.read_bottom_bookmark).performClick();
        loader.skipToChapter(0);
        waitFor("first chapter", loader::isLoaded);
        menu.findViewById(R.id.read_menu_bookmark_tab).performClick();
        assertEquals(1, reader.getBookmarkAdapter().getData().size());
        assertEquals(2, reader.getBookmarkAdapter().getData().get(0).getCurChapterPos());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = menu.findViewById(R.id.read_menu_bookmarks);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, loader.getCurChapterPos());
        assertEquals(1, loader.currentPage.position);
    }

    @Test
    public void eachPageModeTurnsToTheNextPageAndFromTheLastPageIntoTheNextChapter() throws Exception {
        ReadActivity reader = open(100101);
        PageLoader loader = reader.getPageController();
        PageView view = reader.getBinding().pageView;
        loader.setTextSize(60);
        Class<?>[] animations = {SimulationAnimation.class, ShiftTurnAnimation.class, SlideAnimation.class,
                SimpleTurnAnimation.class, ScrollAnimation.class};
        for (PageMode mode : PageMode.values()) {
            loader.setPageMode(mode);
            assertEquals(animations[mode.ordinal()], view.getPageAnim().getClass());
            loader.skipToChapter(0);
            waitFor("first chapter", loader::isLoaded);
            turn(view);
            assertEquals(mode.name(), 1, loader.currentPage.position);
            if (mode != PageMode.SCROLL) {
                Bitmap expected = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                loader.updateBitmap(expected, false);
                assertTrue(mode.name(), shown(view).sameAs(expected));
            }
            loader.skipToPage(loader.getPageList().size() - 1);
            turn(view);
            assertEquals(mode.name(), 1, loader.getCurChapterPos());
            waitFor("second chapter", loader::isLoaded);
            assertEquals(0, loader.currentPage.position);
        }
    }

    @Test
    public void catalogueJumpsToTheChapterTapped() throws Exception {
        ReadActivity reader = open(100101);
        View root = reader.getBinding().getRoot();
        root.findViewById(R.id.read_bottom_catalog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView catalog = root.findViewById(R.id.read_menu_catalog);
        catalog.findViewHolderForAdapterPosition(3).itemView.performClick();
        PageLoader loader = reader.getPageController();
        waitFor("chapter 4 shown", () -> loader.getCurChapterPos() == 3 && loader.isLoaded());
        assertTrue(text(loader.getPageList()).contains("驾驶员是个爱说笑的年轻女孩"));
    }

    @Test
    public void eachReadingSettingTakesEffect() throws Exception {
        ReadActivity reader = open(100101);
        PageLoader loader = reader.getPageController();
        PageView view = reader.getBinding().pageView;
        reader.getBinding().getRoot().findViewById(R.id.read_bottom_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReadSettingDialog dialog = reader.getSettingDialog();
        assertLabelled(dialog.binding.titleText, dialog.binding.closeButton, dialog.binding.decreaseButton,
                dialog.binding.increaseButton, dialog.binding.nightModeCheckBox);
        int lineLength = loader.getPageList().get(0).lines.get(1).length();
        dialog.binding.increaseButton.performClick();
        assertTrue(loader.getPageList().get(0).lines.get(1).length() < lineLength);

        dialog.colorAdapter.getOnItemClickListener().onItemClick(dialog.colorAdapter, null, 2);
        Bitmap colour = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        colour.eraseColor(reader.getColor(PageStyle.BG_2.getBgColor()));
        assertEquals(colour.getPixel(0, 0), shown(view).getPixel(1, view.getHeight() / 2));

        changeSettings(reader, R.id.activity_read_setting_trans_tv, R.id.activity_read_setting_volume_layout);
        assertTrue(text(loader.getPageList()).contains("銀河邊緣的燈塔"));
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(1, loader.currentPage.position);
        int lines = loader.getPageList().get(0).lines.size();
        changeSettings(reader, R.id.activity_read_setting_big_line);
        assertTrue(loader.getPageList().get(0).lines.size() < lines);
    }

    @Test
    public void fetchedChapterIsStoredEncryptedAndReadBackOffline() throws Exception {
        open(100105);
        File stored = ChapterListStore.getChapterFile("1001", "100105");
        String body = "阿洛用船上的导航仪反推信号来源";
        assertFalse(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8).contains(body));
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        ReadActivity offline = open(100105);
        assertTrue(text(offline.getPageController().getPageList()).contains(body));
    }

    @Test
    public void chapterEndsWithThePageOfTheLibrarysOwnAd() throws Exception {
        Constants.setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
        ReadActivity reader = open(100101);
        // the chapter-start interstitial takes the first own ad of the position, the last page the second
        waitFor("chapter-start interstitial", () -> shadowOf(reader).peekNextStartedActivity() != null);
        assertEquals(DialogAdvertActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        PageLoader loader = reader.getPageController();
        loader.setTextSize(60);
        List<PageInfo> pages = loader.getPageList();
        PageInfo last = pages.get(pages.size() - 1);
        assertTrue(last.hasAd && last.isAdPage);
        assertEquals("ad", last.type);
        loader.skipToPage(pages.size() - 1);
        PageView view = reader.getBinding().pageView;
        waitFor("own native ad drawn on the last page", () -> view.findViewById(R.id.adRootId) != null);
        assertEquals("新书抢先读", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // shown again, its images come from Glide's memory cache: each turning mode turns into the ad page, which stays, and on
        for (PageMode mode : new PageMode[]{PageMode.SIMULATION, PageMode.COVER, PageMode.SLIDE, PageMode.NONE}) {
            loader.setPageMode(mode);
            loader.skipToPage(loader.getPageList().size() - 3);
            while (loader.getCurChapterPos() == 0 && !loader.currentPage.isAdPage) {
                turn(view);
                // the ad's reply comes over HTTP
                for (int i = 0; i < 25; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            assertTrue(mode.name(), loader.getCurChapterPos() == 0 && !loader.currentPage.isTailAdClose);
            turn(view);
            assertEquals(mode.name(), 1, loader.getCurChapterPos());
            loader.skipToChapter(0);
            waitFor("first chapter", loader::isLoaded);
        }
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
