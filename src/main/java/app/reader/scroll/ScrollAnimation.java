/*
 * Implements vertical continuous scrolling over two reusable page frames, each with its own
 * page-sized bitmap, which move between the recycledPages deque and the visiblePages list. Touch
 * events feed a VelocityTracker and the move point. On release a Scroller fling keeps moving that
 * point through computeScroll. Every drawFrame first calls updatePages, which shifts the frames by
 * the change in touch Y, recycles frames that have left the page area and fills gaps from the
 * deque, asking the listener whether a next or previous page exists. While resetting is true the
 * fill reads the loader's current page instead. getPageProgress then derives the "position/total"
 * text from whichever frame covers the middle of the page.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.novel.model.bean.CheckTurnPageBean;
import com.calsator.novel.ui.widget.animation.PageAnimation;
import com.calsator.novel.ui.widget.page.PageView;

import app.reader.page.PageInfo;
import app.reader.page.PageLoader;
import app.util.LogUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 滚动翻页效果
 */
public class ScrollAnimation extends PageAnimation {

    // 可利用的缓冲页
    public ArrayDeque<PageFrame> recycledPages = new ArrayDeque<>(2);

    // 显示中的页
    public ArrayList<PageFrame> visiblePages = new ArrayList<>(2);

    // 是否正在重置
    public volatile boolean resetting = true;

    // 点击位置
    public int touchX = -1;
    public int touchY = -1;

    /**
     * Created lazily on the first touch event and released and nulled on ACTION_UP or
     * ACTION_CANCEL; startAnimation reads it, so it must be called before the release.
     */
    public VelocityTracker mVelocity;

    /**
     * View-sized background drawn untranslated at the origin beneath the frames; created once in
     * initPages.
     */
    public Bitmap pageBitmap;
    /**
     * Swapped to the bitmap of the frame being filled before the listener is asked for a page, and
     * swapped back if the turn is refused.
     */
    public Bitmap nextBitmap;

    //当前帧
    public PageFrame currentFrame;

    /**
     * Reassigned at the start of every fillForward and fillBackward call and only used within that
     * call.
     */
    public Iterator<PageFrame> forwardIterator;
    public Iterator<PageFrame> backwardIterator;

    public ScrollAnimation(int viewWidth, int viewHeight, int marginWidth,
                           int marginHeight, View view, TurnPageListener listener) {
        // initPages reads the view and page sizes and mScroller state, so it runs only after the
        // superclass constructor has stored them.
        super(viewWidth, viewHeight, marginWidth, marginHeight, view, listener);
        initPages();
    }

    @Override
    public void abortAnimation() {
        // mIsRunning is cleared only when a fling was actually stopped.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mIsRunning = false;
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // Frame positions are updated first so this frame shows the latest move. Frames are then
        // drawn shifted down by the top margin and clipped to the page, so parts above 0 or below
        // mPageHeight stay hidden. Example: with mPageHeight 1000 a frame at [-300, 700] shows
        // only its lower 700 rows at the top.
        updatePages();
        canvas.drawBitmap(pageBitmap, 0, 0, null);
        //绘制当前页面
        canvas.save();
        canvas.translate(0, mMarginHeight);
        canvas.clipRect(0, 0, mPageWidth, mPageHeight);
        for (int i = 0; i < visiblePages.size(); ++i) {
            // The field is overwritten on each pass; after the loop it holds the last visible
            // frame.
            currentFrame = visiblePages.get(i);
            canvas.drawBitmap(currentFrame.bitmap, currentFrame.srcRect, currentFrame.dstRect, null);
        }
        canvas.restore();
    }

    @Override
    public Bitmap getBgBitmap() {
        return pageBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public void setCurBitmap(Bitmap curBitmap) {
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Every event, whatever its action, is added to the tracker and becomes the move point
        // before the switch.
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (mVelocity == null) {  //  计算速度追踪对象
            mVelocity = VelocityTracker.obtain();
        }
        //把这个点加入到用于计算速度的对象
        mVelocity.addMovement(event);
        setMovePoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The fling starts from the current velocity, and only then is the tracker
                // released, because startAnimation reads mVelocity.
                mIsRunning = false;
                startAnimation();
                mVelocity.recycle();
                mVelocity = null;
                break;
            case MotionEvent.ACTION_DOWN:
                // A new press stops any running fling so the drag continues from the finger, not
                // from the scroller.
                mIsRunning = false;
                setStartPoint(x, y);
                abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                ///手势移动是 计算速度
                mVelocity.computeCurrentVelocity(1000, 6000.0F);
                mIsRunning = true;
                mView.postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel releases the tracker without starting a fling.
                try {
                    mVelocity.recycle();
                    mVelocity = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Consumes every event, including unhandled actions.
        return true;
    }

    @Override
    public void computeScroll() {
        //判断Scroller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            //通过mScroller.getCurrX()和mScroller.getCurrY()获取当前的位置
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            setMovePoint(x, y);
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                mIsRunning = false;
            }
            mView.postInvalidate();
        }
    }

    @Override
    public synchronized void startAnimation() {
        mIsRunning = true;
        float velocityY = mVelocity.getYVelocity();
        // minX and maxX are both 0, so only Y moves. The Y bounds are effectively unbounded, so
        // friction alone ends the fling. Example: a velocity of -3000 carries the content upward.
        mScroller.fling(0, (int) mTouchY, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    //向前
    public final void fillForward(int bottom, int offset) {
        // Used for upward motion (offset zero or negative) and for the initial fill. bottom is the
        // last visible frame's bottom before the shift. Every frame is moved by offset, any whose
        // bottom passes the top edge is recycled, and recycled frames are then appended below
        // until the page is covered or both frames are visible.
        forwardIterator = visiblePages.iterator();
        while (forwardIterator.hasNext()) {
            PageFrame frame = forwardIterator.next();
            //移动上边及下边
            frame.top += offset;
            frame.bottom += offset;
            //移动目标
            frame.dstRect.top = frame.top;
            frame.dstRect.bottom = frame.bottom;

            //如果已经全部移除屏幕
            if (frame.bottom <= 0) {
                recycledPages.add(frame);
                forwardIterator.remove();

                // resetPageFromAnim is called only when the last frame was added by fillBackward.
                // Clearing the direction makes it fire at most once for that addition.
                if (mDirection == Direction.UP) {
                    mListener.resetPageFromAnim();
                    mDirection = Direction.NONE;
                }
            }
        }
        // The shifted bottom edge is where the next frame attaches.
        bottom += offset;

        //填充新图片
        while (bottom < mPageHeight && visiblePages.size() < 2) {
            //获得一个循环页
            PageFrame frame = recycledPages.getFirst();

            if (frame == null) {
                return;
            }

            Bitmap tempBitmap = nextBitmap;
            nextBitmap = frame.bitmap;
            // Outside a reset the listener decides whether a next page exists and which page it
            // is.
            if (!resetting) {
                final CheckTurnPageBean bean = mListener.hasNext();
                if (!bean.isCanTurnPage()) {

                    //恢复原样
                    nextBitmap = tempBitmap;
                    // A refused turn snaps every visible frame back to [0, mPageHeight] and stops
                    // the fling. The frame stays in the deque, and the early return also skips
                    // loadCurrentPage.
                    for (PageFrame curFrame : visiblePages) {
                        curFrame.top = 0;
                        curFrame.bottom = mPageHeight;
                        curFrame.dstRect.top = 0;
                        curFrame.dstRect.bottom = mPageHeight;
                    }
                    abortAnimation();
                    return;
                } else {
                    // The frame records the listener's page and copies its isDynamic flag. Both
                    // branches clear view.
                    PageInfo curPage = bean.getCurTxtPage();
                    if (curPage != null) {
                        if (curPage.isDynamic) {
                            frame.isDynamic = true;
                            frame.txtPage = bean.getCurTxtPage();
                            frame.view = null;
                        } else {
                            frame.isDynamic = false;
                            frame.txtPage = bean.getCurTxtPage();
                            frame.view = null;
                        }
                    }
                }
            } else {
                // During a reset the listener is not consulted. The frame takes the loader's
                // current page when neither the previous nor the next page list is loaded. It
                // becomes dynamic, holding this PageView as its view, when that page is a banner
                // ad position or the last entry of the page list.
                View contentView = this.mView;
                if (contentView instanceof PageView) {
                    PageView pageView = ((PageView) contentView);
                    PageLoader pageLoader = pageView.getPageLoader();
                    if (pageLoader.currentPage != null && pageLoader.getPrePageList() == null && pageLoader.getNextPageList() == null) {
                        if (pageLoader.isBannerAd(pageLoader.currentPage.position)
                                || pageLoader.currentPage.position == pageLoader.getPageList().size() - 1) {
                            frame.isDynamic = true;
                            frame.view = mView;
                        } else {
                            frame.isDynamic = false;
                            frame.view = null;
                        }
                        frame.txtPage = pageLoader.currentPage;
                    }
                }
            }
            // The frame leaves the deque only once the turn is accepted.
            recycledPages.removeFirst();
            visiblePages.add(frame);
            // Marks that the most recent fill appended a frame below.
            mDirection = Direction.DOWN;

            //填充底部
            frame.top = bottom;
            frame.bottom = bottom + frame.bitmap.getHeight();

            frame.dstRect.top = frame.top;
            frame.dstRect.bottom = frame.bottom;

            bottom += frame.bitmap.getHeight();
        }
        // Reached only when the loop ends without a refusal.
        View contentView = this.mView;
        if (contentView instanceof PageView) {
            PageView pageView = ((PageView) contentView);
            pageView.loadCurrentPage();
        }

    }


    //反向填充
    public final void fillBackward(int top, int offset) {

        // Mirror of fillForward for downward motion (positive offset). Frames whose top reaches
        // mPageHeight are recycled, and frames are prepended above the first frame's top. There is
        // no reset branch because resets call updatePages with an empty list, which goes through
        // fillForward.
        backwardIterator = visiblePages.iterator();
        while (backwardIterator.hasNext()) {
            PageFrame frame = backwardIterator.next();
            //移动上边及下边
            frame.top += offset;
            frame.bottom += offset;
            //移动目标
            frame.dstRect.top = frame.top;
            frame.dstRect.bottom = frame.bottom;

            //如果已经全部移除屏幕
            if (frame.top >= mPageHeight) {
                recycledPages.add(frame);
                backwardIterator.remove();

                if (mDirection == Direction.DOWN) {
                    mListener.resetPageFromAnim();
                    mDirection = Direction.NONE;
                }
            }
        }
        top += offset;
        //将要新添加的View
        while (top > 0 && visiblePages.size() < 2) {
            //获得一个循环页
            final PageFrame frame = recycledPages.getFirst();
            if (frame == null) {
                return;
            }


            Bitmap tempBitmap = nextBitmap;
            nextBitmap = frame.bitmap;
            if (!resetting) {
                // getPrePageCheck decides whether a previous page exists.
                final CheckTurnPageBean bean = mListener.getPrePageCheck();
                if (!bean.isCanTurnPage()) {
                    //恢复原样
                    nextBitmap = tempBitmap;
                    for (PageFrame curFrame : visiblePages) {
                        curFrame.top = 0;
                        curFrame.bottom = mPageHeight;
                        curFrame.dstRect.top = 0;
                        curFrame.dstRect.bottom = mPageHeight;
                    }
                    abortAnimation();
                    return;
                } else {
                    PageInfo curPage = bean.getCurTxtPage();
                    if (curPage != null) {
                        if (curPage.isDynamic) {
                            frame.isDynamic = true;
                            frame.txtPage = bean.getCurTxtPage();
                            frame.view = null;
                        } else {
                            frame.isDynamic = false;
                            frame.txtPage = bean.getCurTxtPage();
                            frame.view = null;
                        }
                    }
                }
            }
            recycledPages.removeFirst();
            // Inserted at index 0 so visiblePages stays ordered top to bottom, which updatePages
            // relies on when it reads the first and last frames.
            visiblePages.add(0, frame);
            mDirection = Direction.UP;
            //填充顶部
            frame.top = top - frame.bitmap.getHeight();
            frame.bottom = top;

            frame.dstRect.top = frame.top;
            frame.dstRect.bottom = frame.bottom;
            top -= frame.bitmap.getHeight();
        }
        View contentView = this.mView;
        if (contentView instanceof PageView) {
            PageView pageView = ((PageView) contentView);
            pageView.loadCurrentPage();
        }

    }


    public final void updatePages() {
        // With no frames, the view is filled from the top edge. The direction is then reset so the
        // DOWN set by that fill is not treated as a scroll.
        if (visiblePages.size() == 0) {
            fillForward(0, 0);

            mDirection = Direction.NONE;
        } else {
            // Finger displacement since the last point, truncated to int. Example: last Y 500 and
            // touch Y 460 give -40, so fillForward moves the frames up 40 from the last frame's
            // bottom.
            int mDisY = (int) (mTouchY - mLastY);
            //向下移动
            if (mDisY > 0) {
                fillBackward(visiblePages.get(0).top, mDisY);
            }
            //向上移动
            else {
                fillForward(visiblePages.get(visiblePages.size() - 1).bottom, mDisY);
            }
        }
    }

    public final void initPages() {
        //检查初始化缓存页面
        pageBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
        this.recycledPages.clear();
        for (int x = 0; x < 2; ++x) {
            PageFrame frame = new PageFrame();
            frame.bitmap = Bitmap.createBitmap(mPageWidth, mPageHeight, Bitmap.Config.RGB_565);
            //源图
            frame.srcRect = new Rect(0, 0, mPageWidth, mPageHeight);
            //目标图
            frame.dstRect = new RectF(0, 0, mPageWidth, mPageHeight);
            frame.top = 0;
            frame.bottom = frame.bitmap.getHeight();
            // push adds at the head of the deque, where getFirst later takes from.
            recycledPages.push(frame);
        }
        updatePages();
        // resetting starts as true, so the first fill above read the loader's current page.
        // Clearing it hands later fills to the listener.
        resetting = false;
    }

    public int getTouchX() {
        return touchX;
    }

    public int getTouchY() {
        return touchY;
    }

    public void setTouchX(int touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(int touchY) {
        this.touchY = touchY;
    }

    /**
     * Returns the live list itself, which getPageProgress reads.
     */
    public ArrayList<PageFrame> getVisiblePages() {
        return visiblePages;
    }

    /**
     * A single reusable page slot. srcRect always covers the whole bitmap, while top/bottom and
     * dstRect carry the same vertical position in page coordinates. isDynamic, view and txtPage
     * describe the page shown in it.
     */
    public static class PageFrame {
        public Rect srcRect;
        public RectF dstRect;
        public Bitmap bitmap;
        public int top;
        public int bottom;
        public boolean isDynamic;
        /**
         * Set to the PageView during a reset fill, or to the view passed to attachView.
         */
        public View view;
        public PageInfo txtPage;
    }

    /**
     * 重置页面
     */
    public void resetPages() {
        // All frames return to the deque and the page is refilled from the top. With resetting
        // set, that fill uses the loader's current page rather than the listener.
        resetting = true;
        //清除
        recycledPages.addAll(visiblePages);
        visiblePages.clear();
        updatePages();
        resetting = false;
    }

    public int getPageHeight() {
        return mPageHeight;
    }


    /**
     * 界面进度更新
     */
    public String getPageProgress() {
        // mView must be a PageView. Results read "position+1/total". Example: current position 4
        // in a 20-page list gives "5/20".
        PageLoader loader = ((PageView) mView).getPageLoader();
        final ScrollAnimation pageAnim = (ScrollAnimation) ((PageView) mView).getPageAnim();
        final ArrayList<ScrollAnimation.PageFrame> visiblePages = pageAnim.getVisiblePages();
        if (visiblePages.isEmpty()) {
            return (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
        }
        final ScrollAnimation.PageFrame firstBitmapView = visiblePages.get(0);
        final ScrollAnimation.PageFrame secondBitmapView = visiblePages.size() == 2 ? visiblePages.get(1) : null;
        //1. 目标小于PageView 的1/2
        //2. 目标大于PageView 的1/2
        final RectF firstBitmapRect = firstBitmapView.dstRect;
        final RectF secondBitmapRect = secondBitmapView != null ? secondBitmapView.dstRect : null;
        // A single frame that exactly fills the visible height also has the loader's current page
        // written back into it.
        if (visiblePages.size() == 1) {
            if (firstBitmapView.txtPage == null) {
                return (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
            }
            if (firstBitmapRect.top == 0
                    && firstBitmapRect.bottom == loader.getVisibleHeight()) {
                // 更新界面信息
                String progress = (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
                firstBitmapView.isDynamic = loader.currentPage.isDynamic;
                firstBitmapView.txtPage = loader.currentPage;
                return progress;
            }
        }
        // Index 1 of the current page list serves as the current chapter's reference, so that list
        // must hold at least two entries.
        PageInfo secondPageInfo = loader.getPageList().get(1);
        // The first frame is reported when it spans the page midline. Example: mPageHeight 1000
        // and dstRect [-400, 600] span 500.
        if (firstBitmapRect.bottom >= pageAnim.getPageHeight() / 2f
                && firstBitmapRect.top < pageAnim.getPageHeight() / 2f
        ) {
            if (firstBitmapView.txtPage == null) {
                return (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
            } else if (firstBitmapRect.top == 0
                    && firstBitmapRect.bottom == loader.getVisibleHeight()) {
                // 更新界面信息
                String progress = (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
                firstBitmapView.isDynamic = loader.currentPage.isDynamic;
                firstBitmapView.txtPage = loader.currentPage;
                return progress;
            } else if (secondPageInfo.chapterId == firstBitmapView.txtPage.chapterId) {
                return (firstBitmapView.txtPage.position + 1) + "/" + loader.getPageList().size();
            } else {
                // For the previous and the next list alike, index 0 serves as the reference only
                // when its type is "single_ad"; otherwise index 1 is used. A chapter match takes
                // that list's size as the total.
                if ((loader.getPrePageList() != null && !loader.getPrePageList().isEmpty())) {
                    PageInfo firstPageInfo = loader.getPrePageList().get(0);
                    if (TextUtils.equals(firstPageInfo.type, "cover") ||
                            !TextUtils.equals(firstPageInfo.type, "single_ad")) {
                        firstPageInfo = loader.getPrePageList().get(1);
                    }
                    if (firstPageInfo.chapterId == firstBitmapView.txtPage.chapterId) {
                        return (firstBitmapView.txtPage.position + 1) + "/" + loader.getPrePageList().size();
                    }
                    if (loader.getNextPageList() == null || loader.getNextPageList().isEmpty()) {
                        return (firstBitmapView.txtPage.position + 1) + "/" + loader.getPageList().size();
                    }
                    PageInfo lastPageInfo = loader.getNextPageList().get(0);
                    if (TextUtils.equals(lastPageInfo.type, "cover") ||
                            !TextUtils.equals(lastPageInfo.type, "single_ad")) {
                        lastPageInfo = loader.getNextPageList().get(1);
                    }
                    if (lastPageInfo.chapterId == firstBitmapView.txtPage.chapterId) {
                        return (firstBitmapView.txtPage.position + 1) + "/" + loader.getNextPageList().size();
                    }
                } else {
                    if (loader.getNextPageList() == null || loader.getNextPageList().isEmpty()) {
                        return (firstBitmapView.txtPage.position + 1) + "/" + loader.getPageList().size();
                    }
                    PageInfo lastPageInfo = loader.getNextPageList().get(0);
                    if (TextUtils.equals(lastPageInfo.type, "cover") ||
                            !TextUtils.equals(lastPageInfo.type, "single_ad")) {
                        lastPageInfo = loader.getNextPageList().get(1);
                    }
                    if (lastPageInfo.chapterId == firstBitmapView.txtPage.chapterId) {
                        return (firstBitmapView.txtPage.position + 1) + "/" + loader.getNextPageList().size();
                    }
                }
            }
            // No list matched the frame's chapter, so an empty string is returned.
            LogUtils.debugTag("ScrollAnimation", "updatePageProcess 没有满足条件的 firstBitmapView!");
            return "";
        } else if (visiblePages.size() == 2) {
            // With two frames, the second is reported when its bottom reaches the midline.
            // Example: mPageHeight 1000 and second frame [450, 1450].
            if (secondBitmapRect.bottom >= pageAnim.getPageHeight() / 2f) {
                if (secondBitmapView.txtPage == null) {
                    return (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
                } else if (secondPageInfo.chapterId == secondBitmapView.txtPage.chapterId) {
                    return (secondBitmapView.txtPage.position + 1) + "/" + loader.getPageList().size();
                } else {
                    if ((loader.getPrePageList() != null && !loader.getPrePageList().isEmpty())) {
                        PageInfo firstPageInfo = loader.getPrePageList().get(0);

                        if (TextUtils.equals(firstPageInfo.type, "cover") ||
                                !TextUtils.equals(firstPageInfo.type, "single_ad")) {
                            firstPageInfo = loader.getPrePageList().get(1);
                        }

                        if (firstPageInfo.chapterId == secondBitmapView.txtPage.chapterId) {
                            return (secondBitmapView.txtPage.position + 1) + "/" + loader.getPrePageList().size();
                        }
                        if (loader.getNextPageList() == null || loader.getNextPageList().isEmpty()) {
                            return (secondBitmapView.txtPage.position + 1) + "/" + loader.getPageList().size();
                        }
                        PageInfo lastPageInfo = loader.getNextPageList().get(0);
                        if (TextUtils.equals(lastPageInfo.type, "cover") ||
                                !TextUtils.equals(lastPageInfo.type, "single_ad")) {
                            lastPageInfo = loader.getNextPageList().get(1);
                        }

                        if (lastPageInfo.chapterId == secondBitmapView.txtPage.chapterId) {
                            return (secondBitmapView.txtPage.position + 1) + "/" + loader.getNextPageList().size();
                        }
                    } else {
                        if (loader.getNextPageList() == null || loader.getNextPageList().isEmpty()) {
                            return (secondBitmapView.txtPage.position + 1) + "/" + loader.getPageList().size();
                        }
                        PageInfo lastPageInfo = loader.getNextPageList().get(0);

                        if (TextUtils.equals(lastPageInfo.type, "cover") ||
                                !TextUtils.equals(lastPageInfo.type, "single_ad")) {
                            lastPageInfo = loader.getNextPageList().get(1);
                        }

                        if (lastPageInfo.chapterId == secondBitmapView.txtPage.chapterId) {
                            return (secondBitmapView.txtPage.position + 1) + "/" + loader.getNextPageList().size();
                        }
                    }
                }
                LogUtils.debugTag("ScrollAnimation", "updatePageProcess 没有满足条件的!");
                return "";
            } else {
                // The second frame ends above the midline, so the loader's current page is
                // reported.
                return (loader.currentPage.position + 1) + "/" + loader.getPageList().size();
            }
        } else {
            // A single frame that neither spans the midline nor exactly fills the page yields an
            // empty string.
            LogUtils.debugTag("ScrollAnimation", "updatePageProcess 没有满足条件的!");
            return "";
        }
    }

    public void attachView(ViewGroup contentView) {
        // 把视图挂到与当前页对应的动态帧上
        PageView pageView = ((PageView) mView);
        // A frame receives the view only when both it and the current page are dynamic and their
        // chapter and position match. Frames holding other pages keep their view.
        final PageInfo curPage = pageView.getPageLoader().currentPage;
        for (PageFrame frame : visiblePages) {
            if (frame.isDynamic && curPage.isDynamic) {
                PageInfo pageInfo = frame.txtPage;
                if (pageInfo != null
                        && pageInfo.chapterId == curPage.chapterId && pageInfo.position == curPage.position) {
                    frame.view = contentView;
                }
            }
        }
    }
}
