/*
 * A FrameLayout that shows reader pages: it fills a background color and hands drawing, touch and
 * scroll handling to a PageAnimation picked by the page mode, while a PageLoader, local or online
 * depending on the book, supplies page content and bitmaps. A press records its start point, moves
 * beyond the touch slop go to the animation, and a tap without a drag is tested for ad hits first,
 * then for the center area, and otherwise reaches the animation. Ad views for cover and single_ad
 * pages are added as child views, and ad hit-testing uses either those children's layout or the
 * scroll animation's visible frames. The size must be known before setPageMode can build an
 * animation, and in SCROLL mode initPageLoader must run first. Most methods expect mPageAnim,
 * mPageLoader and mTouchListener to be set.
 */
package com.calsator.novel.ui.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsator.libs.widget.NativeAdViewOwn;
import com.calsator.novel.R;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.model.bean.CheckTurnPageBean;
import com.calsator.novel.model.bean.ViewPoint;
import com.calsator.novel.ui.widget.animation.PageAnimation;

import app.reader.widget.AdViewHolder;
import app.reader.page.LocalPageLoader;
import app.reader.page.OnlinePageLoader;
import app.reader.page.PageInfo;
import app.reader.page.PageLoader;
import app.reader.scroll.RefreshAnimation;
import app.reader.scroll.ScrollAnimation;
import app.reader.scroll.ShiftTurnAnimation;
import app.reader.scroll.SimpleTurnAnimation;
import app.reader.scroll.SimulationAnimation;
import app.reader.scroll.SlideAnimation;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.ViewUtils;

import java.util.List;

/**
 * Page animation view
 */
public class PageView extends FrameLayout {


    private static final String TAG = "PageView";

    // View width
    public int mViewWidth = 0;
    // View height
    public int mViewHeight = 0;

    // Start point
    public float mStartX = 0;
    public float mStartY = 0;
    // Whether the touch has moved beyond the touch slop
    public boolean isMove = false;

    // Background color
    public int mBgColor = 0xFFCEC29C;

    // Animation category
    public PageMode mPageMode = PageMode.SIMULATION;

    // Animation class
    public PageAnimation mPageAnim;

    // Slide listener
    public TouchListener mTouchListener;
    /**
     * Created once by initPageLoader and cleared on detach; most methods use it without a null
     * check.
     */
    public PageLoader mPageLoader;
    /**
     * May be null; every ad callback below checks it first.
     */
    public AdClickListener adListener;
    /**
     * Taken from the loader's cover ad holder in showCover and reused once the current page is
     * marked adAttached.
     */
    public View coverAdView;
    /**
     * When set and not recycled, dispatchDraw on cover and ad pages draws the children into this
     * bitmap instead of the screen canvas.
     */
    public Bitmap coverBitmap;
    /**
     * Fetched lazily in initSingleAdView and tagged again in resetPage.
     */
    public View singleAdView;
    /**
     * Set by the first onSizeChanged and never cleared; drawAdLoading, showCover, updatePageBitmap
     * and refreshPage do nothing until it is set.
     */
    public boolean sizeSet;
    public boolean isSizeSet() {
        return sizeSet;
    }


    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A FrameLayout skips onDraw by default, so setWillNotDraw(false) is needed for the background
     * and animation frame to be painted.
     */
    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Refreshed from the touch listener on each ACTION_DOWN, so a change only applies from the
     * next gesture.
     */
    public boolean touchEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of the superclass call is ignored; this method always returns true so the
        // view keeps receiving the rest of the gesture.
        super.onTouchEvent(event);
        // ACTION_DOWN must always be handled, otherwise the following events are not received
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) {
            // While touch is disabled, non-down events are consumed without reaching the
            // animation.
            return true;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only treat the gesture as a drag once it exceeds the touch slop
                if (!isMove) {
                    // With a slop of 16, a 20-pixel horizontal move sets isMove; once true it
                    // stays true until the next ACTION_DOWN, so later small moves still reach the
                    // animation.
                    final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    isMove = Math.abs((int) (mStartX - event.getX())) > slop
                            || Math.abs((int) (mStartY - event.getY())) > slop;
                }
                if (isMove) {
                    mPageAnim.onTouch(event);
                }

                break;
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                // mTouchListener must be set before the first touch, since it is used here without
                // a null check.
                touchEnabled = mTouchListener.isTouchEnabled();
                // The press is always forwarded so the animation can record its start, even if the
                // gesture never becomes a drag.
                mPageAnim.onTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap without dragging
                if (!isMove) {
                    if (centerRect == null) {
                        // Built once from the size at the first tap, using integer division: a
                        // 1080x1920 view gives the area from (216, 640) to (864, 1280).
                        centerRect = new RectF(mViewWidth / 5, mViewHeight / 3, mViewWidth * 4 / 5, mViewHeight * 2 / 3);
                    }
                    // Ad click detection
                    if (checkAdClick(mStartX, mStartY, x, y)) {
                        // An ad hit takes priority over the center area and the animation.
                        return true;
                    }
                    // Whether the center area was clicked
                    if (centerRect.contains(x, y)) {
                        if (mTouchListener != null) {
                            mTouchListener.onCenterClick();
                        }
                        return true;
                    }
                }
                // Processing the ACTION_UP event in mPageAnim
                mPageAnim.onTouch(event);
                break;
        }
        return true;
    }
    public RectF centerRect = null;
    /**
     * Proceeds only if the loader is ready or loaded and has a current page. On a cover page it
     * clears the static ad rectangles, releases the cover ad holder and returns false so the tap
     * falls through. Other pages are tested by the scroll-frame check in scroll mode and by the
     * child-layout check otherwise.
     */
    public final boolean checkAdClick(float downX, float downY, float x, float y) {
        if (!mPageLoader.isReady() && !mPageLoader.isLoaded()) {
            return false;
        }
        PageInfo pageInfo = mPageLoader.currentPage;
        if (null == pageInfo) {
            return false;
        }

        if (TextUtils.equals(pageInfo.type, "cover")) {
            adRect = null;
            adCloseRect = null;
            adTextRect = null;
            AdViewHolder adViewHolder = mPageLoader.coverAdHolder;
            if (null == adViewHolder) {
                return false;
            }

            adViewHolder.release();
            return false;
        }

        if (mPageAnim instanceof ScrollAnimation) {
            return checkAdClickScroll(downX, downY, x, y);
        } else {
            return checkAdClickStatic(downX, downY, x, y);
        }
    }

    /**
     * Hit areas cached by checkAdClickStatic; each call overwrites them only when it finds
     * matching children.
     */
    public RectF adRect = null;
    public RectF adCloseRect = null;
    public RectF adTextRect = null;

    /**
     * Scans the direct children: a FrameLayout whose first child is a NativeAdViewOwn gives the ad
     * and close areas from its margins and measured size, and a TextView gives the title area. The
     * close area is tested before the ad body, then the title. Callbacks receive a null page.
     */
    public final boolean checkAdClickStatic(float downX, float downY, float x, float y) {
        PageInfo pageInfo = mPageLoader.currentPage;
        if (null == pageInfo) {
            return false;
        }
        if (!pageInfo.hasAd) {
            return false;
        }

        int rootChildCount = getChildCount();
        LogUtils.debugTag("PageView", "mAdViewRect.childCounts: " + rootChildCount);
        if (rootChildCount > 0) {
            for (int i = 0; i < rootChildCount; i++) {
                View child = getChildAt(i);

                // A TextView as the first child clears the ad areas, so no native ad area is used
                // for that layout.
                if (i == 0 && child instanceof TextView) {
                    adRect = null;
                    adCloseRect = null;
                }

                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (child instanceof FrameLayout) {
                    if (((FrameLayout) child).getChildAt(0) instanceof NativeAdViewOwn) {
                        if (mPageAnim instanceof ScrollAnimation) {
                            // In scroll mode the inner ad view's measured size is used; otherwise
                            // the wrapper's.
                            adRect = new RectF(lp.leftMargin, lp.topMargin, lp.leftMargin + ((FrameLayout) child).getChildAt(0).getMeasuredWidth(), lp.topMargin + ((FrameLayout) child).getChildAt(0).getMeasuredHeight());
                            //    Close button click zone
                            adCloseRect =
                                    new RectF(lp.leftMargin + ((FrameLayout) child).getChildAt(0).getMeasuredWidth() - ScreenUtils.dp2px(30),
                                            lp.topMargin + ((FrameLayout) child).getChildAt(0).getMeasuredHeight() - ScreenUtils.dp2px(30),
                                            lp.leftMargin + ((FrameLayout) child).getChildAt(0).getMeasuredWidth(),
                                            lp.topMargin + ((FrameLayout) child).getChildAt(0).getMeasuredHeight());
                        } else {
                            // With margins 20 and 100, a measured size of 1040x600 and
                            // dp2px(30)=30, the ad spans (20,100)-(1060,700) and the close box
                            // spans (1030,670)-(1060,700).
                            adRect = new RectF(lp.leftMargin, lp.topMargin, lp.leftMargin + child.getMeasuredWidth(), lp.topMargin + child.getMeasuredHeight());
                            //    Close button click zone
                            adCloseRect =
                                    new RectF(lp.leftMargin + child.getMeasuredWidth() - ScreenUtils.dp2px(30),
                                            lp.topMargin + child.getMeasuredHeight() - ScreenUtils.dp2px(30),
                                            lp.leftMargin + child.getMeasuredWidth(),
                                            lp.topMargin + child.getMeasuredHeight());
                        }
                    }
                } else if (child instanceof TextView) {
                        adTextRect =
                                new RectF(lp.leftMargin, lp.topMargin, lp.leftMargin + child.getMeasuredWidth(),
                                        lp.topMargin + child.getMeasuredHeight());
                }
            }
        }

        // No children, or neither an ad nor a title area, means no ad hit.
        if (rootChildCount <= 0 || (null == adRect && null == adTextRect)) {
            return false;
        }

        if (null != adRect) {
            // The close box lies inside the ad's bottom-right corner, so it must be tested first
            // or a close tap would count as an ad click.
            if (adCloseRect.contains(x, y)) {
                if (null != adListener) {
                    adListener.onCloseClick(null);
                }
                return true;
            } else if (adRect.contains(x, y)) {
                if (null != adListener) {
                    ViewPoint point = new ViewPoint(downX, downY, x, y);
                    adListener.onAdClick(null, point);
                }
                return true;
            }
        }


        // The title area is tested only when no ad area matched.
        if (null != adTextRect && adTextRect.contains(x, y)) {
            if (null != adListener) {
                adListener.onTextClick(null);
            }
            return true;
        }
        return false;
    }

    /**
     * Walks the visible scroll frames and looks only at dynamic frames of type "ad" that contain
     * the tap. The container's first child decides the layout: a FrameLayout holds a native ad
     * with a close box, and anything else is cast to a TextView for a text-only ad. A second child
     * is treated as a title below the ad. Callbacks receive the frame's page.
     */
    public final boolean checkAdClickScroll(float downX, float downY, float x, float y) {
        ScrollAnimation scrollAnimation = (ScrollAnimation) mPageAnim;
        List<ScrollAnimation.PageFrame> pageFrames = scrollAnimation.getVisiblePages();
        // With no visible frames there is nothing to hit.
        if (pageFrames.size() <= 0) {
            return false;
        }

        for (ScrollAnimation.PageFrame pageFrame : pageFrames) {
            // Frames that fail these tests are skipped, so later frames can still match.
            if (pageFrame.dstRect.contains(x, y) && pageFrame.isDynamic) {
                if (!TextUtils.equals(pageFrame.txtPage.type, "ad")) {
                    continue;
                }

                View pageView = pageFrame.view;
                if (null == pageView) {
                    continue;
                }

                ViewGroup container = (ViewGroup) pageView;
                RectF adFrame = null;
                int childCount = container.getChildCount();
                if (childCount <= 0) {
                    LogUtils.error(TAG, "checkAdClickEvent4ScrollAnim childCount cannot be zero!");
                    continue;
                }
                if (container.getChildAt(0) instanceof FrameLayout) {
                    // 1. Compute the ad and close button rectangles
                    FrameLayout root = (FrameLayout) container.getChildAt(0);
                    // Unlike the skips above, a first child that is not a native ad ends the whole
                    // search with false.
                    if (root.getChildCount() <= 0 || !(root.getChildAt(0) instanceof NativeAdViewOwn)) {
                        LogUtils.error(TAG, "checkAdClickEvent4ScrollAnim childView is not meet the MediaAdViewOwn conditions!");
                        return false;
                    }
                    // Both rectangles below are placed from the frame's top plus the scroll
                    // animation's touch value and shifted down by dp2px(25).
                    int rootChildH = root.getMeasuredHeight();
                    LogUtils.debugTag(TAG, "checkAdClickEvent MediaAdViewOwn rootChildH is: " + rootChildH);
                    LayoutParams lp = (LayoutParams) root.getLayoutParams();
                    float offsetY = pageFrame.dstRect.top + scrollAnimation.getTouchX();
                    // At a density where dp2px(n)=n, offsetY=100 and height 500 give top 125 and
                    // bottom 625.
                    adFrame = new RectF(lp.leftMargin, offsetY + ScreenUtils.dp2px(25),
                            lp.leftMargin + root.getMeasuredWidth(), offsetY + rootChildH + ScreenUtils.dp2px(25));
                    // With the same numbers the close frame spans 595..625 vertically, 30dp tall
                    // at the ad's right edge.
                    RectF closeFrame =
                            new RectF(lp.leftMargin + root.getMeasuredWidth() - ScreenUtils.dp2px(30),
                            offsetY + rootChildH - ScreenUtils.dp2px(30) + ScreenUtils.dp2px(25),
                            lp.leftMargin + root.getMeasuredWidth(), offsetY + rootChildH + ScreenUtils.dp2px(25));
                    // 2. Judge click event
                    if (closeFrame.contains(x, y)) {
                        if (null != adListener) {
                            adListener.onCloseClick(pageFrame.txtPage);
                        }
                        return true;
                    } else if (adFrame.contains(x, y)) {
                        if (null != adListener) {
                            ViewPoint point = new ViewPoint(downX, downY, x, y);
                            adListener.onAdClick(pageFrame.txtPage, point);
                        }
                        return true;
                    }
                } else {
                    // A text-only ad gets one area with the same vertical offset and no close box.
                    TextView root = (TextView) container.getChildAt(0);
                    int rootChildH = root.getMeasuredHeight();
                    LogUtils.debugTag(TAG, "checkAdClickEvent TextView rootChildH is: " + rootChildH);
                    LayoutParams lp = (LayoutParams) root.getLayoutParams();
                    float offsetY = pageFrame.dstRect.top + scrollAnimation.getTouchY();
                    RectF textFrame = new RectF(lp.leftMargin, offsetY + ScreenUtils.dp2px(25),
                            lp.leftMargin + root.getMeasuredWidth(), offsetY + rootChildH + ScreenUtils.dp2px(25));

                    // 2. Judge click event
                    if (textFrame.contains(x, y)) {
                        if (null != adListener) {
                            adListener.onTextClick(pageFrame.txtPage);
                        }
                        return true;
                    }
                }

                // The title check needs a second child and an ad area; the text-only branch leaves
                // adFrame null, so it stops here.
                if (childCount <= 1 || null == adFrame) {
                    continue;
                }

//                3. 判断标题点击事件
//               3. Judges the headline click event
                float textLayoutY = adFrame.bottom + ScreenUtils.dp2px(9);
                // The title sits dp2px(9) below the ad's bottom; with an ad bottom of 625 and
                // dp2px(9)=9 its top is 634.
                TextView titleTextView = (TextView) container.getChildAt(1);
                LayoutParams textLp = (LayoutParams) titleTextView.getLayoutParams();
                RectF adTextRect = new RectF(textLp.leftMargin, textLayoutY, textLp.leftMargin + titleTextView.getMeasuredWidth(), textLayoutY + titleTextView.getMeasuredHeight());
                if (adTextRect.contains(x, y)) {
                    if (null != adListener) {
                        adListener.onTextClick(pageFrame.txtPage);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set back to true by nextPageCheck and prePageCheck; on cover pages children are only drawn
     * while it is true.
     */
    public boolean shouldDraw = true;

    /**
     * Returns true, after asking the loader to draw its loading text and releasing the single ad
     * holder, only when the size is known and a single ad holder exists.
     */
    public boolean drawAdLoading(Canvas canvas) {
        if (!sizeSet) {
            return false;
        }
        if (mPageLoader.singleAdHolder == null) {
            return false;
        }
        mPageLoader.drawLoading(canvas, "广告加载中...");
        mPageLoader.singleAdHolder.release();
        return true;
    }

    /**
     * Needs the size and a cover ad holder, and stores the bitmap that dispatchDraw will draw
     * into. If the current page already has its ad attached and the view is kept, the view is
     * added again. Otherwise a new view is fetched, set to fill the parent centered, added, and
     * the page is marked attached. Returns false when the holder gives no view.
     */
    public boolean showCover(Bitmap bitmap) {
        if (!sizeSet) {
            return false;
        }
        if (mPageLoader.coverAdHolder == null) {
            return false;
        }
        coverBitmap = bitmap;
        // Expects the loader's current page to be non-null here.
        boolean b = mPageLoader.currentPage.adAttached;
        if (b && coverAdView != null) {
            addAdView();
            return true;
        }

        coverAdView = mPageLoader.coverAdHolder.getView();
        if (coverAdView == null) {
            return false;
        }
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        coverAdView.setLayoutParams(lp);
        addAdView();
        mPageLoader.currentPage.adAttached = true;
        return true;
    }
    /**
     * Fetches the view only on the first call, so singleAdHolder must exist then; each call clears
     * the R.id.second tag that resetPage sets.
     */
    public void initSingleAdView() {
        if (singleAdView == null)
            singleAdView = mPageLoader.singleAdHolder.getView();
        singleAdView.setTag(R.id.second, null);
    }

    public boolean isAnimRunning() {
        if (mPageAnim == null) {
            return false;
        }
        return mPageAnim.isRunning();
    }

    /**
     * Skips child drawing when there is no loader or current page. On cover and ad pages with a
     * live cover bitmap, children draw into that bitmap instead of the screen. Single-ad children
     * are drawn only while no animation runs. Exceptions are printed and swallowed so a drawing
     * failure does not stop the frame.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            if (mPageLoader == null || mPageLoader.currentPage == null) {
                return;
            }
            if (TextUtils.equals(mPageLoader.currentPage.type, "cover")
                    || TextUtils.equals(mPageLoader.currentPage.type, "ad")) {
                if (coverBitmap != null && !coverBitmap.isRecycled()) {
                    canvas = new Canvas(coverBitmap);
                }
            }
            // A null page type would make this string switch throw, and the catch below absorbs
            // it.
            switch (mPageLoader.currentPage.type) {
                case "cover":
                    if (shouldDraw) super.dispatchDraw(canvas);
                    break;
                case "single_ad":
                    if (!isAnimRunning()) super.dispatchDraw(canvas);
                    break;
                default:
                    super.dispatchDraw(canvas);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In scroll mode a forward update resets the scroll pages first; then the loader draws into
     * the animation's next bitmap in the given direction.
     */
    public void updatePageBitmap(boolean isPrev) {
        if (!sizeSet) {
            return;
        }
        if (!isPrev) {
            if (mPageAnim instanceof ScrollAnimation) {
                ((ScrollAnimation) mPageAnim).resetPages();
            }
        }
        mPageLoader.updateBitmap(getNextBitmap(), isPrev);
    }

    /**
     * In refresh-capable animations the animation is refreshed before the loader redraws the next
     * bitmap going forward.
     */
    public void refreshPage() {
        if (!sizeSet) {
            return;
        }
        if (mPageAnim instanceof RefreshAnimation) {
            ((RefreshAnimation) mPageAnim).refresh();
        }
        mPageLoader.updateBitmap(getNextBitmap(), false);
    }

    /**
     * After this both the loader and the animation are null, so the view can no longer page or
     * draw frames.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPageAnim.abortAnimation();
        mPageAnim.releaseView();
        mPageLoader = null;
        mPageAnim = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fill the background color, then draw the current animation frame
        canvas.drawColor(mBgColor);
        // Requires an animation, so setPageMode must have run with a nonzero size before the first
        // draw.
        mPageAnim.drawFrame(canvas);
    }

    /**
     * Records the size and forwards it to the loader; the animation is not rebuilt here, so
     * setPageMode must be called once the size is known.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        sizeSet = true;
        if (mPageLoader != null) {
            mPageLoader.setViewSize(w, h);
        }
    }

    public void loadCurrentPage() {
        mPageLoader.loadCurrentPage();
    }

    public void abortAnimation() {
        mPageAnim.abortAnimation();
    }

    @Override
    public void computeScroll() {
        //Slide if not finished
        mPageAnim.computeScroll();
        // The framework calls this during drawing, which lets the animation advance its scroller
        // each frame.
        super.computeScroll();
    }

    /**
     * Next page
     */
    public boolean nextPage() {
        // Scroll mode has no programmatic turn, so false tells the caller nothing happened.
        if (mPageAnim instanceof ScrollAnimation) {
            return false;
        }
        turnPage(PageAnimation.Direction.NEXT);
        return true;
    }

    /**
     * Previous page
     */
    public boolean prePage() {
        if (mPageAnim instanceof ScrollAnimation) {
            return false;
        }
        turnPage(PageAnimation.Direction.PRE);
        return true;
    }

    /**
     * Silently does nothing without a touch listener. Any running animation is stopped, a press at
     * a bottom corner is simulated, and the loader is asked whether the turn is possible; the
     * animation starts only when it is allowed.
     */
    public final void turnPage(final PageAnimation.Direction direction) {
        if (mTouchListener == null) {
            return;
        }
        abortAnimation();
        if (direction == PageAnimation.Direction.NEXT) {
            // For a 1080x1920 view the next turn starts at (1080, 1920) and the previous turn at
            // (0, 1920).
            mPageAnim.setStartPoint(mViewWidth, mViewHeight);
            mPageAnim.setMovePoint(mViewWidth, mViewHeight);
            final CheckTurnPageBean checkTurnPageBean = nextPageCheck();
            mPageAnim.setDirection(direction);
            if (!checkTurnPageBean.isCanTurnPage()) {
                return;
            }
        } else {
            mPageAnim.setStartPoint(0, mViewHeight);
            mPageAnim.setMovePoint(0, mViewHeight);
            mPageAnim.setDirection(direction);
            final CheckTurnPageBean checkTurnPageBean = prePageCheck();
            if (!checkTurnPageBean.isCanTurnPage()) {
                return;
            }
        }
        mPageAnim.startAnimation();
        // postInvalidate schedules the redraw and may be called off the UI thread.
        postInvalidate();// Refresh the UI
    }



    /**
     * Notifies the listener, re-enables cover drawing, then asks the loader. The animation's
     * hasNext callback uses the same path, so button and touch turns behave alike.
     */
    public final CheckTurnPageBean nextPageCheck() {
        mTouchListener.onNextPage();
        shouldDraw = true;
        return mPageLoader.checkNextPage();
    }

    /**
     * Mirror of nextPageCheck for the previous page, used by prePage and by the animation's
     * getPrePageCheck callback.
     */
    public final CheckTurnPageBean prePageCheck() {
        mTouchListener.onPrePage();
        shouldDraw = true;
        return mPageLoader.checkPrePage();
    }

    /**
     * Set the touch listener
     *
     * @param l
     */
    public void setTouchListener(TouchListener l) {
        mTouchListener = l;
    }

    /**
     * Get the background bitmap of the current animation
     */
    public Bitmap getBgBitmap() {
        // Returns null until setPageMode has built an animation.
        if (mPageAnim == null) return null;
        return mPageAnim.getBgBitmap();
    }

    /**
     * Get the next bitmap of the current animation
     */
    public Bitmap getNextBitmap() {
        if (mPageAnim == null) return null;
        return mPageAnim.getNextBitmap();
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public void removeCoverAdView() {
        if (coverAdView != null) {
            removeView(coverAdView);
        }
    }

    public void removeSingleAdView() {
        if (singleAdView != null) {
            removeView(singleAdView);
        }
    }

    public void clearViews() {
        removeAllViews();
    }

    /**
     * Only pages with an ad add a view, and only for the cover and single_ad types. The view is
     * detached from any old parent first, because addView throws when a child already has one.
     */
    public void addAdView() {
        if (mPageLoader != null && mPageLoader.currentPage != null && mPageLoader.currentPage.hasAd) {
            switch (mPageLoader.currentPage.type) {
                case "cover":
                    if (coverAdView != null) {
                        ViewUtils.removeFromParent(coverAdView);
                        addView(coverAdView);
                    }
                    break;
                case "single_ad":
                    if (singleAdView != null) {
                        ViewUtils.removeFromParent(singleAdView);
                        addView(singleAdView);
                    }
                    break;
            }
        }
    }

    /**
     * Set the background color
     * @param color color
     */
    public void setBgColor(int color) {
        mBgColor = color;
    }

    /**
     * Set the page switch effect
     * @param pageMode The page effect
     */
    public void setPageMode(PageMode pageMode) {
        // The mode is always stored, but an animation is built only when both dimensions are
        // nonzero. Each call replaces the animation with a new instance.
        this.mPageMode = pageMode;
        if (mViewWidth == 0 || mViewHeight == 0) {
            return;
        }

        mPageAnim = null;
        // Choose the animation for the page mode
        switch (mPageMode) {
            case SIMULATION:
                mPageAnim = new SimulationAnimation(
                        mViewWidth,
                        mViewHeight,
                        this,
                        pageListener);
                break;
            case COVER:
                mPageAnim = new ShiftTurnAnimation(
                        mViewWidth,
                        mViewHeight,
                        this,
                        pageListener);
                break;
            case SLIDE:
                mPageAnim = new SlideAnimation(
                        mViewWidth,
                        mViewHeight,
                        this,
                        pageListener);
                break;
            case NONE:
                mPageAnim = new SimpleTurnAnimation(
                        mViewWidth,
                        mViewHeight,
                        this,
                        pageListener);
                break;
            case SCROLL:
                // Reads the loader's start position, so initPageLoader must have run before
                // choosing SCROLL.
                mPageAnim = new ScrollAnimation(
                        mViewWidth,
                        mViewHeight,
                        0,
                        mPageLoader.getStartPosition(),
                        this,
                        pageListener);
                break;
            default:
                mPageAnim = new SimulationAnimation(
                        mViewWidth,
                        mViewHeight,
                        this,
                        pageListener);
        }
    }

    public PageAnimation getPageAnim() {
        return mPageAnim;
    }


    /**
     * Bridges the animation's callbacks to this view's page reset and page checks.
     */
    public PageAnimation.TurnPageListener pageListener = new PageAnimation.TurnPageListener() {
        @Override
        public void resetPageFromAnim() {
            PageView.this.resetPage();
        }

        @Override
        public CheckTurnPageBean hasNext() {
            return PageView.this.nextPageCheck();
        }

        @Override
        public CheckTurnPageBean getPrePageCheck() {
            return PageView.this.prePageCheck();
        }
    };

    /**
     * Cancels the touch listener, resets the loader and tags the single ad view, then shows the ad
     * view or removes all children depending on the new current page. Needs both the listener and
     * the loader.
     */
    public final void resetPage() {
        mTouchListener.cancel();
        mPageLoader.resetLoader();
        if (singleAdView != null) singleAdView.setTag(R.id.second, "singleAdView");
        if (mPageLoader.currentPage != null && mPageLoader.currentPage.hasAd) {
            addAdView();
        } else {
            // Pages without an ad remove every child, so no earlier ad view stays over the text.
            clearViews();
        }
    }

    public void setAdListener(AdClickListener adListener) {
        this.adListener = adListener;
    }
    public void setAdContainer(ViewGroup container) {
        // Only the scroll animation takes an ad container; other modes ignore it.
        if (mPageAnim instanceof ScrollAnimation) {
             ((ScrollAnimation) mPageAnim).attachView(container);
        }
    }
    public PageLoader getPageLoader() {
        return mPageLoader;
    }

    /**
     * Creates the loader only once and returns the existing one on later calls. Local books get a
     * LocalPageLoader and others an OnlinePageLoader. The size is passed on when either dimension
     * is already known.
     */
    public PageLoader initPageLoader(CollBookDb CollBookDb) {
        if (mPageLoader != null) return mPageLoader;
        if (CollBookDb.getLocal()) {
            mPageLoader = new LocalPageLoader(this, CollBookDb);
        } else {
            mPageLoader = new OnlinePageLoader(this, CollBookDb);
        }

        if (mViewWidth != 0 || mViewHeight != 0) {
            mPageLoader.setViewSize(mViewWidth, mViewHeight);
        }
        return mPageLoader;
    }

    public void setCurBitmap(Bitmap curBitmap) {
        if (mPageAnim == null) return;
        mPageAnim.setCurBitmap(curBitmap);
    }
    /**
     * The position becomes the scroll animation's touch X, the value checkAdClickScroll adds to a
     * frame's top for native ads.
     */
    public void setScrollPosition(int position) {
        if (mPageAnim instanceof ScrollAnimation) {
            ((ScrollAnimation) mPageAnim).setTouchX(position);
        }
    }
    /**
     * The delta becomes the scroll animation's touch Y, the value checkAdClickScroll adds to a
     * frame's top for text-only ads.
     */
    public void setScrollDelta(int delta) {
        if (mPageAnim instanceof ScrollAnimation) {
            ((ScrollAnimation) mPageAnim).setTouchY(delta);
        }
    }


    /**
     * Valid only in SCROLL mode; with any other animation the cast throws.
     */
    public String getScrollContent() {
        return ((ScrollAnimation) mPageAnim).getPageProgress();
    }

    /**
     * Static-layout checks pass a null page to these callbacks, while scroll checks pass the
     * tapped frame's page.
     */
    public interface AdClickListener {

        /**
         * 广告点击回调
         *
         * @param pageInfo 广告对应页面
         * @param point    点击坐标
         */
        void onAdClick(PageInfo pageInfo, ViewPoint point);

        /**
         * 关闭广告点击回调
         */
        void onCloseClick(PageInfo pageInfo);

        /**
         * 广告标题点击回调
         */
        void onTextClick(PageInfo pageInfo);
    }


    // Touch callbacks
    public interface TouchListener {

        /**
         * 是否允许touch事件
         */
        // Whether to allow touch events
        boolean isTouchEnabled();

        /**
         * 取消事件
         */
        void cancel();

        /**
         * 中心区域被点击
         */
        // Center area is clicked
        void onCenterClick();
        /**
         * 准备下一页
         */
        // Prepare the next page
        void onNextPage();

        /**
         * 准备上一页
         */
        // Prepare the previous page
        void onPrePage();
    }
}
