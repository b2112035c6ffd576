package com.calsator.novel.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calsator.novel.base.BaseService;
import com.calsator.novel.db.DownloadTaskDb;

import app.common.novel.RxBus;
import app.novel.core.DownloadTaskManager;

import java.util.List;

/**
 * Downloads whole books. A screen posts a DownloadTaskDb on RxBus; the task is queued in
 * DownloadTaskManager, and each change of its status is posted back as a DownloadMessage. Screens
 * that bind get the task list, progress callbacks and pause/resume through DownloadBinder.
 */
public class DownloadService extends BaseService {

    /** The one meaning of a task's status, for every screen. */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_FINISHED = 5;

    public final DownloadBinder binder = new DownloadBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        addDisposable(RxBus.getDefault().toObservable(DownloadTaskDb.class)
                .subscribe(task -> DownloadTaskManager.getInstance().addTask(task)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public interface DownloadListener {
        void onDownloadStatusChanged(String bookId, int status);

        /** While downloading, msg is the number of chapters done. */
        void onDownloadProgress(String bookId, int status, String msg);
    }

    public class DownloadBinder extends Binder {
        public List<DownloadTaskDb> getDownloadTaskList() {
            return DownloadTaskManager.getInstance().getTasks();
        }

        /** The listener gets its calls on the main thread; a later one replaces it. */
        public void setDownloadListener(DownloadListener listener) {
            DownloadTaskManager.getInstance().listener = listener;
        }

        /** True once after stored tasks were read that still wait to be downloaded. */
        public boolean shouldResumeDownloads() {
            return DownloadTaskManager.getInstance().takeResumePending();
        }

        /** code STATUS_PAUSED pauses the task, STATUS_DOWNLOADING queues it again. */
        public void controlTask(String taskName, int code) {
            DownloadTaskManager.getInstance().controlTask(taskName, code);
        }
    }
}
