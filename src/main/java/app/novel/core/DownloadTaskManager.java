package app.novel.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.burst.k17reader_sdk.K17ContentProvider;
import com.burst.k17reader_sdk.Model.BaseBean;
import com.burst.k17reader_sdk.Model.ChapterContentDTO;
import com.burst.k17reader_sdk.observer.onRequestFinishedListener;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.db.BookChapterDb;
import com.calsator.novel.db.DownloadTaskDb;
import com.calsator.novel.event.DownloadMessage;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.local.BookRepository;
import com.calsator.novel.model.local.LocalRepository;
import com.calsator.novel.service.DownloadService;

import app.common.novel.RxBus;
import app.config.CryptoConfig;
import app.novel.api.BookController;
import app.util.ConvertUtils;
import app.util.CryptoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs book downloads one at a time off the main thread. Each chapter the user may read is fetched
 * and stored encrypted where the reader looks for it; a chapter the server keeps locked ("vip" N)
 * is passed over. Every change of status is saved and reported.
 */
public class DownloadTaskManager {
    public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public final Map<String, DownloadTaskDb> tasks = new LinkedHashMap<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BookController controller = new BookController("DownloadTaskManager");
    /** Names of the tasks handed to the executor that it has not started yet. */
    public final Set<String> queued = new HashSet<>();
    public DownloadService.DownloadListener listener;
    public boolean loaded;
    public boolean resumePending;

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /** Copies of the tasks, so that a screen's changes to them never reach the running ones. */
    public synchronized List<DownloadTaskDb> getTasks() {
        load();
        List<DownloadTaskDb> copies = new ArrayList<>();
        for (DownloadTaskDb task : tasks.values()) {
            DownloadTaskDb copy = new DownloadTaskDb(task.getTaskName(), task.getBookId(), task.getLastChapter(),
                    task.getCurrentChapter(), task.getStatus(), task.getSize());
            copy.setBookChapters(task.getBookChapters());
            copies.add(copy);
        }
        return copies;
    }

    /** Stored tasks are read once; one cut off while downloading waits to be resumed. */
    public synchronized void load() {
        if (!loaded) {
            loaded = true;
            for (DownloadTaskDb task : LocalRepository.getInstance().getDownloadTaskList()) {
                if (task.getStatus() == DownloadService.STATUS_DOWNLOADING) {
                    task.setStatus(DownloadService.STATUS_WAITING);
                }
                resumePending |= task.getStatus() == DownloadService.STATUS_WAITING;
                tasks.put(task.getTaskName(), task);
            }
        }
    }

    public synchronized boolean takeResumePending() {
        boolean pending = resumePending;
        resumePending = false;
        return pending;
    }

    /**
     * A task already known under this name goes on from where it stopped, unless it is running.
     * Every check and change of a status is made under this object's lock.
     */
    public synchronized void addTask(DownloadTaskDb posted) {
        load();
        DownloadTaskDb known = tasks.get(posted.getTaskName());
        if (known != null && known.getStatus() == DownloadService.STATUS_DOWNLOADING) {
            return;
        }
        DownloadTaskDb task = known != null ? known : posted;
        if (known == null) {
            for (BookChapterDb chapter : task.getBookChapters()) {
                chapter.setTaskName(task.getTaskName());
            }
            LocalRepository.getInstance().saveDownloadTask(task);
            tasks.put(task.getTaskName(), task);
        }
        update(task, DownloadService.STATUS_WAITING, R.string.book_download_message_waiting);
        if (queued.add(task.getTaskName())) {
            executor.execute(() -> download(task));
        }
    }

    public synchronized void controlTask(String taskName, int code) {
        DownloadTaskDb task = tasks.get(taskName);
        int status = task == null ? 0 : task.getStatus();
        if (code == DownloadService.STATUS_PAUSED
                && (status == DownloadService.STATUS_WAITING || status == DownloadService.STATUS_DOWNLOADING)) {
            update(task, DownloadService.STATUS_PAUSED, R.string.book_download_message_paused);
        } else if (code == DownloadService.STATUS_DOWNLOADING
                && (status == DownloadService.STATUS_PAUSED || status == DownloadService.STATUS_FAILED)) {
            addTask(task);
        }
    }

    public void download(DownloadTaskDb task) {
        if (!change(task, DownloadService.STATUS_WAITING, DownloadService.STATUS_DOWNLOADING, R.string.book_download_downloading)) {
            return;
        }
        List<BookChapterDb> chapters = task.getBookChapters();
        for (int i = task.getCurrentChapter(); i < chapters.size(); i++) {
            synchronized (this) {
                if (task.getStatus() != DownloadService.STATUS_DOWNLOADING) {
                    return;
                }
            }
            BookChapterDb chapter = chapters.get(i);
            if (!TextUtils.equals(chapter.getVip(), "N")) {
                String text = fetch(task.getBookId(), chapter);
                if (text == null) {
                    change(task, DownloadService.STATUS_DOWNLOADING, DownloadService.STATUS_FAILED, R.string.book_download_message_failed);
                    return;
                }
                BookRepository.getInstance().saveChapterInfo(task.getBookId(), String.valueOf(chapter.getChapterId()),
                        CryptoUtils.encryptToHex(ConvertUtils.toBytes(text), CryptoConfig.secretKey, "AES/ECB/PKCS5Padding", null));
            }
            task.setCurrentChapter(i + 1);
            save(task);
            final int done = i + 1;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onDownloadProgress(task.getBookId(), DownloadService.STATUS_DOWNLOADING, String.valueOf(done));
                }
            });
        }
        change(task, DownloadService.STATUS_DOWNLOADING, DownloadService.STATUS_FINISHED, R.string.book_download_message_finished);
    }

    /** Moves the task from one status to another; false when it is no longer in the first. */
    public synchronized boolean change(DownloadTaskDb task, int from, int to, int messageRes) {
        if (from == DownloadService.STATUS_WAITING) {
            queued.remove(task.getTaskName());
        }
        if (task.getStatus() != from) {
            return false;
        }
        update(task, to, messageRes);
        return true;
    }

    /** The chapter's text, or null when it cannot be had. */
    public String fetch(String bookId, BookChapterDb chapter) {
        if (TextUtils.equals(chapter.getBookSource(), "3") && !TextUtils.isEmpty(chapter.getBookScId())) {
            final String[] text = new String[1];
            final CountDownLatch latch = new CountDownLatch(1);
            K17ContentProvider.getInstance().getChapterContent(chapter.getBookScId(), String.valueOf(chapter.getChapterId()),
                    new onRequestFinishedListener<BaseBean<ChapterContentDTO>>() {
                        @Override
                        public void onNext(BaseBean<ChapterContentDTO> bean) {
                            text[0] = bean.content == null ? null : bean.content.chapterContent;
                            latch.countDown();
                        }

                        @Override
                        public void onError(com.burst.k17reader_sdk.exception.ApiException e) {
                            super.onError(e);
                            latch.countDown();
                        }
                    });
            try {
                latch.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return text[0];
        }
        HttpRequest request = new HttpRequest(6666, "bookList/bookChapterContent");
        request.requestType(HttpClient.RequestType.GET);
        request.setParams("bookId=" + bookId + "&chapterId=" + chapter.getChapterId());
        String answer = controller.sendSynchronizedRequest(request);
        JSONObject data = answer == null ? null : JSON.parseObject(answer).getJSONObject("data");
        return data == null ? null : data.getString("chapterContent");
    }

    public void save(DownloadTaskDb task) {
        GlobalApplication.getDaoSession().getDownloadTaskDao().insertOrReplace(task);
    }

    /** Saves the new status, posts it as a DownloadMessage and tells the listener. */
    public synchronized void update(DownloadTaskDb task, int status, int messageRes) {
        task.setStatus(status);
        save(task);
        DownloadMessage message = new DownloadMessage();
        message.msgId = task.getBookId();
        message.status = status;
        message.message = GlobalApplication.appContext.getString(messageRes);
        RxBus.getDefault().post(message);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onDownloadStatusChanged(task.getBookId(), status);
            }
        });
    }
}
