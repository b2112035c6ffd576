package com.calsator.novel.ui.activity;

import static com.calsator.novel.BackendCalls.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.burst.k17reader_sdk.K17ContentProvider;
import com.calsator.novel.BackendCalls;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.service.DownloadService;
import com.calsator.novel.ui.activity.my.BooksDownloadListActivity;
import com.calsator.novel.ui.activity.reading.ReadActivity;
import com.calsator.novel.ui.widget.HeadView;

import app.config.ApiConfig;
import app.novel.core.DownloadTaskManager;
import app.util.ChapterListStore;
import app.util.SpUtils;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** The book home, the chapter lists with the purchase gate, and whole-book downloads. */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {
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
        System.setProperty(K17ContentProvider.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        SpUtils.getInstance().putString("s_token", null);
        SpUtils.getInstance().putString("user_info_bean", null);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(null));
    }

    /** Clicks after the click guard's second has passed. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Logs a new phone in by SMS code, as the login screen does. */
    private static UserInfoBean login() throws InterruptedException {
        return BackendCalls.login(server, "1390000" + String.format("%04d", ++phones));
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void bookHomeShowsTheServersBookAndShelvesIt() throws Exception {
        login();
        BookActivity activity = Robolectric.buildActivity(BookActivity.class,
                new Intent().putExtra("bookId", 1001L)).setup().get();
        waitFor("the book", () -> "星河尽头的灯塔".contentEquals(activity.binding.bookName.getText()));
        // the read button, the catalogue row and the back arrow (above the cover) show
        assertTrue(activity.binding.bookDetailsRead.length() > 0 && activity.binding.bookDetailsReadStart.leftTextView.length() > 0);
        ViewGroup cover = (ViewGroup) activity.binding.back.getParent();
        assertTrue(activity.binding.back.getDrawable() != null && cover.indexOfChild(activity.binding.back) > cover.indexOfChild(activity.binding.bookCover));
        assertEquals(text(R.string.book_add_shelf), activity.binding.bookDetailsBackstage.getText().toString());
        waitFor("the preview", () -> activity.chapterContent != null);

        click(activity.binding.bookDetailsBackstage);
        waitFor("the shelf", () -> activity.isCollected);
        assertEquals(text(R.string.shelf_shelved), activity.binding.bookDetailsBackstage.getText().toString());
    }

    @Test
    public void chapterListOpensFreeChaptersAndSellsLockedOnesForCoins() throws Exception {
        UserInfoBean user = login();
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("bookId", "1001").putExtra("isShelf", "N")).setup().get();
        waitFor("the chapters", () -> activity.adapter.getData().size() > 11 && activity.singleBookDetailBean != null);
        // no load-failed banner over a loaded list; the header's covers have a size, its taps a label or image
        assertEquals(View.GONE, activity.binding.loadTipView.getVisibility());
        assertTrue(activity.binding.ivBookBg.getLayoutParams().height > 0 && activity.binding.ivBook.getLayoutParams().height > 0);
        assertNotNull(activity.binding.ivBack.getDrawable());
        assertEquals("开始阅读 正序 目录", activity.binding.bnStartRead.getText() + " " + activity.binding.tvSort.getText() + " " + activity.binding.tvCatalog.getText());

        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, null, 0);
        assertEquals(ReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, null, 11);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.dialog.listener.onNegativeClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("金币不足"));
        assertFalse("Y".equals(activity.adapter.getItem(11).isVip));

        BackendCalls.earnSignReward(user);
        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, null, 11);
        activity.dialog.listener.onNegativeClick();
        waitFor("the purchase", () -> "Y".equals(activity.adapter.getItem(11).isVip));
        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, null, 11);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void contentSdkDirectoryLoadsOncePerRefresh() throws Exception {
        ChineseOnlineBookDetailActivity activity = Robolectric.buildActivity(ChineseOnlineBookDetailActivity.class,
                new Intent().putExtra("bookId", "1004").putExtra("bookScId", "57004").putExtra("isShelf", "N")).setup().get();
        waitFor("the directory", () -> activity.adapter.getData().size() > 0);
        assertEquals(View.GONE, activity.binding.loadTipView.getVisibility());
        int shown = activity.adapter.getData().size();

        activity.setRefreshing(true);
        activity.setPage(1);
        activity.loadData();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown, activity.adapter.getData().size());
    }

    @Test
    public void wholeBookDownloadPausesResumesAndFinishes() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        DownloadTaskManager.getInstance().executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        BookActivity book = Robolectric.buildActivity(BookActivity.class, new Intent().putExtra("bookId", 1001L)).setup().get();
        waitFor("the book", () -> book.book != null);
        click(book.binding.bookDownloadBtn);
        waitFor("the queued task", () -> text(R.string.book_download_starting).contentEquals(book.binding.bookDownloadBtn.getText()));

        BooksDownloadListActivity list = Robolectric.buildActivity(BooksDownloadListActivity.class).setup().get();
        assertEquals("我的下载", ((HeadView) list.findViewById(R.id.activity_head_view)).centerTextView.getText().toString());
        waitFor("the list", () -> list.mAdapter.getData().size() == 1);
        list.mAdapter.getOnItemClickListener().onItemClick(list.mAdapter, null, 0);
        hold.countDown();
        waitFor("the pause", () -> list.mAdapter.getItem(0).getStatus() == DownloadService.STATUS_PAUSED);

        list.mAdapter.getOnItemClickListener().onItemClick(list.mAdapter, null, 0);
        waitFor("the end", () -> list.mAdapter.getItem(0).getStatus() == DownloadService.STATUS_FINISHED);
        assertTrue(ChapterListStore.hasChapterFile("1001", "100101"));
        assertFalse(ChapterListStore.hasChapterFile("1001", "100112"));
        waitFor("the button", () -> text(R.string.book_download_already_finish).contentEquals(book.binding.bookDownloadBtn.getText()));
    }
}
