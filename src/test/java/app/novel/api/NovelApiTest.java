package app.novel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpObservable;
import com.calsator.novel.http.HttpObserver;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.BookAdd2BookShellBean;
import com.calsator.novel.model.bean.BookListAllChaptersBean;
import com.calsator.novel.model.bean.BookListBean;
import com.calsator.novel.model.bean.BookMallManBean;
import com.calsator.novel.model.bean.BookShellBean;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.model.bean.CoinConsumeSpeciesBean;
import com.calsator.novel.model.bean.InviteCodeGenerateBean;
import com.calsator.novel.model.bean.LoginBean;
import com.calsator.novel.model.bean.ReadingRecordBean;
import com.calsator.novel.model.bean.ReadingRecordSaveParmsBean;
import com.calsator.novel.model.bean.SearchHistoryBean;
import com.calsator.novel.model.bean.UploadAvatarBean;
import com.calsator.novel.model.bean.UserInfoBean;

import app.config.ApiConfig;
import app.util.SpUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * The controllers' requests against the backend replacement, each reply read from its
 * {code,msg,data} envelope and handed to the observer registered under the controller's key.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelApiTest {
    private static BackendServer server;
    private static int phones;

    /** Collects what HttpObservable posts to the main thread under one key. */
    static final class Reply implements HttpObserver {
        boolean done;
        int code;
        Object data;
        String msg;

        @Override
        public void onHttpSuccess(int taskId, Object resultObj) {
            code = 200;
            data = resultObj;
            done = true;
        }

        @Override
        public boolean onHttpException(int taskId, int code, String errorMsg, String result) {
            this.code = code;
            msg = errorMsg;
            done = true;
            return true;
        }
    }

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
        SpUtils.getInstance().putString("user_info_bean", null);
    }

    /** Registers a fresh observer under key, runs the request and waits for its reply. */
    private static Reply call(String key, Runnable request) throws InterruptedException {
        Reply reply = new Reply();
        HttpObservable.getInstance().unregisterObserver(key);
        HttpObservable.getInstance().registerObserver(key, reply);
        request.run();
        for (int i = 0; i < 1000 && !reply.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply for " + key, reply.done);
        return reply;
    }

    /** Logs a new phone in by SMS code, as the login screen does, and stores the token and user. */
    private static UserInfoBean login() throws InterruptedException {
        String phone = "1380000" + String.format("%04d", ++phones);
        UserLoginController controller = new UserLoginController("login");
        assertEquals(200, call("login", () -> controller.sendSmsCode(phone)).code);
        Reply login = call("login", () -> controller.requestCaptcha(phone, server.lastSmsCode(phone), 0));
        SpUtils.getInstance().putString("s_token", ((LoginBean) login.data).token);
        UserInfoBean user = (UserInfoBean) call("login", () -> new UserLoginController("login").fetchUser()).data;
        SpUtils.getInstance().putString("user_info_bean", JSON.toJSONString(user));
        assertEquals(phone, user.uPhone);
        return user;
    }

    @Test
    public void loginThenProfileChangeIsSeenByTheServer() throws Exception {
        login();
        assertEquals(200, call("profile", () -> new ModifyUserInfoController("profile").modifyUserInfo("书虫", "01")).code);
        UserInfoBean user = (UserInfoBean) call("user", () -> new UserLoginController("user").fetchUser()).data;
        assertEquals("书虫", user.uNickname);
    }

    @Test
    public void invalidTokenIsReportedAs4010() throws Exception {
        SpUtils.getInstance().putString("s_token", "expired");
        Reply reply = call("user", () -> new UserLoginController("user").fetchUser());
        assertEquals(4010, reply.code);
        assertFalse(reply.msg.isEmpty());
    }

    @Test
    public void httpFailuresBecomeCodeZero() throws Exception {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/missing/");
        assertEquals(0, call("mall", () -> new BookController("mall").getBannerList()).code);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        assertEquals(0, call("mall", () -> new BookController("mall").getBannerList()).code);
    }

    @Test
    public void signInRewardPaysForALockedChapterAndShortageIs406() throws Exception {
        UserInfoBean user = login();
        CoinConsumeParmsBean buy = new CoinConsumeParmsBean();
        buy.setChapterId("100112");
        buy.setSrType(1);
        buy.setSrSourceType(5);
        buy.setSrSourceId(user.id);
        buy.setSrNum(20);
        assertEquals(406, call("coin", () -> new CoinController("coin").consumeSpecies(buy)).code);

        assertEquals(200, call("sign", () -> new SignController("sign").signIn()).code);
        CoinConsumeParmsBean reward = new CoinConsumeParmsBean();
        reward.setChapterId("");
        reward.setSrType(0);
        reward.setSrSourceType(0);
        reward.setSrSourceId(user.id);
        reward.setSrNum(120);
        assertEquals(200, call("coin", () -> new CoinController("coin").addSpeciesNum(reward)).code);
        Reply bought = call("coin", () -> new CoinController("coin").consumeSpecies(buy));
        assertEquals(100, ((CoinConsumeSpeciesBean) bought.data).remainder);
    }

    @Test
    public void bookshelfAndReadingRecordKeepWhatWasSaved() throws Exception {
        UserInfoBean user = login();
        BookAdd2BookShellBean book = new BookAdd2BookShellBean();
        book.setBid(1001);
        book.setBname("星河尽头的灯塔");
        call("shelf", () -> new BookshelfController("shelf").addToBookshelf(book));
        BookShellBean shelf = (BookShellBean) call("shelf", () -> new BookshelfController("shelf").getBookshelf()).data;
        assertEquals(1001, shelf.records.get(0).bid);

        ReadingRecordSaveParmsBean record = new ReadingRecordSaveParmsBean();
        record.bid = 1002;
        record.bchapterid = 100201;
        record.uid = user.id;
        call("record", () -> new ReadingRecordController("record").saveReadingRecord(record));
        ReadingRecordBean records = (ReadingRecordBean) call("record", () -> new ReadingRecordController("record").fetchReadingRecords(1)).data;
        assertEquals(1002, records.records.get(0).bid);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchSavesHistoryAndFindsBooksByName() throws Exception {
        login();
        call("search", () -> new ScoutAroundController("search").saveSearchRecord("灯塔"));
        List<SearchHistoryBean> history = (List<SearchHistoryBean>) call("search", () -> new ScoutAroundController("search").fetchSearchHistory()).data;
        assertEquals("灯塔", history.get(0).saContent);
        BookListBean found = (BookListBean) call("search", () -> new ScoutAroundController("search").queryBookList("灯塔")).data;
        assertEquals(1001, found.list.get(0).bookId);
    }

    @Test
    public void bookMallAndChapterListParse() throws Exception {
        BookMallManBean mall = (BookMallManBean) call("mall", () -> new BookController("mall").getBookTypeList("0")).data;
        assertFalse(mall.weeklyTop.isEmpty());
        BookListAllChaptersBean chapters = (BookListAllChaptersBean) call("mall", () -> new BookController("mall").getBookChapterList(1001, "asc")).data;
        assertEquals(100101, chapters.list.get(0).getChapterId());
        assertFalse(chapters.list.get(0).getTitle().isEmpty());
    }

    @Test
    public void inviteCodeAndAvatarUploadBelongToTheUser() throws Exception {
        UserInfoBean user = login();
        InviteCodeGenerateBean invite = (InviteCodeGenerateBean) call("invite", () -> new InviteController("invite").createInviteIcon()).data;
        assertEquals(user.uInviteCode, invite.inviteCode);

        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayMap<String, File> files = new ArrayMap<>();
        files.put("file", image);
        UploadAvatarBean uploaded = (UploadAvatarBean) call("avatar", () -> new AvatarUploadController("avatar").uploadAvatar(files)).data;
        assertTrue(uploaded.uIcon.endsWith(".png"));
    }

    /** The reader fetches chapter texts synchronously; only free or bought chapters come back. */
    private static String chapterText(long chapterId) {
        HttpRequest request = new HttpRequest(6666, "bookList/bookChapterContent");
        request.requestType(HttpClient.RequestType.GET);
        request.setParams("bookId=1001&chapterId=" + chapterId);
        return new BookController("reader").sendSynchronizedRequest(request);
    }

    @Test
    public void readerGetsFreeChaptersButNotLockedOnes() {
        assertEquals("200", JSON.parseObject(chapterText(100101)).getString("code"));
        assertFalse(JSON.parseObject(chapterText(100101)).getJSONObject("data").getString("chapterContent").isEmpty());
        assertNull(chapterText(100112));
    }
}
