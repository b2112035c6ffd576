/*
 * Loads one page of a book's chapter list from JSON into a BookListChapterBean and builds paths
 * under the cache folder for stored chapter files. The single instance is created lazily with
 * double-checked locking. Each chapter file path is cacheDir from CryptoConfig.StoragePaths, then
 * the book id folder, then the chapter link with a .nb suffix.
 */
package app.util;

import com.calsator.novel.db.BookChapterDb;
import com.calsator.novel.model.bean.BookListChapterBean;

import app.config.CryptoConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ChapterListStore {
    public volatile static ChapterListStore instance = null;
    Map<String, Object> cacheMap = new HashMap<String, Object>();

    /**
     * Uses the same path layout as hasChapterFile, so the two must change together.
     */
    public static File getChapterFile(String bookId, String chapterLink) {
        return FileUtils.toFile(((CryptoConfig.StoragePaths) null).cacheDir + bookId + File.separator + chapterLink + ".nb");
    }

    public static File getChapterDir(String bookId) {
        return FileUtils.getDirectory(((CryptoConfig.StoragePaths) null).cacheDir + bookId);
    }

    /**
     * Size of the book's whole chapter folder, as computed by FileUtils.getDirSize.
     */
    public static long getChapterDirSize(String bookId) {
        return FileUtils.getDirSize(getChapterDir(bookId));
    }

    /**
     * The instance field is volatile, so a thread that sees it set also sees a fully built object;
     * the second null check stops two threads from both creating one.
     */
    public static ChapterListStore getInstance() {
        if (instance == null) {
            synchronized (ChapterListStore.class) {
                if (instance == null) {
                    instance = new ChapterListStore();
                }
            }
        }
        return instance;
    }

    public static boolean hasChapterFile(String bookId, String chapterLink) {
        return new File(((CryptoConfig.StoragePaths) null).cacheDir + bookId + File.separator + chapterLink + ".nb").exists();
    }

    /**
     * Missing paging fields default to 0. If the JSON is malformed, the error is logged and a bean
     * with whatever was set before the failure is returned, never null.
     */
    public BookListChapterBean parseChapterList(String raw) {
        BookListChapterBean resultBean = new BookListChapterBean();
        try {
            JSONObject resultObj = new JSONObject(raw);
            resultBean.setCurrPage(resultObj.optInt("currPage", 0));
            resultBean.setTotalCount(resultObj.optInt("totalCount", 0));
            resultBean.setTotalPage(resultObj.optInt("totalPage", 0));
            resultBean.setPageSize(resultObj.optInt("pageSize", 0));

            List<BookChapterDb> chapterDbList = new ArrayList<>();
            JSONArray jsonArray = resultObj.optJSONArray("list");
            // With no list array or an empty one, the bean gets an empty list rather than null.
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    BookChapterDb chapterDb = new BookChapterDb();
                    // bookId is read as a number and stored as its decimal string, so a missing id
                    // becomes "0".
                    chapterDb.setBookId(String.valueOf(itemObj.optLong("bookId", 0L)));
                    chapterDb.setTitle(itemObj.optString("chapterName", ""));
                    chapterDb.setLink(itemObj.optString("chapterUrl", ""));
                    chapterDb.setChapterId(itemObj.optLong("chapterId", 0L));
                    chapterDbList.add(chapterDb);
                }
            }

            resultBean.setList(chapterDbList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }
}
