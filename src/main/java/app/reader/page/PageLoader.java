package app.reader.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;

import com.calsator.novel.db.BookChapterDb;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.model.bean.CheckTurnPageBean;
import com.calsator.novel.model.local.ReadSettingManager;
import com.calsator.novel.ui.widget.animation.PageAnimation;
import com.calsator.novel.ui.widget.page.PageMode;
import com.calsator.novel.ui.widget.page.PageStyle;
import com.calsator.novel.ui.widget.page.PageView;
import com.calsator.novel.ui.widget.page.TxtChapter;
import com.calsator.novel.ui.widget.page.TxtParagraph;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.reader.scroll.BaseTurnAnimation;
import app.reader.widget.AdLoadCallback;
import app.reader.widget.AdViewHolder;
import app.reader.widget.ChapterAccessGuardImpl;
import app.reader.widget.PageAdHelper;
import app.util.ScreenUtils;
import app.util.StringResources;

/**
 * Splits the chapters of a book into pages that fit the page view and draws them. Subclasses say
 * where a chapter's text comes from.
 */
public abstract class PageLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_LOCKED = 5;

    public PageView mPageView;
    public CollBookDb mCollBook;
    public Context mContext;
    public ReadSettingManager mSettingManager = ReadSettingManager.getInstance();
    public List<TxtChapter> mChapterList = new ArrayList<>();

    public PageInfo currentPage;
    public List<PageInfo> mCurPageList = new ArrayList<>();
    public List<PageInfo> mPrePageList;
    public List<PageInfo> mNextPageList;
    public int mCurChapterPos = 0;
    public int mStatus = STATUS_LOADING;
    public boolean isChapterListPrepare;
    // page index to show once the chapter that is loading has been paginated
    public int mRestorePage = 0;

    // state before the last turn, restored when the turn is cancelled
    public PageInfo mCancelPage;
    public int mCancelChapterPos;
    public int mCancelStatus;
    public List<PageInfo> mCancelCurList, mCancelPreList, mCancelNextList;

    public AdViewHolder coverAdHolder;
    public AdViewHolder singleAdHolder;
    public AdLoadCallback adLoadCallback;
    public PageAdHelper<PageLoader> pageAdHelper;
    public ChapterAccessGuardImpl<PageLoader> accessGuard;
    public OnPageChangeListener mPageChangeListener;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public TextPaint mTextPaint;
    public TextPaint mTitlePaint;
    public Paint mTipPaint;
    public PageMode mPageMode;
    public PageStyle mPageStyle;
    public int mViewWidth, mViewHeight, mVisibleWidth, mVisibleHeight, mMarginWidth, mMarginHeight;
    public int mTextSize, mLineSpacing, mTextColor, mBgColor;

    public PageLoader(PageView pageView, CollBookDb collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        mContext = pageView.getContext();
        mMarginWidth = (int) ScreenUtils.dp2px(15);
        mMarginHeight = (int) ScreenUtils.dp2px(28);
        mPageMode = mSettingManager.getPageMode();
        mLineSpacing = mSettingManager.getLineHeight().getValue();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(ScreenUtils.sp2px(12));
        applyTextSize(mSettingManager.getTextSize());
        applyPageStyle(mSettingManager.getPageStyle());
        pageAdHelper = new PageAdHelper<>(this, mContext, true, true, true, true);
        pageAdHelper.initAdLayoutParams();
        accessGuard = new ChapterAccessGuardImpl<>(this, mContext);
        refreshChapterList();
    }

    /** Whether the book has the text of this chapter at hand. */
    public abstract boolean hasChapterData(TxtChapter chapter);

    /** The text of a chapter; null when it cannot be read. */
    public abstract String getChapterText(TxtChapter chapter);

    // ---------------------------------------------------------------- chapters

    /** Rebuilds the chapter list from the book's chapters, in ascending order. */
    public void refreshChapterList() {
        List<BookChapterDb> chapters = mCollBook.getBookChapters();
        mChapterList = new ArrayList<>();
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        for (BookChapterDb db : chapters) {
            TxtChapter chapter = new TxtChapter();
            chapter.bookId = db.getBookId();
            chapter.link = db.getLink();
            chapter.title = db.getTitle();
            chapter.start = db.getStart();
            chapter.end = db.getEnd();
            chapter.chapterId = db.getChapterId();
            chapter.goldCoins = db.getGoldCoins();
            chapter.vip = db.getVip();
            chapter.chapterIndex = db.getChapterIndex();
            chapter.bookSource = db.getBookSource();
            chapter.bookScId = db.getBookScId();
            mChapterList.add(chapter);
        }
        isChapterListPrepare = true;
        if (mCurChapterPos >= mChapterList.size()) {
            mCurChapterPos = 0;
        }
    }

    /** The purchase gate: chapters from index 11 on are read only when bought or free ("Y"). */
    public static boolean isLocked(TxtChapter chapter) {
        return !TextUtils.equals("Y", chapter.getVip()) && chapter.getChapterIndex() >= 11;
    }

    /** Opens the current chapter: paginates it, or asks for its text, or shows it is locked. */
    public void openChapter() {
        if (!isChapterListPrepare || mChapterList.isEmpty()) {
            mStatus = STATUS_LOADING;
            drawCurrent();
            return;
        }
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        mPrePageList = null;
        mNextPageList = null;
        loadChapter(chapter);
        if (mStatus == STATUS_FINISH) {
            currentPage = mCurPageList.get(Math.min(mRestorePage, mCurPageList.size() - 1));
            mRestorePage = 0;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        drawCurrent();
        // the next chapter's text is fetched ahead
        if (mStatus == STATUS_FINISH && mCurChapterPos + 1 < mChapterList.size()) {
            TxtChapter next = mChapterList.get(mCurChapterPos + 1);
            if (!isLocked(next) && !hasChapterData(next)) {
                requestChapter(next);
            }
        }
    }

    /** Paginates a chapter into mCurPageList and sets the status; asks for text it does not have. */
    public void loadChapter(TxtChapter chapter) {
        mCurPageList = new ArrayList<>();
        if (isLocked(chapter)) {
            mStatus = STATUS_LOCKED;
        } else if (!hasChapterData(chapter)) {
            mStatus = STATUS_LOADING;
            requestChapter(chapter);
        } else {
            mCurPageList = loadPages(chapter, getChapterText(chapter));
            mStatus = mCurPageList.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
        }
        if (mStatus != STATUS_FINISH) {
            currentPage = new PageInfo();
            currentPage.title = chapter.getTitle();
            currentPage.chapterId = chapter.getChapterId();
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mCurPageList.size());
        }
    }

    public void requestChapter(TxtChapter chapter) {
        if (mPageChangeListener != null) {
            List<TxtChapter> list = new ArrayList<>();
            list.add(chapter);
            mPageChangeListener.requestChapters(list);
        }
    }

    /** Chapter texts have arrived: a chapter that waits for its text is opened. */
    public void onChaptersLoaded() {
        if (mStatus == STATUS_LOADING) {
            openChapter();
        }
    }

    /** Nothing could be loaded for the chapter that waits. */
    public void onChapterLoadFailed() {
        if (mStatus == STATUS_LOADING) {
            mStatus = STATUS_ERROR;
            drawCurrent();
        }
    }

    public void skipToChapter(int pos) {
        if (pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mCurChapterPos = pos;
        mRestorePage = 0;
        openChapter();
    }

    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH || pos < 0 || pos >= mCurPageList.size()) {
            return;
        }
        currentPage = mCurPageList.get(pos);
        notifyPageChanged();
    }

    /** Splits a chapter's text into pages of the visible size. */
    public List<PageInfo> loadPages(TxtChapter chapter, String text) {
        List<PageInfo> pages = new ArrayList<>();
        if (text == null || mVisibleWidth <= 0 || mVisibleHeight <= 0) {
            return pages;
        }
        text = StringResources.convert(text, mContext);
        String title = StringResources.formatTitle(chapter.getTitle(), mContext);
        List<String> lines = new ArrayList<>();
        Map<String, TxtParagraph> paragraphs = new LinkedHashMap<>();
        int rHeight = mVisibleHeight;
        int titleLines = 0;
        int interval = mLineSpacing / 2;
        List<String> paras = new ArrayList<>();
        paras.add(title);
        for (String para : text.split("\n")) {
            para = para.trim();
            if (!para.isEmpty()) {
                paras.add("\u3000\u3000" + para);
            }
        }
        for (int i = 0; i < paras.size(); i++) {
            boolean isTitle = i == 0;
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            TxtParagraph paragraph = new TxtParagraph();
            paragraph.content = paras.get(i);
            paragraph.index = i;
            String rest = paras.get(i);
            while (rest.length() > 0) {
                int lineHeight = (int) paint.getTextSize() + interval;
                if (rHeight < lineHeight) {
                    pages.add(newPage(pages.size(), title, lines, titleLines, chapter, paragraphs));
                    lines.clear();
                    paragraphs.clear();
                    titleLines = 0;
                    rHeight = mVisibleHeight;
                }
                int count = paint.breakText(rest, true, mVisibleWidth, null);
                String line = rest.substring(0, count);
                lines.add(line);
                paragraphs.put(line, paragraph);
                if (isTitle) {
                    titleLines++;
                }
                rHeight -= lineHeight;
                rest = rest.substring(count);
            }
            rHeight -= interval;
        }
        if (!lines.isEmpty()) {
            if (pageAdHelper.isCached()) {
                pageAdHelper.splitChapterPages(pages, lines, rHeight, titleLines, chapter, paragraphs, mTextSize);
            } else {
                pages.add(newPage(pages.size(), title, lines, titleLines, chapter, paragraphs));
            }
        }
        return pages;
    }

    public PageInfo newPage(int position, String title, List<String> lines, int titleLines, TxtChapter chapter,
                            Map<String, TxtParagraph> paragraphs) {
        PageInfo page = new PageInfo();
        page.position = position;
        page.title = title;
        page.lines = new ArrayList<>(lines);
        page.titleLines = titleLines;
        page.chapterId = chapter.getChapterId();
        page.paragraphs = new LinkedHashMap<>(paragraphs);
        return page;
    }

    // ---------------------------------------------------------------- turning

    public CheckTurnPageBean checkNextPage() {
        return checkTurn(true);
    }

    public CheckTurnPageBean checkPrePage() {
        return checkTurn(false);
    }

    public CheckTurnPageBean checkTurn(boolean next) {
        CheckTurnPageBean bean = new CheckTurnPageBean();
        if (!isChapterListPrepare || currentPage == null || mChapterList.isEmpty()) {
            return bean;
        }
        saveCancelState();
        int target = currentPage.position + (next ? 1 : -1);
        if (mStatus == STATUS_FINISH && target >= 0 && target < mCurPageList.size()) {
            currentPage = mCurPageList.get(target);
        } else {
            int newPos = mCurChapterPos + (next ? 1 : -1);
            if (newPos < 0 || newPos >= mChapterList.size()) {
                return bean;
            }
            // true means the adjacent chapter is locked
            if (next ? accessGuard.canReadNext() : accessGuard.canReadPrevious()) {
                return bean;
            }
            List<PageInfo> old = mCurPageList;
            mCurChapterPos = newPos;
            mRestorePage = next ? 0 : Integer.MAX_VALUE;
            List<PageInfo> cached = next ? mNextPageList : mPrePageList;
            if (cached != null && !cached.isEmpty()) {
                mCurPageList = cached;
                mStatus = STATUS_FINISH;
            } else {
                loadChapter(mChapterList.get(newPos));
            }
            if (mStatus == STATUS_FINISH) {
                currentPage = mCurPageList.get(next ? 0 : mCurPageList.size() - 1);
                mRestorePage = 0;
            }
            mPrePageList = next ? old : null;
            mNextPageList = next ? null : old;
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mCurChapterPos);
                mPageChangeListener.onPageCountChange(mCurPageList.size());
            }
        }
        PageAnimation anim = mPageView.getPageAnim();
        if (anim instanceof BaseTurnAnimation) {
            ((BaseTurnAnimation) anim).swapBitmaps();
        }
        updateBitmap(mPageView.getNextBitmap(), false);
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(currentPage.position);
        }
        bean.canTurnPage = true;
        bean.turnPageDirection = next ? CheckTurnPageBean.DIRECTION_NEXT : CheckTurnPageBean.DIRECTION_PRE;
        bean.curTxtPage = currentPage;
        return bean;
    }

    public void saveCancelState() {
        mCancelPage = currentPage;
        mCancelChapterPos = mCurChapterPos;
        mCancelStatus = mStatus;
        mCancelCurList = mCurPageList;
        mCancelPreList = mPrePageList;
        mCancelNextList = mNextPageList;
    }

    /** A turn was cancelled: the page (and chapter) before it comes back. */
    public void resetLoader() {
        if (mCancelPage == null) {
            return;
        }
        boolean chapterChanged = mCancelChapterPos != mCurChapterPos;
        currentPage = mCancelPage;
        mCurChapterPos = mCancelChapterPos;
        mStatus = mCancelStatus;
        mCurPageList = mCancelCurList;
        mPrePageList = mCancelPreList;
        mNextPageList = mCancelNextList;
        mCancelPage = null;
        if (mPageChangeListener != null) {
            if (chapterChanged) {
                mPageChangeListener.onChapterChange(mCurChapterPos);
                mPageChangeListener.onPageCountChange(mCurPageList.size());
            }
            mPageChangeListener.onPageChange(currentPage.position);
        }
    }

    /** Called after every fill in scroll mode. */
    public void loadCurrentPage() {
        if (mPageChangeListener != null && currentPage != null) {
            mPageChangeListener.onPageChange(currentPage.position);
        }
    }

    // ---------------------------------------------------------------- settings

    public void setViewSize(int w, int h) {
        mViewWidth = w;
        mViewHeight = h;
        mVisibleWidth = w - mMarginWidth * 2;
        mVisibleHeight = h - mMarginHeight * 2;
        mPageView.setPageMode(mPageMode);
        if (mStatus == STATUS_FINISH) {
            reloadPage();
        } else if (isChapterListPrepare && (mStatus == STATUS_LOADING || mStatus == STATUS_EMPTY) && mCurPageList.isEmpty()
                && currentPage != null && hasChapterData(mChapterList.get(mCurChapterPos))) {
            openChapter();
            return;
        }
        drawCurrent();
    }

    public void applyTextSize(int textSize) {
        mTextSize = textSize;
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize * 1.2f);
    }

    public void applyPageStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        mTextColor = mContext.getResources().getColor(pageStyle.getFontColor());
        mBgColor = mContext.getResources().getColor(pageStyle.getBgColor());
        mTextPaint.setColor(mTextColor);
        mTitlePaint.setColor(mTextColor);
        mTipPaint.setColor(mTextColor);
        mPageView.setBgColor(mBgColor);
    }

    public void setTextSize(int textSize) {
        mSettingManager.setTextSize(textSize);
        applyTextSize(textSize);
        reloadPage();
        notifyPageChanged();
    }

    public void setLineSpacing(int lineSpacing) {
        if (lineSpacing == mLineSpacing) {
            return;
        }
        mLineSpacing = lineSpacing;
        reloadPage();
        notifyPageChanged();
    }

    public void setPageStyle(PageStyle pageStyle) {
        mSettingManager.setPageStyle(pageStyle);
        applyPageStyle(pageStyle);
        notifyPageChanged();
    }

    public void setPageMode(PageMode pageMode) {
        mSettingManager.setPageMode(pageMode);
        mPageMode = pageMode;
        mPageView.setPageMode(pageMode);
        drawCurrent();
    }

    /** Paginates the current chapter again, keeping the page position. Draws nothing. */
    public void reloadPage() {
        if (mStatus != STATUS_FINISH || mChapterList.isEmpty()) {
            return;
        }
        int position = currentPage == null ? 0 : currentPage.position;
        mCurPageList = loadPages(mChapterList.get(mCurChapterPos), getChapterText(mChapterList.get(mCurChapterPos)));
        mPrePageList = null;
        mNextPageList = null;
        if (mCurPageList.isEmpty()) {
            mStatus = STATUS_EMPTY;
            return;
        }
        currentPage = mCurPageList.get(Math.min(position, mCurPageList.size() - 1));
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mCurPageList.size());
        }
    }

    public void notifyPageChanged() {
        drawCurrent();
        if (mPageChangeListener != null && currentPage != null) {
            mPageChangeListener.onPageChange(currentPage.position);
        }
    }

    // ---------------------------------------------------------------- drawing

    /** Draws the current page into the view's shown bitmap. */
    public void drawCurrent() {
        if (mPageView.getPageAnim() == null) {
            return;
        }
        mPageView.updatePageBitmap(false);
        mPageView.postInvalidate();
    }

    /** isUpdate: true redraws only the header and footer. */
    public void updateBitmap(Bitmap bitmap, boolean isUpdate) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        if (mPageMode != PageMode.SCROLL) {
            drawBackground(canvas);
        } else {
            canvas.drawColor(mBgColor);
            if (mPageView.getBgBitmap() != null) {
                drawBackground(new Canvas(mPageView.getBgBitmap()));
            }
        }
        if (isUpdate) {
            return;
        }
        if (mStatus != STATUS_FINISH) {
            drawTipText(canvas, getStatusText());
        } else if (pageAdHelper.isCached()) {
            pageAdHelper.notifyInsertAd();
            pageAdHelper.drawContent(canvas, mVisibleWidth);
        } else {
            drawCurrentPage(canvas);
        }
        mPageView.postInvalidate();
    }

    public String getStatusText() {
        switch (mStatus) {
            case STATUS_ERROR:
                return "加载失败";
            case STATUS_EMPTY:
                return "文章内容为空";
            case STATUS_LOCKED:
                return "本章需购买后才能阅读";
            default:
                return "正在拼命加载中...";
        }
    }

    /** Background, chapter title at the top and progress and time at the bottom. */
    public void drawBackground(Canvas canvas) {
        canvas.drawColor(mBgColor);
        float tipTop = mMarginHeight / 2f + mTipPaint.getTextSize() / 2;
        if (!mChapterList.isEmpty()) {
            canvas.drawText(mChapterList.get(mCurChapterPos).getTitle(), mMarginWidth, tipTop, mTipPaint);
        }
        float tipBottom = mViewHeight - mMarginHeight / 2f + mTipPaint.getTextSize() / 2;
        if (mStatus == STATUS_FINISH && currentPage != null) {
            canvas.drawText((currentPage.position + 1) + "/" + mCurPageList.size(), mMarginWidth, tipBottom, mTipPaint);
        }
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(time, mViewWidth - mMarginWidth - mTipPaint.measureText(time), tipBottom, mTipPaint);
    }

    public void drawTipText(Canvas canvas, String tip) {
        float x = (mViewWidth - mTextPaint.measureText(tip)) / 2;
        canvas.drawText(tip, x, mViewHeight / 2f, mTextPaint);
    }

    public void drawLoading(Canvas canvas, String tip) {
        drawBackground(canvas);
        drawTipText(canvas, tip);
    }

    public void drawAdHint(Canvas canvas, String hint, float y) {
        canvas.drawText(hint, (mViewWidth - mTipPaint.measureText(hint)) / 2, y, mTipPaint);
    }

    /** The single-ad page is composed on this bitmap. */
    public void prepareAdPage(Bitmap bg) {
        mPageView.coverBitmap = bg;
        drawBackground(new Canvas(bg));
    }

    /** The text of the current page without ad slots. */
    public void drawPageContent(Canvas canvas) {
        drawLines(canvas, false);
    }

    /** The whole current page, with its middle and tail ads. */
    public void drawCurrentPage(Canvas canvas) {
        drawLines(canvas, pageAdHelper.isCached());
    }

    public void drawLines(Canvas canvas, boolean withAds) {
        if (currentPage == null) {
            return;
        }
        int interval = mLineSpacing / 2;
        float top = mPageMode == PageMode.SCROLL ? 0 : mMarginHeight;
        for (int i = 0; i < currentPage.lines.size(); i++) {
            boolean isTitle = i < currentPage.titleLines;
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            if (withAds && pageAdHelper.isAdPosition(currentPage.position) && i == currentPage.lines.size() / 2) {
                top = pageAdHelper.drawMiddleAd(mViewWidth, mMarginWidth, 0, top, canvas, mTextPaint);
            }
            top += paint.getTextSize();
            canvas.drawText(currentPage.lines.get(i), mMarginWidth, top, paint);
            top += interval;
            if (i == currentPage.titleLines - 1) {
                top += interval;
            }
            if (withAds) {
                top = pageAdHelper.drawTailAd(mViewWidth, mMarginWidth, i, top, canvas, mTextPaint);
                pageAdHelper.drawEndText(mViewWidth, i, top, canvas, mTextPaint);
            }
        }
    }

    // ---------------------------------------------------------------- accessors

    public PageView getPageView() {
        return mPageView;
    }

    public PageMode getPageMode() {
        return mPageMode;
    }

    public List<TxtChapter> getChapterList() {
        return mChapterList;
    }

    public int getCurChapterPos() {
        return mCurChapterPos;
    }

    public void setCurChapterPos(int pos) {
        mCurChapterPos = pos;
    }

    public List<PageInfo> getPageList() {
        return mCurPageList;
    }

    public List<PageInfo> getPrePageList() {
        return mPrePageList;
    }

    public List<PageInfo> getNextPageList() {
        return mNextPageList;
    }

    public int getVisibleHeight() {
        return mVisibleHeight;
    }

    public int getStartPosition() {
        return mMarginHeight;
    }

    public boolean isBannerAd(int position) {
        return pageAdHelper.isAdPosition(position);
    }

    public boolean isReady() {
        return isChapterListPrepare;
    }

    public boolean isLoaded() {
        return mStatus == STATUS_FINISH;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public interface OnPageChangeListener {
        /** Chapters whose text is to be fetched. */
        void requestChapters(List<TxtChapter> chapters);

        void onChapterChange(int pos);

        void onPageChange(int pos);

        void onPageCountChange(int count);
    }
}
