package com.calsator.novel.model.local;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.db.BookChapterDb;

import app.util.ChapterListStore;
import app.util.ConvertUtils;
import app.util.FileUtils;

import java.util.List;

/**
 * Local store of books: chapter rows in the database and chapter texts in files.
 */
public class BookRepository {
    public static final BookRepository INSTANCE = new BookRepository();

    public static BookRepository getInstance() {
        return INSTANCE;
    }

    /** Stores the chapter rows in one transaction on the database's background thread. */
    public void saveBookChaptersWithAsync(final List<BookChapterDb> chapters) {
        if (chapters == null) {
            return;
        }
        GlobalApplication.getDaoSession().startAsyncSession().runInTx(() ->
                GlobalApplication.getDaoSession().getBookChapterDbDao().insertOrReplaceInTx(chapters));
    }

    /** Writes a chapter's (encrypted) text to its file, ChapterListStore.getChapterFile(bookId, chapterId). */
    public boolean saveChapterInfo(String bookId, String chapterId, String content) {
        return FileUtils.saveBytes(ChapterListStore.getChapterFile(bookId, chapterId).getPath(),
                ConvertUtils.toBytes(content));
    }
}
