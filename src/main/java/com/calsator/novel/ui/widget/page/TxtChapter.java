/*
 * Holds one chapter of a book as a bean with public fields: book and chapter identifiers, a list
 * index, link and title, start and end positions, a gold-coin count, the vip marker, update date,
 * the loaded text, and advert-closed flags kept per chapter. fastjson maps the JSON keys
 * chapterUrl, chapterName and isVip onto link, title and vip. The other public fields bind under
 * their own names.
 */
package com.calsator.novel.ui.widget.page;

import android.util.ArrayMap;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsator.novel.model.bean.BaseBean;

import java.util.Map;

public class TxtChapter extends BaseBean {
    public String bookId;
    @JSONField(name = "chapterUrl")
    public String link;
    @JSONField(name = "chapterName")
    public String title;
    public long start; //起始点
    public long end;   //终点
    public long chapterId;
    public int goldCoins;
   @JSONField(name = "isVip")
    public String vip;
    public String updateDate;
    /**
     * Defaults to 0 when the source JSON carries no chapterIndex.
     */
    public long chapterIndex = 0;
    public String chapterContent;
    public boolean isTailAdClose;
    public boolean isTailAdCloseManually = false;
    /**
     * Keyed by an Integer position. It starts as an empty ArrayMap, so callers can put entries
     * without a null check.
     */
    public Map<Integer, Boolean> isMiddleAdCloseMap = new ArrayMap<>();
    /**
     * Same keying as isMiddleAdCloseMap, kept as a separate map so the two kinds of close flag
     * never overwrite each other.
     */
    public Map<Integer, Boolean> isMiddleAdManuallyCloseMap = new ArrayMap<>();
    public String bookSource;
    public String bookScId;

    public String getBookId() {
        return bookId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public long getChapterIndex() {
        return chapterIndex;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public String getVip() {
        return vip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Concatenates every field, including the whole chapterContent, so the string's length
        // grows with the chapter text.
        return "TxtChapter{" +
                "bookId='" + bookId + '\'' +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", chapterId=" + chapterId +
                ", goldCoins=" + goldCoins +
                ", vip='" + vip + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", chapterIndex=" + chapterIndex +
                ", chapterContent='" + chapterContent + '\'' +
                ", isTailAdClose=" + isTailAdClose +
                ", isTailAdCloseManually=" + isTailAdCloseManually +
                ", isMiddleAdCloseMap=" + isMiddleAdCloseMap +
                ", isMiddleAdManuallyCloseMap=" + isMiddleAdManuallyCloseMap +
                ", bookSource='" + bookSource + '\'' +
                ", bookScId='" + bookScId + '\'' +
                '}';
    }
}
