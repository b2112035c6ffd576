package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.utils.AdActionUtil;
import com.calsator.libs.utils.AppUtil;
import com.calsator.libs.utils.StringUtil;

/**
 * The own banner: the ad's image, shown once loaded (onAdReady); a click opens the ad, the close
 * button (if shown) closes it.
 */
public class BannerAdView extends FrameLayout implements View.OnClickListener {
    public FlashBean bean;
    public QYBannerListener listener;
    public FlashReportEvent reportEvent = new FlashReportEvent(2);
    public ImageView bannerImage;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qys_banner_view, this, true);
        bannerImage = findViewById(R.id.iv_banner);
        bannerImage.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public void setAdData(final FlashBean flashBean, boolean showClose, final QYBannerListener bannerListener) {
        bean = flashBean;
        bean.type = 2;
        listener = bannerListener;
        findViewById(R.id.iv_close).setVisibility(showClose ? VISIBLE : GONE);
        Glide.with(getContext()).load(bean.getPreviewImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bannerImage.setImageDrawable(resource);
                listener.onAdReady();
                reportEvent.reportShow(bean);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onAdError(ErrorCode.IMAGE_ERROR.getCode(), ErrorCode.IMAGE_ERROR.getMessage());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (bean != null && (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP)) {
            bean.recordTouch(ev, ev.getAction() == MotionEvent.ACTION_DOWN);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (bean == null) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            reportEvent.reportClose(bean);
            listener.onAdClose();
            return;
        }
        bean.position = getWidth();
        bean.state = getHeight();
        reportEvent.reportClick(bean);
        listener.onAdClick();
        if (!AppUtil.handleDeepLink(getContext(), bean.deepLink)) {
            reportEvent.reportDeepLinkFail(bean);
            return;
        }
        if (!StringUtil.isEmpty(bean.deepLink)) {
            reportEvent.reportDeepLinkStart(bean);
        }
        AdActionUtil.handleClick(getContext(), bean, reportEvent, FlashService.class);
    }
}
