// The project's replacement for XBanner (not served by any registry here): a paged banner that
// inflates one page per item, lets the caller's adapter fill it, reports taps, turns its pages on
// its own at a set interval and, with hand loop on, can be swiped round without end.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    /** A looping banner has this many rounds of its pages, starting in the middle one. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager mViewPager;
    private final List<SimpleBannerInfo> mData = new ArrayList<>();
    private int mLayoutResId;
    private int mAutoPlayTime = 5000;
    private boolean mHandLoop;
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mData.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next < mPagerAdapter.getCount()) {
                mViewPager.setCurrentItem(next, true);
            } else {
                mViewPager.setCurrentItem(firstPage(), false);
            }
            postDelayed(this, mAutoPlayTime);
        }
    };
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return isLooping() ? mData.size() * LOOP_ROUNDS : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int index = position % mData.size();
            final Object model = mData.get(index);
            View page = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, page, index);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, v, index);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mPagerAdapter);
    }

    /** The time in milliseconds each page stays before the next comes. */
    public void setAutoPalyTime(int autoPlayTime) {
        mAutoPlayTime = autoPlayTime;
    }

    /** Whether the pages can be swiped round without end. */
    public void setHandLoop(boolean handLoop) {
        mHandLoop = handLoop;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows one page per model, each inflated from the layout, and starts turning them. */
    public void setBannerData(@LayoutRes int layoutResId, List<? extends SimpleBannerInfo> models) {
        mLayoutResId = layoutResId;
        mData.clear();
        mData.addAll(models);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(firstPage(), false);
        startAutoPlay();
    }

    /** The adapter that fills each page from its model. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        mPagerAdapter.notifyDataSetChanged();
    }

    /** Turns the pages every set interval, when there are two or more. */
    public void startAutoPlay() {
        stopAutoPlay();
        if (mData.size() > 1) {
            postDelayed(mAutoPlayTask, mAutoPlayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    /** Holds the pages still while a finger is on them. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isLooping() {
        return mHandLoop && mData.size() > 1;
    }

    private int firstPage() {
        return isLooping() ? LOOP_ROUNDS / 2 * mData.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    /** Fills a page's view from its model. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
