package com.calsator.novel.ui;

import static com.calsator.novel.BackendCalls.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.BackendCalls;
import com.calsator.novel.R;
import com.calsator.novel.dao.SearchHistoryDao;
import com.calsator.novel.databinding.LayoutSearchEditBinding;
import com.calsator.novel.model.bean.BookMallEntityBean;
import com.calsator.novel.model.bean.BookMallListEntity;
import com.calsator.novel.model.bean.ClassifyManBean;
import com.calsator.novel.ui.activity.BookActivity;
import com.calsator.novel.ui.activity.BookFinishActivity;
import com.calsator.novel.ui.activity.BookListActivity;
import com.calsator.novel.ui.activity.BookListDetailActivity;
import com.calsator.novel.ui.activity.BookRankActivity;
import com.calsator.novel.ui.activity.ClassifyDetailActivity;
import com.calsator.novel.ui.activity.SearchActivity;
import com.calsator.novel.ui.activity.SearchResultActivity;
import com.calsator.novel.ui.adapter.BookMallNaiveAdapter;
import com.calsator.novel.ui.adapter.ClassifyAllAdapter;
import com.calsator.novel.ui.fragment.BookFinishAllFragment;
import com.calsator.novel.ui.fragment.BookMallAllFragment;
import com.calsator.novel.ui.fragment.ClassifyAllFragment;
import com.calsator.novel.ui.widget.HeadView;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.config.ApiConfig;
import app.util.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** The book mall, classify, rank, finished books, book lists and search against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryScreensTest {
    private static BackendServer server;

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
        SpUtils.getInstance().putString("s_token", null);
        KtExtendUtilsKt.setLastClickTime(0L);
    }

    private static RecyclerView.Adapter<?> listOf(View root) {
        return ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void mallShowsTheServersSectionsAndATapOpensTheBook() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookMallAllFragment fragment = BookMallAllFragment.Companion.newInstance("0");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.fragment_book_mall_rv);
        waitFor("the sections", () -> list.getAdapter().getItemCount() > 2);

        BookMallNaiveAdapter adapter = (BookMallNaiveAdapter) list.getAdapter();
        List<String> headers = new ArrayList<>();
        int bookRow = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BookMallListEntity entity = adapter.getItem(i);
            if (entity.getCurrType() == 1) {
                headers.add(entity.title);
            } else if (entity.getCurrType() == 3 && bookRow < 0) {
                bookRow = i;
            }
        }
        assertTrue(headers.toString(), headers.contains(host.getString(R.string.weekly_top)));
        BookMallEntityBean book = adapter.getItem(bookRow).getWeeklyTopBean();
        assertEquals("0", book.channelName);

        laidOut(list).findViewHolderForAdapterPosition(bookRow).itemView.findViewById(R.id.adapter_book_mall_ll).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(book.getBookId(), opened.getLongExtra("bookId", 0));
    }

    /** Lays a list out on a tall screen so that its rows can be tapped. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void classifyTabOpensACategoryThatListsItsBooks() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassifyAllFragment fragment = new ClassifyAllFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // a category name tapped before the server's reply is ignored
        laidOut(fragment.requireView().findViewById(R.id.fragment_classify_category_name_rv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView grid = fragment.requireView().findViewById(R.id.fragment_classify_all_rv);
        waitFor("the categories", () -> grid.getAdapter().getItemCount() > 3);
        ClassifyAllAdapter adapter = (ClassifyAllAdapter) grid.getAdapter();
        int row = 1;
        while (adapter.getItem(row).getManClassifyInfo() == null || adapter.getItem(row).getManClassifyInfo().bookNum == 0) {
            row++;
        }
        laidOut(grid).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        ClassifyManBean category = (ClassifyManBean) opened.getSerializableExtra("bean");
        assertEquals("0", category.channelName);

        ClassifyDetailActivity activity = Robolectric.buildActivity(ClassifyDetailActivity.class, opened).setup().get();
        waitFor("the category's books", () -> activity.adapter.getData().size() == category.bookNum);
        assertEquals(category.categoryCode, activity.adapter.getData().get(0).categoryName);
    }

    private static CharSequence title(Activity screen) {
        return ((HeadView) screen.findViewById(R.id.activity_head_view)).centerTextView.getText();
    }

    @Test
    public void rankAndFinishedPagesLoadTheServersBooks() throws Exception {
        BookRankActivity rank = Robolectric.buildActivity(BookRankActivity.class).setup().get();
        assertEquals(rank.getString(R.string.mall_tab_rank), title(rank));
        Fragment popularity = rank.fragments.get(0);
        waitFor("the rank list", () -> listOf(popularity.requireView()).getItemCount() == 4);

        BookFinishActivity finish = Robolectric.buildActivity(BookFinishActivity.class).setup().get();
        assertEquals(finish.getString(R.string.mall_tab_finish), title(finish));
        BookFinishAllFragment all = (BookFinishAllFragment) finish.fragments.get(0);
        waitFor("the finished books", () -> all.adapter.getData().size() == 2);
        assertEquals("03", all.adapter.getData().get(0).bookStatus);
    }

    @Test
    public void bookListOpensItsDetailThatLoadsTheBooks() throws Exception {
        BookListActivity lists = Robolectric.buildActivity(BookListActivity.class).setup().get();
        assertEquals(lists.getString(R.string.mall_tab_book_list), title(lists));
        RecyclerView list = lists.findViewById(R.id.recycler_view);
        waitFor("the book lists", () -> list.getAdapter().getItemCount() > 0);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_view).performClick();
        Intent opened = shadowOf(lists).getNextStartedActivity();
        assertEquals(BookListDetailActivity.class.getName(), opened.getComponent().getClassName());

        BookListDetailActivity detail = Robolectric.buildActivity(BookListDetailActivity.class, opened).setup().get();
        waitFor("the list's books", () -> listOf(detail.getWindow().getDecorView()).getItemCount() > 0);
    }

    @Test
    public void searchShowsResultsAndKeepsThenClearsHistory() throws Exception {
        BackendCalls.login(server, "13700000001");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.gtsetEdtSearch.etSearch.setText("  ");
        search.binding.gtsetEdtSearch.tvSearch.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        LayoutSearchEditBinding bar = search.binding.gtsetEdtSearch;
        assertTrue(bar.tvSearch.length() > 0 && search.binding.gtsetTvSearch.length() > 0);
        assertNotNull(bar.ivBack.getDrawable());
        assertNotNull(((ImageView) search.findViewById(R.id.gtset_imv_del_src_ck)).getDrawable());
        // the keyboard's own action key searches
        bar.etSearch.setText("星河");
        bar.etSearch.onEditorAction(bar.etSearch.getImeOptions());
        waitFor("the results page", () -> search.isFinishing());
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("星河", results.getStringExtra("keyword"));
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        waitFor("the results", () -> found.resultAdapter.getData().size() == 1);
        assertEquals("星河尽头的灯塔", found.resultAdapter.getData().get(0).bookName);

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor("the history", () -> again.historyAdapter.getData().size() == 1);
        assertEquals("星河", SearchHistoryDao.INSTANCE.getHistory().get(0).saContent);
        again.findViewById(R.id.gtset_imv_del_src_ck).performClick();
        waitFor("the cleared history", () -> again.historyAdapter.getData().isEmpty());
        assertNull(SearchHistoryDao.INSTANCE.getHistory());
    }
}
