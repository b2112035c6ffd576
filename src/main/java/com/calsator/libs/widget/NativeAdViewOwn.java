/*
 * Renders one native ad held in a FlashBean inside a LinearLayout and reports its lifecycle to a
 * QYNativeListener. A bean arrives in one of two ways: directly through bindAd, or from
 * ApiClient.requestSplash, whose onSuccess and onError callbacks this view receives. Both paths
 * set the bean's type to 5, make sure a FlashReportEvent exists, and call renderAd, which reports
 * the show and inflates one of four layouts chosen by creativeType. The multi-image, big-image and
 * cover-image video layouts load pictures through ImageLoadTarget, which tracks each picture group
 * in the shared maps and tells a QYNativeListenerExtend once every URL of the group has loaded or
 * failed. Touches are recorded on the bean, and handleAdClick writes click coordinates into
 * macro-substituted URLs before reporting the click and opening a video, a deep link or the click
 * action.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYNativeListenerExtend;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.MediaService;

import com.calsator.libs.platform.PlatformListener;
import com.calsator.libs.bus.EventBus;
import com.calsator.libs.bus.EventListener;
import app.http.ApiClient;
import app.http.ResultCallback;
import com.calsator.libs.macro.MacroUtil;
import com.calsator.libs.utils.AdActionUtil;
import com.calsator.libs.utils.AppUtil;
import com.calsator.libs.utils.DisplayUtil;
import com.calsator.libs.config.ErrorFactory;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 自渲染原生视图
 */
public class NativeAdViewOwn extends LinearLayout implements View.OnClickListener, ResultCallback {

    public Context context;
    public QYNativeListener listener;
    public FlashBean bean;
    /**
     * Width given to the ad's root layout and used to size its images: the screen width minus two
     * 15dp margins, set in init. With a 1080px screen where dip2px(15) returns 45, it is 1080 - 90
     * = 990.
     */
    public int contentWidth = 0;
    public static final String TAG = NativeAdViewOwn.class.getName();

    /**
     * Listener registered with EventBus in init and unregistered when the view leaves its window;
     * it declares no handlers of its own.
     */
    public EventListener eventListener = new EventListener() {

    };
    /**
     * Height measure mode from the last onMeasure pass: AT_MOST, EXACTLY or UNSPECIFIED.
     */
    public int measureMode;
    /**
     * Reports show, click and deep-link events for the bean. onSuccess creates it with type 5, and
     * bindAd creates it when none exists. renderAd and handleAdClick need it to be non-null.
     */
    public FlashReportEvent reportEvent;
    /**
     * Each image URL maps to its group's list, which is shared by every URL in the group. Each
     * finished load removes its URL from that list, and the group's callback fires once the list
     * is empty. For the multi-image ad this list is a copy of bean.imgUrlList.
     */
    public Map<String, List<String>> urlToGroup = new ConcurrentHashMap<>();//每个url映射图片group
    /**
     * Map keys are ArrayList copies of a group's URLs. ArrayList equality and hashing go by
     * content, so the copy held by each ImageLoadTarget finds the entry as long as neither list is
     * changed. This map collects the URLs of the group that loaded.
     */
    public Map<List<String>, List<String>> loadedImages = new ConcurrentHashMap<List<String>, List<String>>();
    /**
     * URLs of each group whose load failed. onLoadFailed fills it whether or not the listener is
     * an extended one.
     */
    public Map<List<String>, List<String>> failedImages = new ConcurrentHashMap<List<String>, List<String>>();//加载失败
    /**
     * Drawables loaded for each group, held through a WeakReference. If the list has been
     * collected, onResourceReady starts a new one, which then holds only the later drawables.
     */
    public Map<List<String>, WeakReference<List<Drawable>>> drawableCache = new ConcurrentHashMap<>();//当前卡片绘图
    /**
     * Set to false for each new group. While it is absent or false, each image callback resets the
     * root layout to contentWidth by wrap_content.
     */
    public Map<List<String>, Boolean> loadingStates = new ConcurrentHashMap<List<String>, Boolean>();//是否整组加载成功
    /**
     * Height estimate filled by adjustHeightForType and loadSingleImage and returned by
     * getViewHeight.
     */
    public int viewHeight = 0;

    public NativeAdViewOwn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Reads the measured size 50 ms after rendering, so a layout pass can run first, and stores
     * the width in bean.position and the height in bean.state. The Handler posts to the looper of
     * the calling thread, so this must run on a thread that has one.
     */
    private void getUiWidthHeight() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (bean != null) {
                    bean.position = getMeasuredWidth();
                    bean.state = getMeasuredHeight();
                    LogUtils.info("lwl", "信息流广告:width=" + bean.position + ";height=" + bean.state);
                }
            }
        }, 50);
    }

    /**
     * 从URL加载图片
     *
     * @param itemView
     * @param urlGroup
     * @param url
     * @param imageView
     * @param position
     */
    public final void loadImage(final View itemView, final List<String> urlGroup, final String url, final ImageView imageView, final int position) {
        // Decodes in RGB_565, two bytes per pixel instead of four when the image allows it.
        // ImageLoadTarget copies urlGroup, so later changes to the caller's list don't alter the
        // keys it looks up. The position argument carries the creative type from the bind methods.
        Glide.with(this)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new ImageLoadTarget(itemView, urlGroup, url, imageView, position));
    }

    /**
     * 多图广告
     *
     * @param itemView
     * @param type
     */
    public final void bindArrayPicAd(View itemView, final int type) {
        // itemView is this view itself, because renderByType inflates with attachToRoot true. The
        // click listeners are set before the bean check, so the close button works even without a
        // bean.
        View layoutContainer = itemView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView ivPic1 = (ImageView) itemView.findViewById(R.id.iv_pic1);
        ImageView ivPic2 = (ImageView) itemView.findViewById(R.id.iv_pic2);
        ImageView ivPic3 = (ImageView) itemView.findViewById(R.id.iv_pic3);
        TextView tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        ImageButton ibClose = (ImageButton) itemView.findViewById(R.id.iv_close);
        ibClose.setOnClickListener(this);
        layoutContainer.setOnClickListener(this);

        if (bean == null) {
            return;
        }
        tvTitle.setText(StringUtil.orEmpty(bean.title));
        tvLabel.setText(StringUtil.orEmpty(bean.description));
        List<String> itemImageUrls = bean.imgUrlList;
        // 多加一层判断
        if (itemImageUrls == null || itemImageUrls.size() < 3) {
            // With fewer than three URLs the three pictures stay unloaded and no group callback is
            // sent.
            return;
        }
        // Each map gets its own content-equal copy, so the entries stay addressable by the
        // target's copy of urls while the list in urlToGroup shrinks.
        loadedImages.put(new ArrayList<String>(itemImageUrls), new ArrayList<String>());
        failedImages.put(new ArrayList<String>(itemImageUrls), new ArrayList<String>());
        loadingStates.put(new ArrayList<String>(itemImageUrls), false);
        drawableCache.put(new ArrayList<String>(itemImageUrls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
        //映射三张图
        // A load may finish inside loadImage (from Glide's memory cache) and take its URL out of
        // the shared list, so the URLs are read from a copy taken before the first load.
        List<String> urls = new ArrayList<String>(itemImageUrls);
        List<String> group = new ArrayList<String>(itemImageUrls);
        // All three URLs share the one group list. For URLs a, b, c finishing in the order b, a,
        // c, the list shrinks to [a, c], then [c], then [], and only the third completion reports
        // the group to the listener.
        urlToGroup.put(urls.get(0), group);
        loadImage(itemView, urls, urls.get(0), ivPic1, type);
        urlToGroup.put(urls.get(1), group);
        loadImage(itemView, urls, urls.get(1), ivPic2, type);
        urlToGroup.put(urls.get(2), group);
        loadImage(itemView, urls, urls.get(2), ivPic3, type);
    }

    /**
     * 大图广告
     *
     * @param type
     */
    public final void bindBigPicAd(View itemView, final int type) {
        View layoutContainer = itemView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView ivContent = (ImageView) itemView.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        ImageButton ibClose = (ImageButton) itemView.findViewById(R.id.iv_close);
        ibClose.setOnClickListener(this);
        layoutContainer.setOnClickListener(this);

        if (bean == null) {
            return;
        }
        ivContent.setScaleType(ImageView.ScaleType.FIT_XY);
        tvTitle.setText(StringUtil.orEmpty(bean.title));
        tvLabel.setText(StringUtil.orEmpty(bean.description));

        final String previewImageUrl = bean.getPreviewImageUrl();
        // The group holds only the preview URL, so its first completion, loaded or failed, empties
        // it and reports to the listener at once.
        List<String> previewImageGroup = new ArrayList<>();
        previewImageGroup.add(previewImageUrl);
        urlToGroup.put(previewImageUrl, previewImageGroup);
        drawableCache.put(new ArrayList<String>(previewImageGroup), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
        loadedImages.put(new ArrayList<String>(previewImageGroup), new ArrayList<String>());
        failedImages.put(new ArrayList<String>(previewImageGroup), new ArrayList<String>());
        loadingStates.put(new ArrayList<String>(previewImageGroup), false);
        loadImage(itemView, previewImageGroup, previewImageGroup.get(0), ivContent, type);
    }

    /**
     * 小图广告
     *
     * @param type
     */
    public final void bindSmallPicAd(View itemView, final int type) {
        View layoutContainer = itemView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView ivContent = (ImageView) itemView.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        ImageButton ibClose = (ImageButton) itemView.findViewById(R.id.iv_close);
        ibClose.setOnClickListener(this);
        layoutContainer.setOnClickListener(this);

        if (bean == null) {
            return;
        }
        tvTitle.setText(StringUtil.orEmpty(bean.title));
        tvLabel.setText(StringUtil.orEmpty(bean.description));

        // Loads straight into the view without ImageLoadTarget, so no group is tracked and neither
        // onAdViewLoadSuccess nor onAdViewLoadFailed is sent for this layout.
        Glide.with(this).load(bean.getPreviewImageUrl()).into(ivContent);
    }

    /**
     * 视频广告
     *
     * @param itemView
     * @param type
     */
    public final void bindVideoAd(final View itemView, final int type) {
        View layoutContainer = itemView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        final ImageView ivContent = (ImageView) itemView.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        ImageButton ibClose = (ImageButton) itemView.findViewById(R.id.iv_close);
        TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ibClose.setOnClickListener(this);
        layoutContainer.setOnClickListener(this);
        // Nothing is bound without a material URL, though the click listeners set above still
        // work.
        if (bean == null || TextUtils.isEmpty(bean.materialUrl)) {
            return;
        }
        tvTime.setText(TimeUtil.formatTime(bean.videoDuration));
        tvTitle.setText(StringUtil.orEmpty(bean.title));
        tvLabel.setText(StringUtil.orEmpty(bean.description));

        // The group holds the cover URL if there is one, else the material URL, and is keyed in
        // urlToGroup by that URL.
        final List<String> videoImageUrlGroup = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.videoCoverUrl)) {
            videoImageUrlGroup.add(bean.videoCoverUrl);
            urlToGroup.put(bean.videoCoverUrl, videoImageUrlGroup);
        } else {
            videoImageUrlGroup.add(bean.materialUrl);
            urlToGroup.put(bean.materialUrl, videoImageUrlGroup);
        }
        // With a cover, the picture loads like the big-image ad through ImageLoadTarget. The state
        // maps are filled only on this path, because the thumbnail path reports straight to the
        // listener.
        if (!StringUtil.isEmpty(bean.videoCoverUrl)) {
            drawableCache.put(new ArrayList<String>(videoImageUrlGroup), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
            loadedImages.put(new ArrayList<String>(videoImageUrlGroup), new ArrayList<String>());
            failedImages.put(new ArrayList<String>(videoImageUrlGroup), new ArrayList<String>());
            loadingStates.put(new ArrayList<String>(videoImageUrlGroup), false);
            loadImage(itemView, videoImageUrlGroup, videoImageUrlGroup.get(0), ivContent, type);
        } else {
            // With no cover, the material URL is turned into a bitmap by
            // StringUtil.getVideoThumbnail on a worker thread. A null result or an exception
            // reports failure with a null drawable.
            final Handler handler = new Handler();
            // Copied to a local so the worker reads a fixed value even if the bean field changes.
            final String materialUrl = bean.materialUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap thumbnail = null;
                    try {
                        thumbnail = StringUtil.getVideoThumbnail(materialUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Bitmap bitmap = thumbnail;
                    // Posting back to the handler's thread keeps the view changes and listener
                    // calls off the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (bitmap != null) {
                                    // Same root resize as ImageLoadTarget: width contentWidth,
                                    // height wrap_content.
                                    ViewGroup.LayoutParams curParams = itemView.getLayoutParams();
                                    curParams.width = contentWidth;
                                    curParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    itemView.setLayoutParams(curParams);

                                    ivContent.setImageBitmap(bitmap);
                                    // The drawable is read back from the view so the listener
                                    // receives a list with one entry. The failed list passed is
                                    // null.
                                    List<Drawable> thumbnailDrawables = new ArrayList<>();
                                    thumbnailDrawables.add(ivContent.getDrawable());
                                    WeakReference<List<Drawable>> weakReference = new WeakReference<List<Drawable>>(thumbnailDrawables);
                                    if (listener instanceof QYNativeListenerExtend) {
                                        ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(type, weakReference, videoImageUrlGroup, null);
                                    }
                                } else if (listener instanceof QYNativeListenerExtend) {
                                    ((QYNativeListenerExtend) listener).onAdViewLoadFailed(type, null, videoImageUrlGroup);
                                }
                            } catch (Exception e) {
                                // An exception while updating the views or inside
                                // onAdViewLoadSuccess also ends in onAdViewLoadFailed.
                                e.printStackTrace();
                                if (listener instanceof QYNativeListenerExtend) {
                                    ((QYNativeListenerExtend) listener).onAdViewLoadFailed(type, null, videoImageUrlGroup);
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the bean's touch on ACTION_DOWN and ACTION_UP before normal dispatch, so
        // children still receive every event. With no bean, nothing is recorded.
        if (bean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(ev, false);
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the estimate from adjustHeightForType. For the single-image case it includes the
     * bitmap height only after that load has finished.
     */
    public int getViewHeight() {
        return viewHeight;
    }

    public void handleAdClick(float downX, float downY, float upX, float upY) {
        // Does nothing unless both bean and reportEvent are set.
        if (bean == null || reportEvent == null) {
            return;
        }
        // The coordinates are stored on the bean before it is handed to MacroUtil.replace for the
        // two URLs.
        bean.rawDownX = downX;
        bean.rawDownY = downY;
        bean.rawUpX = upX;
        bean.rawUpY = upY;
        bean.downX = downX;
        bean.downY = downY;
        bean.upX = upX;
        bean.upY = upY;
        bean.extraUrl = MacroUtil.replace(bean.extraUrl, bean);
        bean.downUrl = MacroUtil.replace(bean.downUrl, bean);

        // The listener learns of the click before any report or navigation.
        notifyAdClick();
        // Creative type 8 with a material URL opens the video player instead of the deep link and
        // the click action.
        if (bean.creativeType == 8 && !StringUtil.isEmpty(bean.materialUrl)) {
            reportEvent.reportClick(bean);
            AdActionUtil.openVideo(context, bean, reportEvent);
        } else {
            reportEvent.reportClick(bean);
            // If handleDeepLink returns false, the deep-link failure is reported and the click
            // action below is skipped.
            boolean result = AppUtil.handleDeepLink(context, bean.deepLink);
            if (!result) {
                reportEvent.reportDeepLinkFail(bean);
                return;
            }
            if (!StringUtil.isEmpty(bean.deepLink)) {
                reportEvent.reportDeepLinkStart(bean);
            }

            // For ads PlatformGDT recognizes, the click action waits for loadGdtAd's onInfo, which
            // fills the bean first. On onFail no action runs.
            if (PlatformGDT.isGdtAd(bean)) {
                PlatformGDT.loadGdtAd(bean, new PlatformListener() {

                    @Override
                    public void onInfo(String adid, String posid, String unionid) {
                        PlatformGDT.fillGdtInfo(bean, adid, posid, unionid);
                        AdActionUtil.handleClick(context, bean, reportEvent, MediaService.class);
                    }

                    @Override
                    public void onFail() {
                    }
                });
            } else {
                AdActionUtil.handleClick(context, bean, reportEvent, MediaService.class);
            }
        }
    }

    public final void closeAd() {
        notifyAdClose();
    }

    /**
     * Called from the constructor. It registers eventListener, which onDetachedFromWindow
     * unregisters.
     */
    public final void init(Context context) {
        this.context = context;
        contentWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(15.0F) * 2;
        EventBus.getInstance().register(eventListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the close button acts, by sending onAdClose. A tap on layout_main reaches this
        // method but does nothing here.
        if (id != R.id.layout_main && id == R.id.iv_close) {
            closeAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister(eventListener);
    }

    /**
     * Network failure from ApiClient: ErrorFactory wraps the code and message, and the result goes
     * to the listener.
     */
    @Override
    public void onError(int requestId, int errorCode, String msg) {
        notifyAdError(ErrorFactory.create(errorCode, msg));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the height mode in measureMode and logs it. The measured size from super is left
        // unchanged.
        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        if (measureMode == MeasureSpec.AT_MOST) {
            LogUtils.info("mediaAdView", "onMeasure:wrap_content");
        } else if (measureMode == MeasureSpec.EXACTLY) {
            LogUtils.info("mediaAdView", "onMeasure:match_parent或固定高度");
        } else if (measureMode == MeasureSpec.UNSPECIFIED) {
            LogUtils.info("mediaAdView", "onMeasure:未知");
        } else {
            LogUtils.info("mediaAdView", "onMeasure:以上都不是");
        }
    }

    @Override
    public void onSuccess(int requestId, String data) {
        // Only the first parsed bean is used. A null or empty list reports NO_DATA.
        List<FlashBean> beans = FlashBean.parseList(data);
        if (beans != null && !beans.isEmpty()) {
            bean = beans.get(0);
            bean.type = 5;
            // A new FlashReportEvent replaces any earlier one, unlike bindAd, which keeps an
            // existing one.
            reportEvent = new FlashReportEvent(5);
            renderAd();
            getUiWidthHeight();
        } else {
            notifyAdError(ErrorCode.NO_DATA);
        }
    }

    public void adjustHeightForType(FlashBean bean) {
        if (bean == null) {
            return;
        }
        // Types 5 and 7 get fixed heights; if dip2px scales by 3, type 5 gives 405px. Every other
        // type starts at 55dp and adds the preview bitmap's height later.
        int type = bean.creativeType;
        LogUtils.info("mediaAdView", "onMeasure:type" + type);
        switch (type) {

            case 5://三图广告
                viewHeight = DisplayUtil.dip2px(135.0F);
                break;
            case 7://小图广告
                viewHeight = DisplayUtil.dip2px(100.0F);
                break;
            default:
                loadSingleImage(bean.getPreviewImageUrl());
                break;
        }
    }

    public void loadSingleImage(String url) {
        viewHeight = DisplayUtil.dip2px(55.0F);
        // Glide is given the context rather than the view, so the load follows the context's
        // lifecycle, not this view's.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Example: if dip2px(55) returns 165, a bitmap 600px tall raises
                        // viewHeight to 765.
                        viewHeight += height;
                    }
                });
    }


    public final void renderByType(int type) {
        // Existing children are removed, so each render holds exactly one layout. Inflating with
        // attachToRoot true adds the layout to this view and returns this view, which the bind
        // methods then search.
        removeAllViews();
        // Type 5 is three pictures, 7 a small picture, 8 video, and anything else a big picture.
        switch (type) {
            case 5:
                bindArrayPicAd(LayoutInflater.from(context).inflate(R.layout.qys_item_native_own_array_pic, this, true), type);
                break;
            case 7:
                bindSmallPicAd(LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true), type);
                break;
            case 8:
                bindVideoAd(LayoutInflater.from(context).inflate(R.layout.qys_item_native_video, this, true), type);
                break;
            default:
                bindBigPicAd(LayoutInflater.from(context).inflate(R.layout.qys_item_native_own_big_pic, this, true), type);
                break;
        }
        invalidate();
    }


    /**
     * Each notify method checks listener for null, so rendering and clicks work with no listener
     * attached.
     */
    public final void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public final void notifyAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * Passes the code and message of the ErrorCode rather than the object.
     */
    public final void notifyAdError(ErrorCode code) {
        if (listener != null) {
            listener.onAdError(code.getCode(), code.getMessage());
        }
    }

    public final void notifyRenderSuccess() {
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    /**
     * 直接绑定广告
     * 信息流使用
     *
     * @param bean
     */
    public void bindAd(FlashBean bean, QYNativeListener listener) {
        // Both fields are replaced before the null check, so a null bean clears any earlier bean
        // and reports NO_DATA.
        this.listener = listener;
        this.bean = bean;
        if (bean == null) {
            notifyAdError(ErrorCode.NO_DATA);
            return;
        }
        // Type 5 is forced on the bean in both bindAd and onSuccess.
        this.bean.type = 5;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(5);
        }
        renderAd();
        getUiWidthHeight();
    }

    public final void renderAd() {
        if (bean == null) {
            notifyAdError(ErrorCode.NO_DATA);
            return;
        }
        // The listener's onRenderSuccess and the show report both come before renderByType
        // inflates the new layout.
        notifyRenderSuccess();
        // reportEvent must be non-null here; bindAd and onSuccess set it together with the bean.
        reportEvent.reportShow(bean);
        renderByType(bean.creativeType);
    }


    /**
     * 网络请求广告
     *
     * @param splashId 广告位id
     * @param appId    app id
     * @param listener
     */
    public void requestAd(String splashId, String appId, QYNativeListener listener, boolean cacheable, int width, int height) {
        this.listener = listener;
        // A new request is made unless cacheable is true and a bean is already held. In that case
        // the held bean is rendered again and its show reported again, and width and height are
        // not used.
        if (!cacheable) {//不允许缓存，使用新广告
            ApiClient.getInstance().requestSplash(splashId, appId, width, height, this);
        } else if (bean == null) {
            ApiClient.getInstance().requestSplash(splashId, appId, width, height, this);
        } else {
            renderAd();
        }
    }

    /**
     * Glide target for one URL of a group. Built with no size, CustomTarget asks Glide for the
     * original image size. The position field carries the creative type and is passed back to the
     * listener.
     */
    public class ImageLoadTarget extends CustomTarget<Drawable> {
        public List<String> urlGroup;
        public String url;
        public ImageView imageView;
        public View itemView;
        public int position;

        public ImageLoadTarget(View itemView, List<String> urlGroup, String url, ImageView imageView, int position) {
            // Copied so this target's map key keeps the URLs it was created with.
            this.urlGroup = new ArrayList<String>(urlGroup);
            this.url = url;
            this.imageView = imageView;
            this.itemView = itemView;
            this.position = position;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            this.imageView.setImageDrawable(resource);
            // The picture is shown first in every case; the loading state controls only the root
            // resize.
            Boolean loadingState = loadingStates.get(urlGroup);
            if (loadingState == null || !loadingState) {
                ViewGroup.LayoutParams curParams = itemView.getLayoutParams();
                curParams.width = contentWidth;
                curParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(curParams);
            }
            int maxH = 0;
            if (urlGroup.size() > 1) {
                // Multi-image groups cap each picture's width at a third of contentWidth, so 990
                // gives 330, stored in maxH.
                maxH = Math.round(contentWidth / 3.0f);
                this.imageView.setMaxWidth(maxH);
            } else {
                // A single picture is scaled to contentWidth and its height capped at 500px. At
                // width 990, a 600x400 image scales by 1.65 to 660 and is capped to 500, while a
                // 1200x600 image scales by 0.825 to 495.
                float w = contentWidth * 1.0f;
                float s = w / resource.getIntrinsicWidth();
                maxH = (int) Math.floor(resource.getIntrinsicHeight() * s);
                maxH = Math.min(maxH, 500);
                this.imageView.setMaxHeight(maxH);
            }
            LogUtils.debugTag(TAG, "onResourceReady maxH: " + maxH + " curImageSize is: " + urlGroup.size());

            // Group bookkeeping and the callback run only for a QYNativeListenerExtend. With any
            // other listener, urlToGroup's lists are never shortened.
            if (listener != null && listener instanceof QYNativeListenerExtend) {
                List<String> group = urlToGroup.get(url);
                if (group != null) {
                    List<String> imageGroup = group;
                    if (imageGroup != null && imageGroup.size() > 0) {
                        // Removing the URL from the shared list counts it as done. A URL not in
                        // the list leaves the list unchanged.
                        imageGroup.remove(url);

                        WeakReference<List<Drawable>> weakReference = drawableCache.get(urlGroup);
                        if (weakReference == null) {
                            weakReference = new WeakReference<List<Drawable>>(new ArrayList<Drawable>());
                        }
                        // Drawables are appended in completion order, not in URL order.
                        List<Drawable> imageCache = weakReference.get();
                        if (imageCache == null) {
                            imageCache = new ArrayList<>();
                            weakReference = new WeakReference<List<Drawable>>(imageCache);
                        }
                        imageCache.add(resource);
                        drawableCache.put(urlGroup, weakReference);
                        List<String> successImageList = loadedImages.get(urlGroup);
                        if (successImageList == null) {
                            successImageList = new ArrayList<>();
                        }
                        successImageList.add(url);
                        loadedImages.put(urlGroup, successImageList);

                        // Fires once, on the completion that empties the group, and passes the
                        // failures recorded so far for the group.
                        if (imageGroup.size() <= 0) {
                            ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(position, weakReference, successImageList, failedImages.get(urlGroup));
                        }
                    }
                }
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            LogUtils.info("onLoadCleared", "placeholder: " + placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // The failure picture replaces whatever Glide set, and the failed URL is recorded
            // before the listener check.
            super.onLoadFailed(errorDrawable);
            this.imageView.setImageResource(R.drawable.qys_ic_loading_fail);
            Boolean loadingState = loadingStates.get(urlGroup);
            if (loadingState == null || !loadingState) {
                ViewGroup.LayoutParams curParams = itemView.getLayoutParams();
                curParams.width = contentWidth;
                curParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(curParams);
            }
            int maxH = 0;
            // Only the multi-image width cap applies here; a failed single image keeps its earlier
            // limits.
            if (urlGroup.size() > 1) {
                maxH = Math.round(contentWidth / 3.0f);
                this.imageView.setMaxWidth(maxH);
            }
            LogUtils.debugTag(TAG, "onLoadFailed maxH: " + maxH + " curImageSize is: " + urlGroup.size());
            List<String> failImageList = failedImages.get(urlGroup);
            if (failImageList == null) {
                failImageList = new ArrayList<>();
            }
            failImageList.add(url);
            failedImages.put(urlGroup, failImageList);

            if (listener != null && listener instanceof QYNativeListenerExtend) {
                List<String> group = urlToGroup.get(url);
                if (group != null) {
                    List<String> imageGroup = group;
                    if (imageGroup != null && imageGroup.size() > 0) {
                        imageGroup.remove(url);
                        List<String> successImageList = loadedImages.get(urlGroup);
                        // If URLs remain, they are mapped again to the same shortened list, which
                        // they already point to, and nothing is reported yet.
                        if (imageGroup.size() > 0) {
                            for (String newGroup : imageGroup) {
                                urlToGroup.put(newGroup, imageGroup);
                            }
                        } else {
                            // When the last URL of a group fails and nothing loaded, the listener
                            // gets onAdViewLoadFailed with this error drawable and every failed
                            // URL; otherwise it gets onAdViewLoadSuccess with the cached
                            // drawables. Example: if two of three images loaded and the last one
                            // fails, success is reported with two loaded URLs and one failed URL.
                            if (successImageList == null || successImageList.size() <= 0) {
                                ((QYNativeListenerExtend) listener).onAdViewLoadFailed(position, errorDrawable, failImageList);
                            } else {
                                ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(position, drawableCache.get(urlGroup), successImageList, failImageList);
                            }
                        }
                    }
                }
            }
        }
    }
}
