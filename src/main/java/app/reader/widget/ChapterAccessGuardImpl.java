/*
 * Gates moves to the neighbouring chapter of a PageLoader. Each method fetches the chapter one
 * position before or after the current one. It returns true, meaning the move is restricted, when
 * that chapter's vip flag is not "Y" and its chapter index is 11 or more. A logged-out user then
 * gets a login prompt and the login screen 500 ms later; a logged-in user gets a toast asking them
 * to buy the chapter. Otherwise the method returns false and the move is not restricted.
 */
package app.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.reader.page.PageLoader;
import app.util.ActivityNavigator;

import com.hjq.toast.ToastUtils;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.ui.widget.page.TxtChapter;

/**
 * 章节访问限制守卫实现.
 */

public final class ChapterAccessGuardImpl<T extends PageLoader> implements ChapterAccessGuard<T> {

    public T pageLoader;
    public Context context;

    public ChapterAccessGuardImpl(T pageLoader, Context context) {
        this.pageLoader = pageLoader;
        this.context = context;
    }

    @Override
    public boolean canReadPrevious() {
        // Position minus one is out of range at the first chapter, so callers must only ask when a
        // previous chapter exists.
        TxtChapter mTxtChapter =
                (TxtChapter) pageLoader.getChapterList().get(pageLoader.getCurChapterPos() - 1);
        // For example, index 12 with vip "N" is restricted, index 10 is not, and a vip "Y" chapter
        // never is.
        if (!TextUtils.equals("Y", mTxtChapter.getVip()) && mTxtChapter.getChapterIndex() >= 11) {
            if (!GlobalApplication.getInstance().isLoggedIn()) {
                Toast.makeText(context, "由于阅读上一章节内容需要消耗金币，请先登录~", Toast.LENGTH_SHORT).show();
                // The login screen opens through the loader's handler after 500 ms, so the toast
                // shows before navigation.
                pageLoader.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.openLoginForTab(context, false);
                    }
                }, 500);
                return true;
            } else {
                ToastUtils.show("上一章节需购买后才能阅读，请点击目录栏购买哦！", new Object[0]);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean canReadNext() {
        // Position plus one is out of range at the last chapter, so the same precondition applies
        // here.
        TxtChapter mTxtChapter =
                (TxtChapter) pageLoader.getChapterList().get(pageLoader.getCurChapterPos() + 1);

        if (!TextUtils.equals("Y", mTxtChapter.getVip()) && mTxtChapter.getChapterIndex() >= 11) {
            if (!GlobalApplication.getInstance().isLoggedIn()) {
                Toast.makeText(context, "由于阅读下一章节内容需要消耗金币，请先登录~", Toast.LENGTH_SHORT).show();
                pageLoader.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.openLoginForTab(context, false);
                    }
                }, 500);
                return true;
            } else {
                ToastUtils.show("下一章节需购买后才能阅读，请点击目录栏购买哦！", new Object[0]);
                return true;
            }
        }

        return false;
    }
}
