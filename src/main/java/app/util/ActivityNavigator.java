/*
 * Static helpers that open each app screen by building an explicit Intent for a target activity,
 * adding that screen's extras under fixed key names and starting it. The key names and value types
 * are the only link to the receiving screen, which must read the same keys with the same types.
 * Three methods start a screen for a result with request code 4097. The reader methods hand off to
 * BaseReadImplActivity.launcher and choose the reading activity by which method is called. The
 * main-screen methods choose between two main activities from BaseApplication.channel.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.calsator.novel.base.BaseApplication;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.model.bean.ClassifyManBean;
import com.calsator.novel.ui.activity.BookActivity;
import com.calsator.novel.ui.activity.BookDetailActivity;
import com.calsator.novel.ui.activity.BookFinishActivity;
import com.calsator.novel.ui.activity.BookListActivity;
import com.calsator.novel.ui.activity.BookListDetailActivity;
import com.calsator.novel.ui.activity.BookLookMoreActivity;
import com.calsator.novel.ui.activity.BookRankActivity;
import com.calsator.novel.ui.activity.ChineseOnlineBookDetailActivity;
import com.calsator.novel.ui.activity.ClassifyDetailActivity;
import com.calsator.novel.ui.activity.LoginActivity;
import com.calsator.novel.ui.activity.MainActivity;
import com.calsator.novel.ui.activity.NoIMTMainActivity;
import com.calsator.novel.ui.activity.SearchActivity;
import com.calsator.novel.ui.activity.SearchResultActivity;
import com.calsator.novel.ui.activity.SelectSexActivity;
import com.calsator.novel.ui.activity.SignCalendarActivity;
import com.calsator.novel.ui.activity.WebActivity;
import com.calsator.novel.ui.activity.WelcomeActivity;
import com.calsator.novel.ui.activity.bookshell.BookShellManageActivity;
import com.calsator.novel.ui.activity.my.BindPhoneNumberActivity;
import com.calsator.novel.ui.activity.my.BooksDownloadListActivity;
import com.calsator.novel.ui.activity.my.CoinDetailActivity;
import com.calsator.novel.ui.activity.my.FillInvitationCodeActivity;
import com.calsator.novel.ui.activity.my.InviteActivity;
import com.calsator.novel.ui.activity.my.ModifyNickNameActivity;
import com.calsator.novel.ui.activity.my.MyProfileActivity;
import com.calsator.novel.ui.activity.my.ReadingRecordActivity;
import com.calsator.novel.ui.activity.my.SettingActivity;
import com.calsator.novel.ui.activity.reading.BaseReadImplActivity;
import com.calsator.novel.ui.activity.reading.ChineseOnlineReadingActivity;
import com.calsator.novel.ui.activity.reading.ReadActivity;

public class ActivityNavigator {


    /**
     * Started for a result with request code 4097, so the caller must pass its own Activity and
     * check that code in onActivityResult. openFillInvitationCode and openModifyNickName use the
     * same code, so a caller that opens more than one of them must tell the results apart some
     * other way.
     */
    public static void openBindPhone(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BindPhoneNumberActivity.class), 4097);
    }

    /**
     * Puts bookId as a long extra, while openBookDetail and openOnlineBookDetail put bookId as a
     * String, so each receiving screen must read it with the matching getter.
     */
    public static void openBook(Context context, long id) {
        Intent intent = new Intent(context, BookActivity.class);
        intent.putExtra("bookId", id);
        context.startActivity(intent);
    }

    /**
     * isShelf is passed as a String, not a boolean, and bookId is a String, so both reach the
     * detail screen exactly as the caller formatted them.
     */
    public static void openBookDetail(Context context, String isShelf, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("isShelf", isShelf);
        context.startActivity(intent);
    }

    public static void openBookFinish(Context context) {
        context.startActivity(new Intent(context, BookFinishActivity.class));
    }

    public static void openBookList(Context context) {
        context.startActivity(new Intent(context, BookListActivity.class));
    }

    /**
     * The category is passed by its display name only, under the key categoryName.
     */
    public static void openBookListDetail(Context context, String categoryName) {
        Intent intent = new Intent(context, BookListDetailActivity.class);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    /**
     * Both values go through unchanged as Strings, so the receiving screen gets exactly what the
     * caller passed.
     */
    public static void openBookLookMore(Context context, String bookMallType, String channelName) {
        Intent intent = new Intent(context, BookLookMoreActivity.class);
        intent.putExtra("bookMallType", bookMallType);
        intent.putExtra("channelName", channelName);
        context.startActivity(intent);
    }

    public static void openBookRank(Context context) {
        context.startActivity(new Intent(context, BookRankActivity.class));
    }

    public static void openBookShelfManage(Context context) {
        context.startActivity(new Intent(context, BookShellManageActivity.class));
    }

    /**
     * Intent.putExtra only takes an object that is Serializable or Parcelable, so ClassifyManBean
     * must stay one of those for this call to compile. The receiver gets a copy of the bean, not
     * the caller's instance.
     */
    public static void openClassifyDetail(Context context, ClassifyManBean bean){
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    public static void openCoinDetail(Context context) {
        context.startActivity(new Intent(context, CoinDetailActivity.class));
    }

    public static void openDownloadList(Context context) {
        context.startActivity(new Intent(context, BooksDownloadListActivity.class));
    }

    /**
     * Uses the same request code 4097 as openBindPhone.
     */
    public static void openFillInvitationCode(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FillInvitationCodeActivity.class), 4097);
    }

    public static void openInvite(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    /**
     * Adds no isJump2MainTab extra, so the login screen sees whatever default it reads for that
     * key; use openLoginForTab to set it.
     */
    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Passes the flag as a boolean extra under isJump2MainTab, the same key and type that
     * openSelectSex uses.
     */
    public static void openLoginForTab(Context context, boolean isJump2MainTab) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isJump2MainTab", isJump2MainTab);
        context.startActivity(intent);
    }

    /**
     * TextUtils.equals accepts null, so a null channel just fails the comparison and opens
     * MainActivity. Only an exact match with the fixed channel string opens NoIMTMainActivity.
     * openMainTab repeats this choice and must be kept in step with it.
     */
    public static void openMain(Context context) {
        Intent intent = null;
        if (TextUtils.equals(BaseApplication.channel, "huawei")) {
            intent = new Intent(context, NoIMTMainActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Makes the same activity choice as openMain and adds the tab index as an int extra under tab.
     * No range check is done here, so an out-of-range index reaches the main screen as given.
     */
    public static void openMainTab(Context context, int index) {
        Intent intent = null;
        if (TextUtils.equals(BaseApplication.channel, "huawei")) {
            intent = new Intent(context, NoIMTMainActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        intent.putExtra("tab", index);
        context.startActivity(intent);
    }

    /**
     * Uses the same request code 4097 as openBindPhone.
     */
    public static void openModifyNickName(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ModifyNickNameActivity.class), 4097);
    }

    public static void openMyProfile(Context context) {
        context.startActivity(new Intent(context, MyProfileActivity.class));
    }


    /**
     * Passes every argument through to the shared launcher and names ReadActivity as the target.
     * openOnlineReader makes the same call with the online reading activity.
     */
    public static void openReader(Context context, CollBookDb bean, boolean fromBookShelf, long chapterId, String previewPage) {
        BaseReadImplActivity.launcher.start(context, bean, fromBookShelf, chapterId, previewPage, ReadActivity.class);
    }

    /**
     * Always asks for ascending chapter order with the fixed string asc. The chapter is given as
     * an int position rather than a chapter id.
     */
    public static void openReaderAtChapter(Activity activity, CollBookDb bean, boolean fromBookShelf, int targetChapter) {
        BaseReadImplActivity.launcher.startAtChapter(activity, bean, fromBookShelf, "asc", targetChapter, ReadActivity.class);
    }

    /**
     * The transition launch runs only on API 21 (Lollipop) or newer. On older devices the method
     * returns without opening anything.
     */
    public static void openReaderWithTransition(Activity activity, CollBookDb bean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BaseReadImplActivity.launcher.startWithTransition(activity, bean, "asc", ReadActivity.class);
        }
    }

    public static void openReadingRecord(Context context) {
        context.startActivity(new Intent(context, ReadingRecordActivity.class));
    }

    public static void openSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * The search keyword goes through as given under the key keyword.
     */
    public static void openSearchResults(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * Passes the same isJump2MainTab boolean extra as openLoginForTab.
     */
    public static void openSelectSex(Context context, boolean isJump2MainTab) {
        Intent intent = new Intent(context, SelectSexActivity.class);
        intent.putExtra("isJump2MainTab", isJump2MainTab);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openSignCalendar(Context context) {
        context.startActivity(new Intent(context, SignCalendarActivity.class));
    }

    /**
     * Like openBookDetail, but adds bookScId and targets ChineseOnlineBookDetailActivity. All
     * three extras are Strings.
     */
    public static void openOnlineBookDetail(Context context, String isShelf, String bookId, String bookScId) {
        Intent intent = new Intent(context, ChineseOnlineBookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookScId", bookScId);
        intent.putExtra("isShelf", isShelf);
        context.startActivity(intent);
    }

    /**
     * Same launcher call as openReader, but with ChineseOnlineReadingActivity as the target class.
     */
    public static void openOnlineReader(Context context, CollBookDb bean, boolean fromBookShelf, long chapterId, String previewPage) {
        BaseReadImplActivity.launcher.start(context, bean, fromBookShelf, chapterId, previewPage, ChineseOnlineReadingActivity.class);
    }

    public static void openOnlineReaderAtChapter(Activity activity, CollBookDb bean, boolean fromBookShelf, int targetChapter) {
        BaseReadImplActivity.launcher.startAtChapter(activity, bean, fromBookShelf, "asc", targetChapter, ChineseOnlineReadingActivity.class);
    }

    /**
     * Like openReaderWithTransition, this opens nothing below API 21.
     */
    public static void openOnlineReaderWithTransition(Activity activity, CollBookDb bean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BaseReadImplActivity.launcher.startWithTransition(activity, bean, "asc", ChineseOnlineReadingActivity.class);
        }
    }

    /**
     * Sets no type extra, so WebActivity sees whatever default it reads for type.
     */
    public static void openWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Adds type set to the int 2 together with param, which sets this launch apart from a plain
     * openWeb call that carries no type.
     */
    public static void openWebWithParam(Context context, String title, String url, String param) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", 2);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    /**
     * The flag goes through as a boolean extra under isJustFromBack2Front.
     */
    public static void openWelcome(Context context, boolean isJustFromBack2Front) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("isJustFromBack2Front", isJustFromBack2Front);
        context.startActivity(intent);
    }
}
