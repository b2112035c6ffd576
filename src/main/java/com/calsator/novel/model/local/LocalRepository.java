/*
 * A single shared repository over the application's DaoSession that reads and saves download task
 * rows. getInstance creates it lazily, and the constructor takes the session from
 * GlobalApplication.
 */
package com.calsator.novel.model.local;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.DownloadTaskDb;

import sdk.core.novel.DaoSession;

import java.util.List;

public class LocalRepository implements SaveDbHelper, GetDbHelper, DeleteDbHelper {

    public static final String TAG = "LocalRepository";
    public static final String DISTILLATE_ALL = "normal";
    public static final String DISTILLATE_BOUTIQUES = "distillate";
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile LocalRepository sInstance;

    public DaoSession mSession;

    /**
     * The second null check inside the lock stops two threads from both creating an instance.
     */
    public static LocalRepository getInstance() {
        if (sInstance == null) {
            synchronized (LocalRepository.class) {
                if (sInstance == null) {
                    sInstance = new LocalRepository();
                }
            }
        }
        return sInstance;
    }

    public LocalRepository() {

        mSession = GlobalApplication.getDaoSession();
    }

    public List<DownloadTaskDb> getDownloadTaskList() {
        return mSession.getDownloadTaskDao().loadAll();
    }

    /**
     * Any exception thrown by loadAll is caught and passed to onFailed with its message, which may
     * be null.
     */
    public void getDownloadTaskListAsync(final ILoadLocalTableStatus loadLocalTableStatus) {
        mSession.startAsyncSession().runInTx(() -> {
            try {
                List<DownloadTaskDb> downloadTaskDbList = mSession.getDownloadTaskDao().loadAll();
                loadLocalTableStatus.onSuccessed(downloadTaskDbList);
            } catch (Exception e) {
                e.printStackTrace();
                loadLocalTableStatus.onFailed(e.getMessage());
            }
        });
    }

    /**
     * The chapters go to BookRepository's asynchronous save first, and the task row is then
     * inserted or replaced synchronously, so the row can exist before its chapters are stored.
     */
    public void saveDownloadTask(DownloadTaskDb downloadTaskDb) {
        BookRepository.getInstance().saveBookChaptersWithAsync(downloadTaskDb.getBookChapters());
        mSession.getDownloadTaskDao().insertOrReplace(downloadTaskDb);
    }
}
