package com.calsator.novel.db;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.base.BaseDb;
import java.util.List;

/** Entity for table "DOWNLOAD_TASK_DB" (greenDAO, see com.calsator.novel.DownloadTaskDbDao). */
public class DownloadTaskDb extends BaseDb {

    public String taskName;
    public String bookId;
    public int lastChapter;
    public int currentChapter;
    public int status;
    public long size;
    public List<BookChapterDb> bookChapters;

    public DownloadTaskDb() {
    }

    public DownloadTaskDb(String taskName, String bookId, int lastChapter, int currentChapter, int status, long size) {
        this.taskName = taskName;
        this.bookId = bookId;
        this.lastChapter = lastChapter;
        this.currentChapter = currentChapter;
        this.status = status;
        this.size = size;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The chapters stored under this taskName, loaded once on first use unless set before. */
    public List<BookChapterDb> getBookChapters() {
        if (bookChapters == null) {
            bookChapters = GlobalApplication.getDaoSession().getBookChapterDbDao().queryByTaskName(taskName);
        }
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterDb> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
