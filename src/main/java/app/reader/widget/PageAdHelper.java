/*
 * Places native feed ads in a paginated chapter reader: chapter ends are split into text and ad
 * pages, ads are requested through a slot queue, and the loaded container is snapshotted to a
 * bitmap that drawing code paints, with the real view placed at the same spot. drawContent, run on
 * each draw, reuses a result stored in adLoadResults or calls requestAd, whose callbacks act only
 * if adTagStack's top still matches the current page's "position-title" tag. Results flow through
 * manualCloseAd or autoCloseAd into refreshAdState, which syncs close flags between the page and
 * its chapter, reloads and redraws. Each slot keeps a manual close flag and an effective one.
 */
package app.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ChannelConfig;
import e.k.c.listener.FlashAdListener;
import app.reader.page.PageInfo;
import app.reader.page.PageLoader;
import app.util.BitmapUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.StringResources;
import app.util.ViewUtils;

import com.calsator.libs.widget.NativeAdViewOwn;
import com.calsator.novel.R;
import com.calsator.novel.enumtype.AdType;
import com.calsator.novel.model.bean.FeedAdBean;
import com.calsator.novel.model.bean.ViewPoint;
import com.calsator.novel.task.PriorityBlockingQueue;
import com.calsator.novel.ui.widget.page.PageMode;
import com.calsator.novel.ui.widget.page.PageView;
import com.calsator.novel.ui.widget.page.TxtChapter;
import com.calsator.novel.ui.widget.page.TxtParagraph;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class PageAdHelper<T extends PageLoader> implements PageStateChecker<T> {

    private static final String TAG = "PageAdHelper";

    /**
     * Page positions within a chapter that carry a middle ad. Nothing in this class adds to it;
     * getAdPositions hands out this same list, so entries come from whoever holds that reference,
     * and an empty list leaves only last-page (tail) slots.
     */
    private List<Integer> adPositions = new ArrayList<>();

    /**
     * Used by addAdPage and addTextPage to format chapter titles.
     */
    private Context context;

    /**
     * 广告View的高度
     */
    private int adViewHeight = 0;

    /**
     * The loader whose currentPage, page lists, chapter list and page view this helper reads and
     * mutates.
     */
    private T pageView;

    /**
     * 广告容器View
     */
    private FrameLayout adContainer;

    /**
     * 广告View
     */
    private NativeAdViewOwn nativeAdView = null;

    /**
     * Set once by the constructor and never reassigned; adEnabled decides whether the ad view is
     * inflated and whether isAdPosition can return true, and all four are reported back through
     * the PageStateChecker overrides near the end of the class.
     */
    private boolean adEnabled;
    private boolean batchEnabled;
    private boolean scrollEnabled;
    private boolean tailAdEnabled;

    /**
     * 广告的Bitmap,复用
     */
    private Bitmap adBitmap = null;

    /**
     * Snapshot of the end-of-chapter text view; drawEndText creates it and sets it back to null
     * within the same call, so each call snapshots a fresh view.
     */
    private Bitmap titleBitmap = null;

    /**
     * Shared layout params for placing adContainer; created only by initAdLayoutParams, which has
     * to run before drawMiddleAd or drawTailAd since both write margins and size into it.
     */
    private FrameLayout.LayoutParams adLayoutParams = null;

    /**
     * Built on the first requestAd call and reused for every later request.
     */
    private FlashAdListener adCallback; // 广告拉取请求的回调

    /**
     * Width stored by each drawContent call and applied to the container by initAdBitmap when an
     * ad snapshot succeeds.
     */
    private int contentWidth;

    /**
     * The page handled by the last drawContent call. Comparing its tag with the current one tells
     * drawContent whether the page changed, and notifyInsertAd compares its title;
     * resetPreviousPage sets it to null.
     */
    private PageInfo previousPage = null;

    /**
     * Outcome of the last ad request per "position-title" tag, true when the snapshot succeeded
     * and false otherwise; drawContent removes a success entry once it has shown the container.
     */
    private Map<String, Boolean> adLoadResults = new ConcurrentHashMap<>();

    /**
     * Tags of pages that asked for an ad, pushed only when different from the top. A callback acts
     * only when the top equals the current page's tag and then clears the whole stack, so a reply
     * for a page the reader has left is dropped.
     */
    private Stack<String> adTagStack = new Stack<>();

    /**
     * Ad slot configurations; initAdQueue leaves exactly one, and requestAd takes it out and puts
     * it back, so the same slot is used on every request.
     */
    private PriorityBlockingQueue<FeedAdBean> adQueue = new PriorityBlockingQueue<>(3);

    /**
     * Created on first need in scroll mode, it holds the ad container or end text placed by the
     * draw methods and is passed to the page view through setAdContainer.
     */
    private FrameLayout scrollContainer; // 独立的父布局

    /**
     * Defaults leave ads off, so no ad view is inflated and adContainer stays null, while the
     * batch, scroll and tail flags are on.
     */
    public PageAdHelper(T pageView, Context context) {
        this(pageView, context, false, true, true, true);
    }

    /**
     * Only the ad view inflation depends on adEnabled; the queue and click listener are set up in
     * every case, and the listener is registered only if the page view exists at this point.
     */
    public PageAdHelper(T pageView, Context context, boolean adEnabled, boolean batchEnabled, boolean scrollEnabled, boolean tailAdEnabled) {
        this.pageView = pageView;
        this.context = context;
        this.adEnabled = adEnabled;
        this.batchEnabled = batchEnabled;
        this.scrollEnabled = scrollEnabled;
        this.tailAdEnabled = tailAdEnabled;
        if (this.adEnabled) {
            initAdView(context);
        }
        initAdQueue();
        initAdListener();
    }

    /**
     * Same as the six-argument form with adEnabled false.
     */
    public PageAdHelper(T pageView, Context context, boolean batchEnabled, boolean scrollEnabled, boolean tailAdEnabled) {
        this(pageView, context, false, batchEnabled, scrollEnabled, tailAdEnabled);
    }

    /**
     * Called on each page draw to decide whether the current page shows, reuses or fetches an ad.
     * The first branch covers a page whose container tag matches and whose middle or tail slot is
     * marked closed: a changed page retries the request, the same page applies any stored result.
     * The second branch covers a page not marked closed: a stored success shows the container,
     * anything else hides it and requests again. Pages without an open slot are drawn plainly with
     * the container hidden.
     */
    public void drawContent(Canvas canvas, int contentWidth) {
        this.contentWidth = contentWidth;

        String tag = (String) adContainer.getTag();
        // Tag for this page, e.g. position 3 of a chapter titled "Chapter 1" gives "3-Chapter 1";
        // the same format keys adLoadResults, adTagStack and the container tag set by closeAd.
        String mergeTag = pageView.currentPage.position + "-" + pageView.currentPage.title;
        boolean middleAdCloseState = false;
        // The middle close flag counts only when this position is one of adPositions; a true flag
        // at any other position is ignored here.
        if (pageView.currentPage.isMiddleAdCloseMap.containsKey(pageView.currentPage.position) && adPositions.contains(pageView.currentPage.position)) {
            Boolean adCloseState = pageView.currentPage.isMiddleAdCloseMap.get(pageView.currentPage.position);
            if (adCloseState != null && adCloseState) {
                middleAdCloseState = true;
            }

        }
        // A matching tag means closeAd last ran for this page; together with a closed slot this is
        // the revisit or post-close path.
        if (TextUtils.equals(tag, mergeTag) && (middleAdCloseState || pageView.currentPage.isTailAdClose)) {
            if (needsAdForPage()) {
                // Empty when previousPage is null, e.g. after resetPreviousPage, which sends this
                // path to the plain draw below without a request.
                String preMergeTag = previousPage != null ? previousPage.position + "-" + previousPage.title : "";
                if (!TextUtils.equals(mergeTag, preMergeTag)) {
                    // Hidden before any retry so nothing shows until a new result arrives.
                    adContainer.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(preMergeTag)) {
                        LogUtils.debugTag(TAG, "drawContent 广告请求报错，重新请求广告~");
                        // Push without repeating the top, so redrawing the same page many times
                        // leaves a single entry for the callbacks to match.
                        if (adTagStack.isEmpty()) {
                            adTagStack.push(mergeTag);
                        } else {
                            String topElement = adTagStack.peek();
                            if (!TextUtils.equals(topElement, mergeTag)) {
                                adTagStack.push(mergeTag);
                            }
                        }
                        // With a network the page is drawn without the ad (except in scroll mode),
                        // the page animation is stopped and the request sent; the callbacks later
                        // refresh the page with the result. Offline the page is reloaded and drawn
                        // plainly, and a failing reload is only printed, skipping drawCurrentPage.
                        if (NetworkUtils.isNetworkAvailable()) {
                            previousPage = pageView.currentPage;

                            if (pageView.getPageMode() != PageMode.SCROLL) {
                                pageView.drawPageContent(canvas);
                            }

                            pageView.getPageView().abortAnimation();
                            requestAd();
                        } else {
                            try {
                                pageView.reloadPage();
                                previousPage = pageView.currentPage;
                                pageView.drawCurrentPage(canvas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        previousPage = pageView.currentPage;
                        pageView.drawCurrentPage(canvas);
                    }
                } else {
                    // Same page as the last draw: show the container only for a stored success,
                    // then drop any stored entry so a later draw of this page starts from no
                    // result.
                    Boolean adLoadResult = adLoadResults.get(mergeTag);
                    LogUtils.debugTag(TAG, "drawContent TextUtils.equals(mergeTagObj, preMergeTagObj) isRequestSuccessed: " + adLoadResult);
                    if (adLoadResult != null && adLoadResult) {
                        adContainer.setVisibility(View.VISIBLE);
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }

                    if (adLoadResult != null) {
                        adLoadResults.remove(mergeTag);
                    }

                    previousPage = pageView.currentPage;
                    pageView.drawCurrentPage(canvas);
                }
            } else {
                // A closed page whose slot no longer needs an ad is drawn plainly.
                adContainer.setVisibility(View.GONE);
                previousPage = pageView.currentPage;
                pageView.drawCurrentPage(canvas);
            }
        } else {
            // Page not marked closed: if it has an open slot, use a stored success or else ask for
            // an ad.
            if (needsAdForPage()) {
                Boolean adLoadResult = adLoadResults.get(mergeTag);
                // A success is shown once and removed; a false or missing entry falls through to a
                // new request and stays in the map.
                if (adLoadResult != null && adLoadResult) {
                    adContainer.setVisibility(View.VISIBLE);
                    LogUtils.debugTag(TAG, "drawContent 请求广告成功且刷新完页面~");
                    adLoadResults.remove(mergeTag);
                    previousPage = pageView.currentPage;
                    pageView.drawCurrentPage(canvas);
                } else {
                    adContainer.setVisibility(View.GONE);
                    LogUtils.debugTag(TAG, "drawContent 开始请求广告~");
                    if (adTagStack.isEmpty()) {
                        adTagStack.push(mergeTag);
                    } else {
                        String topElement = adTagStack.peek();
                        if (!TextUtils.equals(topElement, mergeTag)) {
                            adTagStack.push(mergeTag);
                        }
                    }

                    if (NetworkUtils.isNetworkAvailable()) {
                        previousPage = pageView.currentPage;

                        if (pageView.getPageMode() != PageMode.SCROLL) {
                            pageView.drawPageContent(canvas);
                        }

                        pageView.getPageView().abortAnimation();
                        requestAd();
                    } else {
                        try {
                            pageView.reloadPage();
                            previousPage = pageView.currentPage;
                            pageView.drawCurrentPage(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                adContainer.setVisibility(View.GONE);
                previousPage = pageView.currentPage;
                pageView.drawCurrentPage(canvas);
            }
        }


    }

    /**
     * In scroll mode the tapped page may carry a different chapter id than the loaded page list;
     * this aligns currentPage and the lists before callers compare positions with the list size.
     * Index 1 of the page list is the reference, so the list needs at least two pages. Same
     * chapter id returns the list size; equal titles adopt the list's chapter id; a reference from
     * a later chapter steps curChapterPos back (not below 0) and returns the next list's size, or
     * -1 without one. Otherwise the result stays 0. Outside scroll mode it only returns the list
     * size.
     */
    private int refreshPageList(PageInfo currentPage, boolean incrOrDescrIndex) {
        int pageListSize = 0;
        if (currentPage != null && pageView.getPageMode() == PageMode.SCROLL) {
            PageInfo nextPage = pageView.getPageList().get(1);
            if (nextPage.chapterId == currentPage.chapterId) {
                pageListSize = pageView.getPageList().size();
            } else {
                if (TextUtils.equals(nextPage.title, currentPage.title)) {
                    pageListSize = pageView.getPageList().size();
                    currentPage.chapterId = nextPage.chapterId;
                } else {
                    if (nextPage.chapterId > currentPage.chapterId) {
                        pageView.setCurChapterPos(Math.max((pageView.getCurChapterPos() - 1), 0));
                        pageListSize = pageView.getNextPageList() == null ? -1 : pageView.getNextPageList().size();
                        // When asked to, the three lists shift one step: previous takes current,
                        // current takes next, and next is emptied.
                        if (incrOrDescrIndex) {
                            LogUtils.debugTag(TAG, "getPageListSizeAndRefreshPage refresh prev curr next pageList...");
                            pageView.getPrePageList().clear();
                            pageView.getPrePageList().addAll(pageView.getPageList());

                            pageView.getPageList().clear();
                            pageView.getPageList().addAll(pageView.getNextPageList());

                            pageView.getNextPageList().clear();
                        }
                    }
                }
            }

            // A page without a chapter id (-1) takes the id of the chapter at curChapterPos before
            // becoming currentPage.
            if (currentPage.chapterId == -1) {
                currentPage.chapterId = pageView.getChapterList().get(pageView.getCurChapterPos()).getChapterId();
            }
            pageView.currentPage = currentPage;
        } else {
            pageListSize = pageView.getPageList().size();
        }

        return pageListSize;
    }

    /**
     * Returns the live list rather than a copy, so a caller's additions or removals change which
     * positions this helper treats as middle-ad slots.
     */
    public List<Integer> getAdPositions() {
        return this.adPositions;
    }

    /**
     * Snapshots adContainer into adBitmap after an ad loads. It skips the page when it has no ad
     * or when both the middle slot is manually closed and the tail is closed; a closed middle with
     * an open tail still snapshots. On success it stores the bitmap height as adViewHeight and
     * sizes the container to contentWidth by that height; a null snapshot returns false and leaves
     * adViewHeight as it was.
     */
    private boolean initAdBitmap() {
        boolean middleAdCloseState = false;
        if (pageView.currentPage.isMiddleAdManuallyCloseMap.containsKey(pageView.currentPage.position) && adPositions.contains(pageView.currentPage.position)) {
            Boolean adCloseState = pageView.currentPage.isMiddleAdManuallyCloseMap.get(pageView.currentPage.position);
            if (adCloseState != null && adCloseState) {
                middleAdCloseState = true;
            }
        }

        if (pageView.currentPage.hasAd && !(middleAdCloseState && pageView.currentPage.isTailAdClose)) {
            adBitmap = BitmapUtils.createViewBitmap(adContainer);

            // A null snapshot is reported as failure, which the success callback turns into a
            // stored false and autoCloseAd.
            if (adBitmap != null) {
                adViewHeight = adBitmap.getHeight();
                LogUtils.debugTag(TAG, "图片加载成功，initAdBitmap, 最终广告View高度为: " + adViewHeight);
            } else {
                LogUtils.error(TAG, "图片加载成功，initAdBitmap, 广告请求成功，图片加载成功，根布局View没被回收，但是获取到的adBitmap为null~");
                return false;
            }

            // 更新广告容器布局大小
            adContainer.getLayoutParams().width = contentWidth;
            // This height later drives drawMiddleAd's early exit and splitChapterPages' space
            // check.
            adContainer.getLayoutParams().height = adViewHeight;
            return true;
        }

        return false;
    }

    /**
     * Creates the shared params once; later calls keep the same object and its margins.
     */
    public void initAdLayoutParams() {
        if (adLayoutParams == null) {
            adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Inflated with attachToRoot false, so the page view only supplies layout parameters and the
     * container is attached later by drawMiddleAd or drawTailAd with its own params.
     */
    private void initAdView(Context context) {
        // 初始化原生广告布局
        View view = LayoutInflater.from(context).inflate(2131493046, pageView.getPageView(), false);
        adContainer = view.findViewById(R.id.adContainerId);
        nativeAdView = view.findViewById(R.id.adRootId);
    }

    /**
     * Clearing first means a repeat call still leaves exactly one slot, built from ChannelConfig's
     * id and key.
     */
    private void initAdQueue() {
        adQueue.clear();
        FeedAdBean feedAdBean4 = new FeedAdBean();
        feedAdBean4.adId = ChannelConfig.otherCode;
        feedAdBean4.adKey = ChannelConfig.otherKey;
        adQueue.add(feedAdBean4);
    }

    /**
     * Without a page view at construction no listener is set, and close, ad and text taps never
     * reach this helper.
     */
    private void initAdListener() {
        if (pageView.getPageView() != null) {
            pageView.getPageView().setAdListener(new PageView.AdClickListener() {
                // Close tap on an ad. The list sync runs with shifting enabled, and -1 (no next
                // list) stops here. On the last page of the list an ad position is marked closed
                // for both middle and tail, manual and effective; other ad positions close only
                // the middle slot; a last page that is not an ad position closes only the tail.
                // closeAd then runs even when no flag changed.
                @Override
                public void onCloseClick(PageInfo currentPage) {
                    int pageListSize = refreshPageList(currentPage, true);
                    if (pageListSize == -1) {
                        LogUtils.error(TAG, "onCloseAd curPageListSize == -1");
                        return;
                    }

                    if (pageView.currentPage != null) {
                        int currentPosition = pageView.currentPage.position;
                        if (adPositions.contains(currentPosition)) {
                            if (pageView.currentPage.position == pageListSize - 1) {
                                pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, true);
                                pageView.currentPage.isTailAdCloseManually = true;

                                pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, true);
                                pageView.currentPage.isTailAdClose = true;
                            } else {
                                pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, true);
                                pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, true);
                            }
                        } else {
                            if (pageView.currentPage.position == pageListSize - 1) {
                                pageView.currentPage.isTailAdCloseManually = true;
                                pageView.currentPage.isTailAdClose = true;
                            }
                        }

                        LogUtils.debugTag(TAG, "开始手动关闭广告 curPage.title: " + pageView.currentPage.title);
                        closeAd();
                    }
                }

                // The drawn ad is a bitmap, so the recorded down and up points are forwarded to
                // the native ad view to act as a click there.
                @Override
                public void onAdClick(PageInfo currentPage, ViewPoint viewPoint) {
                    nativeAdView.handleAdClick(viewPoint.getDownX(), viewPoint.getDownY(), viewPoint.getUpX(), viewPoint.getUpY());
                }

                // Text tap: syncs without shifting lists and, on the second-to-last page, tells
                // adLoadCallback that this page is loaded; when addTextPage built the ending, that
                // is the page right before the tail ad page.
                @Override
                public void onTextClick(PageInfo currentPage) {
                    int pageListSize = refreshPageList(currentPage, false);
                    if (pageListSize == -1) {
                        LogUtils.error(TAG, "onClickText curPageListSize == -1");
                        return;
                    }

                    if (pageView.currentPage != null) {
                        if (pageView.currentPage.position == pageListSize - 2 && pageView.adLoadCallback != null) {
                            pageView.adLoadCallback.onAdLoaded(pageView.currentPage);
                        }
                    }
                }
            });
        }
    }

    /**
     * With ads disabled every position reports false, whatever adPositions holds.
     */
    public boolean isAdPosition(int position) {
        if (this.adEnabled) {
            return adPositions.contains(position);
        }

        return false;
    }

    /**
     * For an ad position it returns true only when the manual middle-close map holds true for it,
     * and false when the map is empty, lacks the key or holds false. For any other position it
     * returns the manual tail flag on the last page of the list and false elsewhere. A null
     * current page throws IllegalArgumentException instead of returning.
     */
    public boolean isTailAdShown() {
        if (pageView.currentPage != null) {
            int position = pageView.currentPage.position;
            if (adPositions.contains(position)) {
                if (pageView.currentPage.isMiddleAdManuallyCloseMap != null && !pageView.currentPage.isMiddleAdManuallyCloseMap.isEmpty()) {
                    if (pageView.currentPage.isMiddleAdManuallyCloseMap.containsKey(position)) {
                        Boolean middleAdCloseState = pageView.currentPage.isMiddleAdManuallyCloseMap.get(position);
                        if (middleAdCloseState != null && middleAdCloseState) {
                            return true;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (position == pageView.getPageList().size() - 1) {
                    return pageView.currentPage.isTailAdCloseManually;
                }
            }
        } else {
            throw new IllegalArgumentException("this cannot be happen!");
        }
        return false;
    }

    /**
     * Same answer as adPositions.contains, with an explicit false for an empty list.
     */
    public boolean containsAdPosition(int position) {
        return adPositions != null && !adPositions.isEmpty() && adPositions.contains(position);
    }

    /**
     * Answers whether the current page's slot is open, and also copies the chapter's manual close
     * flags onto the page, so it changes state even as a query. Only ad positions and the last
     * page of the list qualify, and page 0 of the chapter whose title equals chapter 0's never
     * does. Example with 10 pages and adPositions {4}: page 4 follows the middle flag, page 9 the
     * tail flag, page 5 returns false.
     */
    public boolean needsAdForPage() {
        if (pageView.currentPage == null) {
            return false;
        } else {
            if (TextUtils.equals(pageView.getChapterList().get(0).getTitle(), pageView.currentPage.title)) {
                if (pageView.currentPage.position == 0) {
                    // 第一页不需要广告
                    return false;
                }
            }

            int position = pageView.currentPage.position;
            if (adPositions.contains(position) || position == pageView.getPageList().size() - 1) {
                TxtChapter chapter = pageView.getChapterList().get(pageView.getCurChapterPos());

                // The chapter is the source here; a missing chapter entry, or a position outside
                // adPositions, writes false to both maps first.
                if (chapter.isMiddleAdManuallyCloseMap.containsKey(position) && adPositions.contains(position)) {
                    Boolean middleAdCloseState = chapter.isMiddleAdManuallyCloseMap.get(position);
                    if (middleAdCloseState != null && middleAdCloseState) {
                        pageView.currentPage.isMiddleAdManuallyCloseMap.put(position, true);
                    } else {
                        pageView.currentPage.isMiddleAdManuallyCloseMap.put(position, false);
                    }
                } else {
                    chapter.isMiddleAdManuallyCloseMap.put(position, false);
                    pageView.currentPage.isMiddleAdManuallyCloseMap.put(position, false);
                }

                // The page takes the chapter's manual tail flag whatever kind of slot it has.
                pageView.currentPage.isTailAdCloseManually = chapter.isTailAdCloseManually;

                // An ad position on the last page is decided by the tail flag, which takes
                // precedence over its middle flag.
                if (adPositions.contains(position)) {
                    if (pageView.currentPage.position == pageView.getPageList().size() - 1) {
                        return !pageView.currentPage.isTailAdCloseManually;
                    } else {
                        Boolean middleAdCloseState = chapter.isMiddleAdManuallyCloseMap.get(position);
                        return !(middleAdCloseState != null && middleAdCloseState);
                    }
                } else {
                    return !chapter.isTailAdCloseManually;
                }
            }
        }

        return false;
    }

    /**
     * Saves the current page's close flags into its chapter, reloads the page, then reads
     * currentPage again and copies the chapter flags back onto it. In both passes a manual close
     * forces the effective flag true, otherwise the effective flag is copied over.
     * notifyPageChanged runs last; an exception from the reload or the copy is printed and the
     * notification skipped.
     */
    public void refreshAdState() {
        // Indexes the chapter list with curChapterPos, so that position has to be valid when this
        // runs.
        TxtChapter chapter = pageView.getChapterList().get(pageView.getCurChapterPos());

        int position = pageView.currentPage.position;
        // Page to chapter: a manual middle close implies an effective close; otherwise the
        // effective state is copied as it stands, with false for a missing entry.
        if (pageView.currentPage.isMiddleAdManuallyCloseMap.containsKey(position) && adPositions.contains(position)) {
            Boolean middleAdCloseState = pageView.currentPage.isMiddleAdManuallyCloseMap.get(position);
            if (middleAdCloseState != null && middleAdCloseState) {
                pageView.currentPage.isMiddleAdManuallyCloseMap.put(position, true);
                chapter.isMiddleAdManuallyCloseMap.put(position, true);

                pageView.currentPage.isMiddleAdCloseMap.put(position, true);
                chapter.isMiddleAdCloseMap.put(position, true);
            } else {
                pageView.currentPage.isMiddleAdManuallyCloseMap.put(position, false);
                chapter.isMiddleAdManuallyCloseMap.put(position, false);

                Boolean isMiddleAdCloseState = pageView.currentPage.isMiddleAdCloseMap.get(position);
                if (isMiddleAdCloseState != null && isMiddleAdCloseState) {
                    pageView.currentPage.isMiddleAdCloseMap.put(position, true);
                    chapter.isMiddleAdCloseMap.put(position, true);
                } else {
                    pageView.currentPage.isMiddleAdCloseMap.put(position, false);
                    chapter.isMiddleAdCloseMap.put(position, false);
                }
            }
        }

        // Tail state: a manual close forces both effective flags true on page and chapter;
        // otherwise the chapter takes the page's effective flag.
        chapter.isTailAdCloseManually = pageView.currentPage.isTailAdCloseManually;
        if (chapter.isTailAdCloseManually) {
            chapter.isTailAdClose = true;
            pageView.currentPage.isTailAdClose = true;
        } else {
            chapter.isTailAdClose = pageView.currentPage.isTailAdClose;
        }
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.title: " + pageView.currentPage.title);
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.position: " + pageView.currentPage.position);
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.lines: " + pageView.currentPage.lines);
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.titleLines: " + pageView.currentPage.titleLines);
        LogUtils.debugTag(TAG, "重新刷新广告 mCurChapterPos: " + pageView.getCurChapterPos());
        LogUtils.debugTag(TAG, "重新刷新广告 mChapterList.get(mCurChapterPos): " + pageView.getChapterList().get(pageView.getCurChapterPos()));
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.isMiddleAdCloseMap: " + pageView.currentPage.isMiddleAdCloseMap);
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.isTailAdClose: " + pageView.currentPage.isTailAdClose);
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.isMiddleAdManuallyCloseMap: " + pageView.currentPage.isMiddleAdManuallyCloseMap);
        LogUtils.debugTag(TAG, "重新刷新广告 curPage.isTailAdCloseManually: " + pageView.currentPage.isTailAdCloseManually);

        try {
            pageView.reloadPage();
            int curPagePosition = pageView.currentPage.position;
            // Chapter to page on the reloaded page, mirroring the pass above; the ad-position test
            // uses the position captured before the reload.
            if (chapter.isMiddleAdManuallyCloseMap.containsKey(curPagePosition) && adPositions.contains(position)) {
                Boolean middleAdCloseState = chapter.isMiddleAdManuallyCloseMap.get(curPagePosition);
                if (middleAdCloseState != null && middleAdCloseState) {
                    pageView.currentPage.isMiddleAdManuallyCloseMap.put(curPagePosition, true);
                    chapter.isMiddleAdManuallyCloseMap.put(curPagePosition, true);

                    pageView.currentPage.isMiddleAdCloseMap.put(curPagePosition, true);
                    chapter.isMiddleAdCloseMap.put(curPagePosition, true);
                } else {
                    pageView.currentPage.isMiddleAdManuallyCloseMap.put(curPagePosition, false);
                    chapter.isMiddleAdManuallyCloseMap.put(curPagePosition, false);

                    Boolean isMiddleAdCloseState = chapter.isMiddleAdCloseMap.get(curPagePosition);
                    if (isMiddleAdCloseState != null && isMiddleAdCloseState) {
                        pageView.currentPage.isMiddleAdCloseMap.put(curPagePosition, true);
                        chapter.isMiddleAdCloseMap.put(curPagePosition, true);
                    } else {
                        pageView.currentPage.isMiddleAdCloseMap.put(curPagePosition, false);
                        chapter.isMiddleAdCloseMap.put(curPagePosition, false);
                    }
                }
            }

            // Same tail rule in the other direction: the chapter's manual flag wins, else the page
            // takes the chapter's effective flag.
            pageView.currentPage.isTailAdCloseManually = chapter.isTailAdCloseManually;
            if (chapter.isTailAdCloseManually) {
                chapter.isTailAdClose = true;
                pageView.currentPage.isTailAdClose = true;
                pageView.currentPage.isTailAdCloseManually = true;
            } else {
                pageView.currentPage.isTailAdClose = chapter.isTailAdClose;
            }

            LogUtils.debugTag(TAG, "准备刷新广告 curPage.isMiddleAdCloseMap: " + pageView.currentPage.isMiddleAdCloseMap);
            LogUtils.debugTag(TAG, "准备刷新广告 curPage.isTailAdClose: " + pageView.currentPage.isTailAdClose);
            LogUtils.debugTag(TAG, "准备刷新广告 curPage.isMiddleAdManuallyCloseMap: " + pageView.currentPage.isMiddleAdManuallyCloseMap);
            LogUtils.debugTag(TAG, "准备刷新广告 curPage.isTailAdCloseManually: " + pageView.currentPage.isTailAdCloseManually);

            pageView.notifyPageChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the container and marks the current slot closed. On the last page of an ad position
     * the tail takes the close and the middle is reopened; elsewhere at an ad position the middle
     * closes and the tail follows the chapter; a non-ad position closes the tail. Stamping the
     * container tag with the page tag is what lets drawContent recognise this page as closed
     * later; refreshAdState then saves and redraws.
     */
    public void closeAd() {
        LogUtils.debugTag(TAG, "正在关闭广告 curPage.title: " + pageView.currentPage.title);

        adContainer.setVisibility(View.GONE);

        int position;

        if (pageView.currentPage != null) {
            position = pageView.currentPage.position;

            if (adPositions.contains(position)) {
                if (pageView.currentPage.position == pageView.getPageList().size() - 1) {
                    pageView.currentPage.isMiddleAdCloseMap.put(position, false);
                    pageView.currentPage.isTailAdClose = true;
                } else {
                    pageView.currentPage.isMiddleAdCloseMap.put(position, true);
                    pageView.currentPage.isTailAdClose = pageView.getChapterList().get(pageView.getCurChapterPos()).isTailAdClose;
                }
            } else {
                pageView.currentPage.isTailAdClose = true;
            }

            // A manual close wins over the effective value chosen above.
            if (pageView.currentPage.isMiddleAdManuallyCloseMap.containsKey(position)) {
                Boolean middleAdCloseState = pageView.currentPage.isMiddleAdManuallyCloseMap.get(position);
                if (middleAdCloseState != null && middleAdCloseState) {
                    pageView.currentPage.isMiddleAdCloseMap.put(position, true);
                }
            }

            if (pageView.currentPage.isTailAdCloseManually) {
                pageView.currentPage.isTailAdClose = true;
            }

            String mergeTag = pageView.currentPage.position + "-" + pageView.currentPage.title;
            adContainer.setTag(mergeTag);
            LogUtils.debugTag(TAG, "关闭广告完成，准备刷新广告 curPage.title: " + pageView.currentPage.title);
            refreshAdState();
        }
    }

    /**
     * Builds the shared callback on first use, then sends one request with the next slot from
     * adQueue. Each callback takes the tag of whatever page is current when it fires, so a reply
     * that arrives after the reader moved on fails the stack check and is ignored. Failures store
     * false and call autoCloseAd; a load success marks the page as an ad page, snapshots the
     * container and stores true with manualCloseAd, or false with autoCloseAd when the snapshot
     * fails.
     */
    public void requestAd() {
        if (adCallback == null) {
            adCallback = new FlashAdListener() {
                @Override
                public void onAdError(int i, String s) {
                    super.onAdError(i, s);

                    String mergeTag = pageView.currentPage.position + "-" + pageView.currentPage.title;
                    LogUtils.error(TAG, "onAdError mergeTagObj is: " + mergeTag);

                    // An empty stack means no page is waiting for a reply, e.g. an earlier
                    // callback already cleared it.
                    if (adTagStack.isEmpty()) {
                        return;
                    }

                    String topElement = adTagStack.peek();
                    if (!TextUtils.equals(topElement, mergeTag)) {
                        LogUtils.error(TAG, "onAdError topElement is: " + topElement);
                        return;
                    } else {
                        // Clearing drops every older pending tag too, so one matching reply ends
                        // all waiting requests.
                        adTagStack.clear();
                    }

                    adLoadResults.put(mergeTag, false);
                    autoCloseAd();
                }

                @Override
                public void onAdViewLoadFailed(int code, @Nullable Drawable errorDrawable, @NonNull List<String> failedUrls) {
                    LogUtils.error(TAG, "图片加载失败，onAdViewLoadFailed, errorDrawable: " + errorDrawable);
                    LogUtils.error(TAG, "图片加载失败，onAdViewLoadFailed, imgLists: " + failedUrls);
                    String mergeTag = pageView.currentPage.position + "-" + pageView.currentPage.title;
                    LogUtils.error(TAG, "onAdViewLoadFailed mergeTagObj is: " + mergeTag);

                    if (adTagStack.isEmpty()) {
                        return;
                    }

                    String topElement = adTagStack.peek();
                    if (!TextUtils.equals(topElement, mergeTag)) {
                        LogUtils.error(TAG, "onAdViewLoadFailed topElement is: " + topElement);
                        return;
                    } else {
                        adTagStack.clear();
                    }

                    adLoadResults.put(mergeTag, false);
                    autoCloseAd();
                }

                @Override
                public void onAdViewLoadSuccess(int code, @Nullable WeakReference<List<Drawable>> drawablesReference, @NonNull List<String> successUrls, @Nullable List<String> failedUrls) {
                    LogUtils.debugTag(TAG, "图片加载成功，onAdViewLoadSuccess, drawablesReference: " + drawablesReference);
                    LogUtils.debugTag(TAG, "图片加载成功，onAdViewLoadSuccess, success imgLists: " + successUrls);
                    LogUtils.debugTag(TAG, "图片加载成功，onAdViewLoadSuccess, failed imgLists: " + failedUrls);
                    String mergeTag = pageView.currentPage.position + "-" + pageView.currentPage.title;
                    LogUtils.debugTag(TAG, "onAdViewLoadSuccess mergeTagObj is: " + mergeTag);

                    if (adTagStack.isEmpty()) {
                        return;
                    }

                    String topElement = adTagStack.peek();
                    if (!TextUtils.equals(topElement, mergeTag)) {
                        LogUtils.error(TAG, "onAdViewLoadSuccess topElement is: " + topElement);
                        return;
                    } else {
                        adTagStack.clear();
                    }

                    List<Drawable> drawableList = new ArrayList<>();
                    boolean isDrawableNotNull = false;
                    if (drawablesReference != null && drawablesReference.get() != null) {
                        drawableList = drawablesReference.get();
                        isDrawableNotNull = true;
                    }

                    // Missing drawables are only logged; the snapshot below proceeds either way.
                    if (!(isDrawableNotNull && drawableList.size() > 0)) {
                        LogUtils.error(TAG, "图片加载成功，onAdViewLoadSuccess, 广告请求成功，图片加载成功，但是根布局View被回收了，刷新广告~");
                    }

                    // Marking the page here lets initAdBitmap's hasAd check pass for it.
                    pageView.currentPage.hasAd = true;
                    pageView.currentPage.type = "ad";

                    if (!initAdBitmap()) {
                        LogUtils.error(TAG, "图片加载成功，onAdViewLoadSuccess, 广告请求成功，图片加载成功，根布局View没被回收，但是不满足条件，刷新广告~");
                        adLoadResults.put(mergeTag, false);
                        autoCloseAd();
                    } else {
                        adLoadResults.put(mergeTag, true);
                        // manualCloseAd sets each effective close flag to its manual value and
                        // refreshes, so a slot the reader never closed opens and shows the ad.
                        manualCloseAd();
                    }
                }
            };
        }

        // Poll then offer puts the slot back at the end, so the queue keeps its contents across
        // requests; an empty queue sends nothing.
        FeedAdBean feedAdBean = adQueue.poll();
        if (feedAdBean != null) {
            nativeAdView.requestAd(feedAdBean.adId, feedAdBean.adKey, adCallback, false, 640, 360);
            adQueue.offer(feedAdBean);
        }
    }

    // 重置前一页
    public void resetPreviousPage() {
        // With no previous page, the closed-page branch of the next drawContent sees an empty
        // previous tag and draws without retrying, and notifyInsertAd treats the next first page
        // as a new chapter.
        previousPage = null;
    }

    /**
     * Hands the existing scroll container back to the page view in scroll mode; nothing happens
     * before a draw method has created it.
     */
    public void resetScrollAd() {
        if (scrollContainer != null && pageView.getPageMode() == PageMode.SCROLL) {
            pageView.getPageView().setAdContainer(scrollContainer);
        }
    }

    /**
     * Each override reports one constructor flag: isAvailable the tail flag, isVisible the batch
     * flag, isCached adEnabled and isLoaded the scroll flag.
     */
    @Override
    public boolean isAvailable() {
        return this.tailAdEnabled;
    }

    @Override
    public boolean isVisible() {
        return this.batchEnabled;
    }

    @Override
    public boolean isCached() {
        return this.adEnabled;
    }

    @Override
    public boolean isLoaded() {
        return this.scrollEnabled;
    }

    /**
     * Runs after a successful load and only while the page still needs an ad. It sets each
     * effective close flag of the current slot to its manual value, creating false entries where
     * none exist, so slots the reader did not close open up; then refreshAdState saves and
     * redraws.
     */
    private void manualCloseAd() {
        if (needsAdForPage()) {
            if (pageView.currentPage != null) {
                int currentPosition = pageView.currentPage.position;

                if (adPositions.contains(currentPosition)) {
                    // On the last page an ad position also has a tail slot, so both flags are
                    // aligned.
                    if (pageView.currentPage.position == pageView.getPageList().size() - 1) {
                        if (pageView.currentPage.isMiddleAdManuallyCloseMap.containsKey(currentPosition)) {
                            Boolean middleAdCloseState = pageView.currentPage.isMiddleAdManuallyCloseMap.get(currentPosition);

                            if (middleAdCloseState != null && middleAdCloseState) {
                                pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, true);
                            } else {
                                pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, false);
                                pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, false);
                            }
                        } else {
                            pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, false);
                            pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, false);
                        }

                        if (!pageView.currentPage.isTailAdCloseManually) {
                            pageView.currentPage.isTailAdClose = false;
                        } else {
                            pageView.currentPage.isTailAdClose = true;
                        }
                    } else {
                        if (pageView.currentPage.isMiddleAdManuallyCloseMap.containsKey(currentPosition)) {
                            Boolean middleAdCloseState = pageView.currentPage.isMiddleAdManuallyCloseMap.get(currentPosition);

                            if (middleAdCloseState != null && middleAdCloseState) {
                                pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, true);
                            } else {
                                pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, false);
                                pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, false);
                            }
                        } else {
                            pageView.currentPage.isMiddleAdCloseMap.put(currentPosition, false);
                            pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, false);
                        }
                    }
                } else {
                    if (pageView.currentPage.position == pageView.getPageList().size() - 1) {
                        if (!pageView.currentPage.isTailAdCloseManually) {
                            pageView.currentPage.isTailAdClose = false;
                        } else {
                            pageView.currentPage.isTailAdClose = true;
                        }
                    }
                }

                LogUtils.debugTag(TAG, "广告View至少有一个图片加载成功，刷新广告 curPage.title: " + pageView.currentPage.title);
                refreshAdState();
            }

        }
    }

    /**
     * Paints the loaded ad into the page being drawn and returns the y below it; with no measured
     * ad height it returns startY untouched. The real container is placed at the same spot and
     * size and set INVISIBLE, so it keeps its layout while the bitmap is what shows. Example:
     * startY 500, bitmapYOffset 20 and height 300 draw at 480 and return 800.
     */
    public float drawMiddleAd(int w, int marginWidth, float bitmapYOffset, float startY, Canvas cacheCanvas, Paint bitmapPaint) {
        if (adViewHeight <= 0) {
            return startY;
        }
        boolean middleAdCloseState = false;
        // Only an ad position can be closed here; at other positions a loaded ad is drawn whenever
        // the page has one.
        if (pageView.currentPage.isMiddleAdCloseMap.containsKey(pageView.currentPage.position) && adPositions.contains(pageView.currentPage.position)) {
            Boolean middleClosed = pageView.currentPage.isMiddleAdCloseMap.get(pageView.currentPage.position);
            if (middleClosed != null && middleClosed) {
                middleAdCloseState = true;
            }

        }
        if (pageView.currentPage.hasAd && !middleAdCloseState) {
            if (adBitmap != null && adBitmap.getWidth() > 0 && adBitmap.getHeight() > 0 && adViewHeight > 0) {
                // A recycled bitmap is replaced by a fresh snapshot before drawing.
                if (adBitmap.isRecycled()) {
                    adBitmap = BitmapUtils.createViewBitmap(adContainer);
                }
                cacheCanvas.drawBitmap(adBitmap, marginWidth, startY - bitmapYOffset, bitmapPaint);

                // The float y is truncated to whole pixels for the margin.
                adLayoutParams.topMargin = (int) (startY - bitmapYOffset);
                adLayoutParams.leftMargin = marginWidth;
                adLayoutParams.rightMargin = marginWidth;
                adLayoutParams.height = adViewHeight;
                // Width excludes both margins, e.g. w 1080 and marginWidth 40 give 1000.
                adLayoutParams.width = w - marginWidth * 2;

                // Scroll mode tells the page view where the ad starts and keeps the container in
                // the separate scroll container; other modes attach it directly to the page view
                // after detaching it from any previous parent.
                if (pageView.getPageMode() == PageMode.SCROLL) {
                    pageView.getPageView().setScrollPosition(adLayoutParams.topMargin);
                }

                if (pageView.getPageMode() == PageMode.SCROLL) {
                    if (scrollContainer == null) {
                        scrollContainer = new FrameLayout(pageView.getPageView().getContext());
                    }

                    scrollContainer.removeAllViews();
                    scrollContainer.addView(adContainer, adLayoutParams);
                } else {
                    ViewUtils.removeFromParent(adContainer);
                    pageView.getPageView().addView(adContainer, adLayoutParams);
                }

                adContainer.setVisibility(View.INVISIBLE);

                startY += adViewHeight;
                // Clearing the bitmap means each snapshot is drawn once; a later draw with no new
                // snapshot takes the else branch, which in scroll mode empties the scroll
                // container.
                adBitmap = null;

                if (pageView.getPageMode() == PageMode.SCROLL) {
                    pageView.getPageView().setAdContainer(this.scrollContainer);
                }
            } else {
                if (scrollContainer != null && pageView.getPageMode() == PageMode.SCROLL) {
                    scrollContainer.removeAllViews();
                }
            }
        }

        return startY;
    }

    /**
     * Adds the tail ad after the last line of the page, an 8dp gap below startY, when the page has
     * an ad and its tail is not closed. The returned y grows by the ad height only, e.g. startY
     * 1200 with height 300 returns 1500. Unlike drawMiddleAd it does not pass the scroll container
     * to the page view; resetScrollAd can do that.
     */
    public float drawTailAd(int w, int marginWidth, int pos, float startY, Canvas cacheCanvas, Paint bitmapPaint) {
        if (pos == pageView.currentPage.lines.size() - 1) {
            if (pageView.currentPage.hasAd) {
                if (adBitmap != null && adBitmap.getWidth() > 0 && adBitmap.getHeight() > 0 && !pageView.currentPage.isTailAdClose && adViewHeight > 0) {
                    if (adBitmap.isRecycled()) {
                        adBitmap = BitmapUtils.createViewBitmap(adContainer);
                    }
                    cacheCanvas.drawBitmap(adBitmap, marginWidth, startY + ScreenUtils.dp2px(8), bitmapPaint);

                    adLayoutParams.topMargin = (int) (startY + ScreenUtils.dp2px(8));

                    adLayoutParams.leftMargin = marginWidth;
                    adLayoutParams.rightMargin = marginWidth;
                    adLayoutParams.height = adViewHeight;
                    adLayoutParams.width = w - marginWidth * 2;

                    if (pageView.getPageMode() == PageMode.SCROLL) {
                        pageView.getPageView().setScrollPosition(adLayoutParams.topMargin);
                    }

                    if (pageView.getPageMode() == PageMode.SCROLL) {
                        if (scrollContainer == null) {
                            scrollContainer = new FrameLayout(pageView.getPageView().getContext());
                        }

                        scrollContainer.removeAllViews();
                        scrollContainer.addView(adContainer, adLayoutParams);
                    } else {
                        ViewUtils.removeFromParent(adContainer);
                        pageView.getPageView().addView(adContainer, adLayoutParams);
                    }

                    adContainer.setVisibility(View.INVISIBLE);

                    startY += adViewHeight;
                    adBitmap = null;
                } else {
                    if (scrollContainer != null && pageView.getPageMode() == PageMode.SCROLL) {
                        scrollContainer.removeAllViews();
                    }
                }
            }
        }

        return startY;
    }

    /**
     * On the last line of an ad page it builds a fresh text view from resources, snapshots it,
     * draws it centered 15dp below startY and places the real view at the same spot, INVISIBLE.
     * Centering example: width 1080 and a 300-pixel-wide snapshot give a left offset of 390. The
     * returned y is unchanged, so the text takes no height from what follows.
     */
    public float drawEndText(int w, int pos, float startY, Canvas cacheCanvas, Paint bitmapPaint) {
        if (pos == pageView.currentPage.lines.size() - 1) {
            if (pageView.currentPage.hasAd) {
                TextView textView = new TextView(pageView.getPageView().getContext());
                textView.setText(pageView.getPageView().getResources().getString(2131624290));
                textView.setTextColor(pageView.getPageView().getResources().getColor(2131099700));
                textView.setTextSize(20);

                // titleBitmap is cleared at the end of each call, so this check finds null and
                // snapshots the new view.
                if (titleBitmap == null) {
                    titleBitmap = BitmapUtils.createViewBitmap(textView);
                }

                cacheCanvas.drawBitmap(titleBitmap, (w - titleBitmap.getWidth()) / 2.F, startY + ScreenUtils.dp2px(15), bitmapPaint);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // Integer form of the same centering, used for the real view's margin.
                params.leftMargin = (w - titleBitmap.getWidth()) / 2;
                params.topMargin = (int) (startY + ScreenUtils.dp2px(15));

                if (pageView.getPageMode() == PageMode.SCROLL) {
                    pageView.getPageView().setScrollDelta(params.topMargin);
                }

                textView.setId(R.id.pvId);

                if (pageView.getPageMode() == PageMode.SCROLL) {
                    if (scrollContainer == null) {
                        scrollContainer = new FrameLayout(pageView.getPageView().getContext());
                    }

                    // A FrameLayout first child is the ad container placed by a draw method and is
                    // kept, so the text sits beside it; any other content is cleared first.
                    if (scrollContainer.getChildCount() > 0 && !(scrollContainer.getChildAt(0) instanceof FrameLayout)) {
                        scrollContainer.removeAllViews();
                    }

                    scrollContainer.addView(textView, params);
                } else {
                    ViewUtils.removeFromParent(textView);
                    pageView.getPageView().addView(textView, params);
                }

                textView.setVisibility(View.INVISIBLE);

                titleBitmap = null;
            }
        }

        return startY;
    }

    /**
     * Runs after a failed request or snapshot, only while the page still needs an ad. It sets the
     * manual flags of the current slot to false, so the following closeAd records an automatic
     * close that drawContent can retry on a later visit, unlike a close by the reader.
     */
    private void autoCloseAd() {
        if (pageView.currentPage != null) {
            if (needsAdForPage()) {
                int currentPosition = pageView.currentPage.position;

                if (adPositions.contains(currentPosition)) {
                    if (pageView.currentPage.position == pageView.getPageList().size() - 1) {
                        pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, false);
                        pageView.currentPage.isTailAdCloseManually = false;
                    } else {
                        pageView.currentPage.isMiddleAdManuallyCloseMap.put(currentPosition, false);
                    }
                } else {
                    if (pageView.currentPage.position == pageView.getPageList().size() - 1) {
                        pageView.currentPage.isTailAdCloseManually = false;
                    }
                }
                LogUtils.debugTag(TAG, "广告请求失败或者广告View加载失败，开始自动关闭广告 curPage.title: " + pageView.currentPage.title);
                closeAd();
            }
        }
    }

    /**
     * Appends one page that carries the remaining lines and the tail ad. Its position is the list
     * size before adding, which is the index it gets. Close state comes from the chapter: ad
     * positions copy the middle flag, creating false entries where missing, and the tail flag is
     * copied as it stands. The caller's line list is cleared afterwards so the next page starts
     * empty.
     */
    private void addAdPage(List<PageInfo> pageList, List<String> lineList, int titleLines,
            TxtChapter tmpTxtChapter, Map<String, TxtParagraph> contentMap) {
        PageInfo adPageInfo = new PageInfo();
        adPageInfo.position = pageList.size();
        adPageInfo.title = StringResources.formatTitle(tmpTxtChapter.getTitle(), context);
        adPageInfo.lines = new ArrayList<>(lineList);
        adPageInfo.titleLines = titleLines;
        adPageInfo.hasAd = true;
        adPageInfo.isAdPage = true;

        if (adPositions.contains(adPageInfo.position)) {
            if (tmpTxtChapter.isMiddleAdCloseMap.containsKey(adPageInfo.position)) {
                Boolean middleAdCloseState = tmpTxtChapter.isMiddleAdCloseMap.get(adPageInfo.position);
                if (middleAdCloseState != null && middleAdCloseState) {
                    tmpTxtChapter.isMiddleAdCloseMap.put(adPageInfo.position, true);
                    adPageInfo.isMiddleAdCloseMap.put(adPageInfo.position, true);
                } else {
                    tmpTxtChapter.isMiddleAdCloseMap.put(adPageInfo.position, false);
                    adPageInfo.isMiddleAdCloseMap.put(adPageInfo.position, false);
                }
            } else {
                tmpTxtChapter.isMiddleAdCloseMap.put(adPageInfo.position, false);
                adPageInfo.isMiddleAdCloseMap.put(adPageInfo.position, false);
            }
        }
        adPageInfo.type = "ad";
        adPageInfo.isTailAdClose = tmpTxtChapter.isTailAdClose;
        adPageInfo.chapterId = tmpTxtChapter.getChapterId();
        // Paragraphs go into a new map, so later changes to contentMap do not reach this page.
        adPageInfo.paragraphs = new LinkedHashMap<>(contentMap);
        pageList.add(adPageInfo);
        lineList.clear();
    }

    /**
     * Ends a chapter's pagination with the leftover lines, choosing between one ad page or a text
     * page followed by an ad page; rHeight is the height still free. With the tail open, a single
     * ad page needs room for the ad plus one text line. With it closed, an ad page is used unless
     * rHeight is at most adViewHeight and below one text line. Example: adViewHeight 600 and a
     * converted text height of 54, rHeight 630 is below 654 so a text page and an ad page are
     * added, while 700 gives one ad page.
     */
    public void splitChapterPages(List<PageInfo> pageList, List<String> lineList, int rHeight, int titleLines,
            TxtChapter tmpTxtChapter, Map<String, TxtParagraph> contentMap, int textSize) {
        // 如果数值为null，则返回
        if (tmpTxtChapter == null) {
            // A null chapter adds no pages and leaves lineList untouched.
            return;
        }

        LogUtils.debugTag(TAG, "tmpTxtChapter.title: " + tmpTxtChapter.getTitle());
        LogUtils.debugTag(TAG, "lines: " + lineList);
        LogUtils.debugTag(TAG, "pages.size: " + pageList.size());
        if (pageList.size() > 0) {
            LogUtils.debugTag(TAG, "title: " + pageList.get(0).title);
        }
        LogUtils.debugTag(TAG, "lines.size: " + lineList.size());
        LogUtils.debugTag(TAG, "rHeight: " + rHeight);
        LogUtils.debugTag(TAG, "mReadingAdListener.adViewHeight: " + adViewHeight);

        // adViewHeight is 0 until an ad has been snapshotted, so before that any positive rHeight
        // takes this branch and only the text line height matters.
        if (rHeight > adViewHeight) {
            if (!tmpTxtChapter.isTailAdClose) {
                int textHeightPlusAdHeight = (int) (adViewHeight + ScreenUtils.sp2px(textSize));
                LogUtils.debugTag(TAG, "章节的尾部，广告页+文本的总高度： " + textHeightPlusAdHeight);
                if (rHeight < textHeightPlusAdHeight) { // 高度不够了，说明这一页也要新建一个
                    addTextPage(pageList, lineList, titleLines, tmpTxtChapter, contentMap);
                } else {
                    addAdPage(pageList, lineList, titleLines, tmpTxtChapter, contentMap);
                }
            } else {
                addAdPage(pageList, lineList, titleLines, tmpTxtChapter, contentMap);
            }
        } else {
            if (!tmpTxtChapter.isTailAdClose) {
                addTextPage(pageList, lineList, titleLines, tmpTxtChapter, contentMap);
            } else {
                int textHeight = (int) ScreenUtils.sp2px(textSize);
                LogUtils.debugTag(TAG, "章节的尾部，文本的高度： " + textHeight);
                if (rHeight < textHeight) { // 高度不够了，说明这一页也要新建一个
                    addTextPage(pageList, lineList, titleLines, tmpTxtChapter, contentMap);
                } else {
                    addAdPage(pageList, lineList, titleLines, tmpTxtChapter, contentMap);
                }
            }
        }
    }

    /**
     * Appends two pages: a text page holding the leftover lines with no ad and an open tail, then
     * an ad page with a single blank line, no title lines and no paragraphs. The blank line gives
     * the ad page a last line index of 0, which is the pos drawTailAd and drawEndText act on.
     * Positions are the list size at each add, so they come out consecutive.
     */
    private void addTextPage(List<PageInfo> pageList, List<String> lineList, int titleLines,
            TxtChapter tmpTxtChapter, Map<String, TxtParagraph> contentMap) {
        // 创建文本页
        PageInfo newPageInfo = new PageInfo();
        newPageInfo.position = pageList.size();
        newPageInfo.title = StringResources.formatTitle(tmpTxtChapter.getTitle(), context);
        newPageInfo.lines = new ArrayList<>(lineList);
        newPageInfo.titleLines = titleLines;
        newPageInfo.hasAd = false;
        newPageInfo.isAdPage = false;
        if (adPositions.contains(newPageInfo.position)) {
            if (tmpTxtChapter.isMiddleAdCloseMap.containsKey(newPageInfo.position)) {
                Boolean middleAdCloseState = tmpTxtChapter.isMiddleAdCloseMap.get(newPageInfo.position);

                if (middleAdCloseState != null && middleAdCloseState) {
                    tmpTxtChapter.isMiddleAdCloseMap.put(newPageInfo.position, true);
                    newPageInfo.isMiddleAdCloseMap.put(newPageInfo.position, true);
                } else {
                    tmpTxtChapter.isMiddleAdCloseMap.put(newPageInfo.position, false);
                    newPageInfo.isMiddleAdCloseMap.put(newPageInfo.position, false);
                }
            } else {
                tmpTxtChapter.isMiddleAdCloseMap.put(newPageInfo.position, false);
                newPageInfo.isMiddleAdCloseMap.put(newPageInfo.position, false);
            }
        }
        // The text page's tail is always marked open; only the following ad page takes the
        // chapter's tail state.
        newPageInfo.isTailAdClose = false;
        newPageInfo.chapterId = tmpTxtChapter.getChapterId();
        newPageInfo.paragraphs = new LinkedHashMap<>(contentMap);
        pageList.add(newPageInfo);
        lineList.clear();

        // 创建尾部广告页
        PageInfo newAdPageInfo = new PageInfo();
        newAdPageInfo.position = pageList.size();
        newAdPageInfo.title = StringResources.formatTitle(tmpTxtChapter.getTitle(), context);
        List<String> tmpLineList = new ArrayList<>();
        tmpLineList.add(" ");
        newAdPageInfo.lines = new ArrayList<>(tmpLineList);
        newAdPageInfo.titleLines = 0;
        newAdPageInfo.hasAd = true;
        newAdPageInfo.isAdPage = true;
        newAdPageInfo.type = "ad";
        newAdPageInfo.isTailAdClose = tmpTxtChapter.isTailAdClose;
        newAdPageInfo.chapterId = tmpTxtChapter.getChapterId();
        newAdPageInfo.paragraphs = new LinkedHashMap<>();
        pageList.add(newAdPageInfo);
    }

    /**
     * Shows an insert ad on page 0 of a chapter when there is no previous page or its title
     * differs, so returning to page 0 within the same chapter does not repeat it. It does nothing
     * without a callback or a current page.
     */
    public void notifyInsertAd() {
        if (pageView.adLoadCallback != null && pageView.currentPage != null) {
            int position = pageView.currentPage.position;
            if (position == 0) {
                if (previousPage == null) {
                    pageView.adLoadCallback.showAd(AdType.INSERT);
                } else {
                    if (!TextUtils.equals(previousPage.title, pageView.currentPage.title)) {
                        pageView.adLoadCallback.showAd(AdType.INSERT);
                    }
                }
            }
        }
    }

}
