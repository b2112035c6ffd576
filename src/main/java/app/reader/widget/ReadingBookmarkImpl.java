/*
 * Creates, deletes, looks up and reports bookmarks for the page a PageLoader currently shows. A
 * bookmark is keyed by user id, book id, chapter position, paragraph index and a character offset
 * inside that paragraph. matchBookmark tests each line of the current page against stored
 * bookmarks through ReadingBookmarkDao, and the add, delete, build and query paths call it first
 * to learn whether the page already has one. getCurPage maps a stored bookmark back onto a list of
 * laid-out pages. Every method reads pageLoader.currentPage, so results follow whichever page is
 * shown at call time.
 */
package app.reader.widget;

import android.text.TextUtils;

import app.reader.page.PageInfo;
import app.reader.page.PageLoader;
import app.util.LogUtils;
import app.util.NumberFormatUtils;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.dao.ReadingBookmarkDao;
import com.calsator.novel.db.ReadingBookmarkDb;
import com.calsator.novel.model.bean.ReadingBookmarkBean;
import com.calsator.novel.ui.widget.page.TxtChapter;
import com.calsator.novel.ui.widget.page.TxtParagraph;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 书签事务实现.
 */
public class ReadingBookmarkImpl implements BaseCallback {

    public PageLoader pageLoader;

    public ReadingBookmarkImpl(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    /**
     * 添加书签
     */
    public boolean addBookmark() {
        // With no current page there is nothing to bookmark, so the method reports failure.
        PageInfo currentPage = pageLoader.currentPage;
        if (currentPage == null)
            return false;

        ReadingBookmarkBean readingBookmarkBean = new ReadingBookmarkBean();
        TxtChapter txtChapter =
                (TxtChapter) pageLoader.getChapterList().get(pageLoader.getCurChapterPos());
        String mUserId = String.valueOf(GlobalApplication.getInstance().getUserInfo().id);
        readingBookmarkBean.setUserId(mUserId);
        readingBookmarkBean.setBookId(txtChapter.getBookId());
        readingBookmarkBean.setCurChapterPos(pageLoader.getCurChapterPos());
        // If the page already holds a bookmark, the method returns success without inserting, so
        // repeated adds create no duplicate rows.
        boolean isMatch = matchBookmark(pageLoader.currentPage, readingBookmarkBean);
        if (isMatch) {// 该书签存在
            return true;
        }

        String bookmarkContents;// 书签内容, 取前4个line数据.

        ReadingBookmarkDb readingBookmarkDb = new ReadingBookmarkDb();
        readingBookmarkDb.setUserId(mUserId);
        readingBookmarkDb.setBookId(readingBookmarkBean.getBookId());
        readingBookmarkDb.setCurChapterPos(readingBookmarkBean.getCurChapterPos());

        // Each map key is a line of text and each value is its paragraph. Only the first entry the
        // map yields is stored. The offset is where that line starts in the paragraph, e.g. "DEF"
        // in "ABCDEF" gives 3, or -1 if the line is not found.
        for (Map.Entry<String, TxtParagraph> entry : pageLoader.currentPage.paragraphs.entrySet()) {
            TxtParagraph paragraph = entry.getValue();
            int contentPos = paragraph.getContent().indexOf(entry.getKey());
            readingBookmarkDb.setCurBookmarkParagraphContentPos(contentPos);
            readingBookmarkDb.setCurBookmarkParagraphPos(paragraph.getIndex());
            break;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = pageLoader.currentPage.lines.size(); i < size; i++) {
            if (i < 4) {
                builder.append(pageLoader.currentPage.lines.get(i));
            }
        }
        bookmarkContents = builder.toString();
        readingBookmarkDb.setChapterContent(bookmarkContents);
        readingBookmarkDb.setCurTimeInMs(System.currentTimeMillis());
        readingBookmarkDb.setChapterTitle(pageLoader.currentPage.title);

        readingBookmarkDb.setCurPagePos(pageLoader.currentPage.position);//当前页码下标

        if (pageLoader.getChapterList().size() > 0) {
            //当前进度
            double chapterFloat = (pageLoader.getCurChapterPos() + 1.0) / pageLoader.getChapterList().size() * 100;
            String curProgress = NumberFormatUtils.formatDecimal(chapterFloat) + "%";
            readingBookmarkDb.setCurProgress(curProgress);
        }
        // The page count of the current chapter is stored as a string.
        readingBookmarkDb.setCurChapterPageSize(String.valueOf(pageLoader.getPageList().size()));
        long result = ReadingBookmarkDao.INSTANCE.insert(readingBookmarkDb);
        // A result of -1 from insert is treated as failure.
        return result != -1;
    }

    /**
     * 删除书签
     */
    public boolean deleteBookmark() {
        // With no current page the method reports failure.
        PageInfo currentPage = pageLoader.currentPage;
        if (currentPage == null)
            return false;

        ReadingBookmarkBean readingBookmarkBean = new ReadingBookmarkBean();
        TxtChapter txtChapter =
                (TxtChapter) pageLoader.getChapterList().get(pageLoader.getCurChapterPos());
        readingBookmarkBean.setUserId(String.valueOf(GlobalApplication.getInstance().getUserInfo().id));
        readingBookmarkBean.setBookId(txtChapter.getBookId());
        readingBookmarkBean.setCurChapterPos(pageLoader.getCurChapterPos());
        boolean isMatch = matchBookmark(pageLoader.currentPage, readingBookmarkBean);
        // When the page has no matching bookmark there is nothing to delete, and the method counts
        // that as success.
        if (!isMatch) {// 该书签不存在
            return true;
        }

        // matchBookmark has already filled the bean with the matched paragraph index and offset,
        // so this targets that exact bookmark.
        long result = ReadingBookmarkDao.INSTANCE.deleteBookmark(readingBookmarkBean);
        return result != -1;
    }

    /**
     * 获取书签所在的当前页.
     */
    public int getCurPage(List<PageInfo> pages, ReadingBookmarkDb readingBookmarkDb) {
        // Returns the position of the first page, in list order, that has a line in the bookmarked
        // paragraph whose span contains the stored offset. It returns -1 for a null or empty list
        // or when no line matches.
        LogUtils.debugTag("ReadingBookmarkImpl", "getCurPage bookmarkContents is: " + readingBookmarkDb.getChapterContent());
        if (pages == null || pages.isEmpty())
            return -1;

        int result = -1;
        int curBookmarkParagraphContentPos = readingBookmarkDb.getCurBookmarkParagraphContentPos();
        for (PageInfo pageInfo : pages) {
            for (Map.Entry<String, TxtParagraph> entry : pageInfo.paragraphs.entrySet()) {
                if (entry.getValue().getIndex() != readingBookmarkDb.getCurBookmarkParagraphPos()) {
                    continue;// 段落不是书签所在段落
                }

                int contentPos = entry.getValue().getContent().indexOf(entry.getKey());
                if (contentPos > curBookmarkParagraphContentPos) {// 该行起始位置在书签位置之后, 书签不在该行.
                    continue;
                }

                if (contentPos < curBookmarkParagraphContentPos) {// 该行起始位置在书签位置之前, 需判断书签是否落在该行内;
                    // A line covers offsets contentPos through contentPos + length - 1. For
                    // example, a line starting at 10 with length 8 covers 10 to 17: offset 15 is
                    // inside, while offset 18 is past 17 and is skipped.
                    if (entry.getKey().length() + contentPos - 1 < curBookmarkParagraphContentPos) {// 书签不在该行内
                        continue;
                    }
                }

                // The page's own position field is returned, not its index in the list.
                result = pageInfo.position;
                break;
            }
            if (result != -1) {// 已找到.
                break;
            }
        }

        return result;
    }

    /**
     * 匹配书签
     */
    public final boolean matchBookmark(PageInfo pageInfo, ReadingBookmarkBean readingBookmarkBean) {
        // Runs one DAO query per line, keyed by the bean's user, book and chapter plus that line's
        // paragraph index. A hit copies the bookmark's offset into the bean and stops. The bean is
        // therefore changed as a side effect: after a miss, its paragraph index holds the last
        // line examined. A page with no lines returns false.
        boolean isMatch = false;
        Iterator<Map.Entry<String, TxtParagraph>> paragraphIterator = pageInfo.paragraphs.entrySet().iterator();
        while (paragraphIterator.hasNext()) {
            Map.Entry<String, TxtParagraph> entry = paragraphIterator.next();
            TxtParagraph txtParagraph = entry.getValue();
            readingBookmarkBean.setCurBookmarkParagraphPos(txtParagraph.getIndex());
            List<ReadingBookmarkDb> bookmarks = ReadingBookmarkDao.INSTANCE.queryBookmarks(readingBookmarkBean);
            // A null list means no bookmarks for this paragraph. An empty list runs no iterations
            // and leaves the result false.
            isMatch = bookmarks != null; // 该段落存在书签
            if (isMatch) {
                String content = txtParagraph.getContent();
                Iterator<ReadingBookmarkDb> bookmarkIterator = bookmarks.iterator();
                isMatch = false;
                while (bookmarkIterator.hasNext()) {
                    ReadingBookmarkDb bookmark = bookmarkIterator.next();
                    int curBookmarkParagraphContentPos = bookmark.getCurBookmarkParagraphContentPos();
                    // This value is the same for every bookmark of the line, and it is tested with
                    // the same span rule as getCurPage.
                    int contentPos = content.indexOf(entry.getKey());
                    if (contentPos > curBookmarkParagraphContentPos) {// 该行起始位置在书签位置之后, 书签不在该行.
                        isMatch = false;
                        continue;
                    }

                    if (contentPos < curBookmarkParagraphContentPos) {// 该行起始位置在书签位置之前, 需判断书签是否落在该行内;
                        if (entry.getKey().length() + contentPos - 1 < curBookmarkParagraphContentPos) {// 书签不在该行内
                            isMatch = false;
                            continue;
                        }
                    }

                    isMatch = true;
                    readingBookmarkBean.setCurBookmarkParagraphContentPos(curBookmarkParagraphContentPos);
                    break;
                }
            }
            if (isMatch) {
                break;// 已查找到.
            }
        }

        return isMatch;
    }

    /**
     * Returns the bean completed by matchBookmark, including the paragraph index and offset, only
     * when the current page holds a bookmark. It returns null for no page or no match.
     */
    public final ReadingBookmarkBean buildBookmark() {
        PageInfo currentPage = pageLoader.currentPage;
        if (currentPage == null)
            return null;

        ReadingBookmarkBean bean = new ReadingBookmarkBean();
        TxtChapter txtChapter =
                (TxtChapter) pageLoader.getChapterList().get(pageLoader.getCurChapterPos());
        bean.setUserId(String.valueOf(GlobalApplication.getInstance().getUserInfo().id));
        bean.setBookId(txtChapter.getBookId());
        bean.setCurChapterPos(pageLoader.getCurChapterPos());
        boolean isMatch = matchBookmark(pageLoader.currentPage, bean);
        if (!isMatch) {
            return null;
        }

        return bean;
    }

    /**
     * 查询书签
     */
    public void queryBookmark(BookmarkCallback callback) {
        // Cover and single_ad pages never trigger the callback. A null current page gives a null
        // type and falls into the logged-in path, where buildBookmark returns null.
        String pageType = pageLoader.currentPage != null ? pageLoader.currentPage.type : null;
        if (GlobalApplication.getInstance().isLoggedIn() && GlobalApplication.getInstance().getUserInfo() != null
                && !TextUtils.equals(pageType, "cover") && !TextUtils.equals(pageType, "single_ad")) {
            // A page without lines cannot carry a bookmark, so the result is null with success
            // false.
            if (pageLoader.currentPage != null && pageLoader.currentPage.paragraphs.isEmpty()) {
                if (callback != null) {
                    callback.onBookmarkResult(null, false);
                }
                return;
            }

            ReadingBookmarkBean readingBookmark = buildBookmark();
            if (callback != null) {
                // Success is true even when the bean is null, which means the page simply has no
                // bookmark.
                callback.onBookmarkResult(readingBookmark, true);
            }
        } else {
            // Logged-out users, or those without user info, on ordinary pages get a null bookmark
            // reported as success.
            if (!TextUtils.equals(pageType, "cover") && !TextUtils.equals(pageType, "single_ad")) {
                if (callback != null) {
                    callback.onBookmarkResult(null, true);
                }
            }
        }
    }

}
