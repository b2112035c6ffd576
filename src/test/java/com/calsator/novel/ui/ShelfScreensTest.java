package com.calsator.novel.ui;

import static com.calsator.novel.BackendCalls.call;
import static com.calsator.novel.BackendCalls.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseMultipleSelectionActivity;
import com.calsator.novel.model.bean.BookAdd2BookShellBean;
import com.calsator.novel.model.bean.BookShellBean;
import com.calsator.novel.model.bean.LoginBean;
import com.calsator.novel.model.bean.ReadingRecordBean;
import com.calsator.novel.model.bean.ReadingRecordSaveParmsBean;
import com.calsator.novel.ui.activity.bookshell.BookShellManageActivity;
import com.calsator.novel.ui.activity.my.ReadingRecordActivity;
import com.calsator.novel.ui.adapter.bookshell.BookShelfAdapter;
import com.calsator.novel.ui.fragment.BookshelfFragment;
import com.calsator.novel.ui.widget.HeadView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.ApiConfig;
import app.novel.api.BookshelfController;
import app.novel.api.ReadingRecordController;
import app.novel.api.UserLoginController;
import app.util.SpUtils;
import stubs.server.BackendServer;

/** The bookshelf tab, the shelf manager and the reading records against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShelfScreensTest {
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

    /** A new user logged in by SMS code, with books 1001..1003 on the shelf in that order. */
    @Before
    public void loginWithShelf() throws Exception {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        String phone = "1390000" + String.format("%04d", ++phones);
        call("t", () -> new UserLoginController("t").sendSmsCode(phone));
        LoginBean login = (LoginBean) call("t", () -> new UserLoginController("t").requestCaptcha(phone, server.lastSmsCode(phone), 0));
        SpUtils.getInstance().putString("s_token", login.token);
        for (long bid = 1001; bid <= 1003; bid++) {
            BookAdd2BookShellBean book = new BookAdd2BookShellBean();
            book.setBid(bid);
            call("t", () -> new BookshelfController("t").addToBookshelf(book));
        }
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static BookShellBean serverShelf() throws InterruptedException {
        return (BookShellBean) call("t", () -> new BookshelfController("t").getBookshelf());
    }

    /** The white title bar's back button carries a word: its placeholder arrow is white too. */
    private static void assertBackReadable(BaseMultipleSelectionActivity screen) {
        assertEquals(screen.getString(R.string.qys_back), ((HeadView) screen.findViewById(R.id.activity_head_view)).getLeftView().getText().toString());
    }

    @Test
    public void shelfShowsTheServersBooksAndTopMovesOneFirst() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookshelfFragment fragment = new BookshelfFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the sign button reads "not signed" before (or without) the server's sign reply
        assertEquals(host.getString(R.string.readdate_timetitle), ((TextView) host.findViewById(R.id.fragment_bookshell_sign_in_btn)).getText().toString());
        RecyclerView list = host.findViewById(R.id.fragment_bookshell_rv);
        BookShelfAdapter adapter = (BookShelfAdapter) list.getAdapter();
        waitFor("the shelf", () -> adapter.getData().size() == 4);
        // The server's books in the server's order, then the "add books" tile.
        BookShellBean shelf = serverShelf();
        for (int i = 0; i < 3; i++) {
            assertEquals(shelf.records.get(i).bid, (long) adapter.getData().get(i).getBid());
        }
        assertEquals(2, adapter.getData().get(3).getCurrType());

        // Long-press the last book and choose the menu's first row: top.
        long last = shelf.records.get(2).bid;
        layOut(list);
        // the long press is taken by the menu: it doesn't open the book as well
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.performLongClick());
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        BaseQuickAdapter menuAdapter = (BaseQuickAdapter) menu.getAdapter();
        menuAdapter.getOnItemChildClickListener().onItemChildClick(menuAdapter, null, 0);
        waitFor("the book read last on top", () -> adapter.getData().get(0).getBid() == last);
        assertEquals(1, adapter.getData().get(0).getBookShelfEntity().getBrrIstop());
        assertEquals(last, serverShelf().records.get(0).bid);
    }

    @Test
    public void manageDeletesTheCheckedBooksOnly() throws Exception {
        BookShellManageActivity manage = Robolectric.buildActivity(BookShellManageActivity.class).setup().get();
        waitFor("the manager's books", () -> manage.dataList.size() == 3);
        assertBackReadable(manage);
        // Delete with nothing checked sends nothing.
        manage.baseBinding.bottomRightLayout.performClick();
        assertEquals(3, serverShelf().records.size());
        assertFalse(manage.isFinishing());
        layOut(manage.baseBinding.activityBaseMultipleSelectionRv);
        manage.baseBinding.activityBaseMultipleSelectionRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        manage.baseBinding.bottomRightLayout.performClick();
        waitFor("the manager closed", manage::isFinishing);
        BookShellBean shelf = serverShelf();
        assertEquals(2, shelf.records.size());
        assertEquals(manage.dataList.get(0).id, shelf.records.get(0).id);
        assertEquals(manage.dataList.get(2).id, shelf.records.get(1).id);
    }

    @Test
    public void readingRecordsListThenSelectAllDeletesThem() throws Exception {
        for (long bid = 1001; bid <= 1002; bid++) {
            ReadingRecordSaveParmsBean record = new ReadingRecordSaveParmsBean();
            record.bid = bid;
            record.bchapterid = bid * 100 + 1;
            call("t", () -> new ReadingRecordController("t").saveReadingRecord(record));
        }
        BaseMultipleSelectionActivity records = Robolectric.buildActivity(ReadingRecordActivity.class).setup().get();
        waitFor("the records", () -> records.dataList.size() == 2);
        assertBackReadable(records);
        View edit = records.findViewById(276);
        edit.performClick();
        assertEquals(View.VISIBLE, records.baseBinding.activityBaseMultipleSelectionCheckLl.getVisibility());
        records.baseBinding.selectAllCheckBox.performClick();
        records.baseBinding.bottomRightLayout.performClick();
        waitFor("the records closed", records::isFinishing);
        assertEquals(0, ((ReadingRecordBean) call("t", () -> new ReadingRecordController("t").fetchReadingRecords(1))).records.size());
    }
}
