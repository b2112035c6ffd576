/*
 * Full-area status view that stacks three centred vertical layouts, a loading spinner with text,
 * an error image with text and an empty image with text, and shows one at a time by toggling
 * visibility. The constructor reads XML attributes, builds all three layouts, then fills them
 * through setters that also store image ids and texts, so later showEmpty and showError reapply
 * those stored values. Taps on the visible error or empty layout call the registered
 * OnReloadListener, and showError substitutes a fixed no-network image and message when no
 * connected network is reported.
 */
package com.calsator.novel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsator.novel.R;

public class LoadTipView extends LinearLayout{
    public ProgressBar loadingBar;
    public TextView loadingText;
    public ImageView errorImage;
    public TextView errorTextView;
    public ImageView emptyImage;
    public TextView emptyTextView;
    public Context context;
    public LinearLayout loadingLayout,errorLayout,emptyLayout;

    /**
     * Resource id used when the attribute is absent; the error and empty image fields follow the
     * same pattern.
     */
    public int loadProgressRes = 2131230812;

    public int loadingTextMarginTop;
    public int loadingTextColor;
    public int loadingTextSize;
    public String loadText;

    public int errorImageRes = 2131231054;

    public int errorTextMarginTop;
    public int errorTextColor;
    public int errorTextSize;
    public String errorText;

    public int emptyImageRes = 2131230901;

    public int emptyTextMarginTop;
    public int emptyTextColor;
    public int emptyTextSize;
    public String emptyText;

    public LoadTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    /**
     * Builds the empty-state column with the image above the text, which is pushed down by
     * emptyTextMarginTop and sized in pixels because emptyTextSize is already converted. The
     * fields it reads must be set by readAttributes first.
     */
    public final void createEmptyLayout(){
        emptyLayout = new LinearLayout(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        emptyLayout.setLayoutParams(layoutParams);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.CENTER);

        emptyImage = new ImageView(this.context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        emptyImage.setLayoutParams(layoutParams2);
        emptyLayout.addView(emptyImage);

        emptyTextView = new TextView(this.context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.topMargin = emptyTextMarginTop;
        emptyTextView.setLayoutParams(layoutParams3);
        emptyLayout.addView(emptyTextView);

        emptyTextView.setTextColor(emptyTextColor);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,emptyTextSize);

        addView(emptyLayout);
    }

    /**
     * Same structure as the empty layout, styled from the error fields.
     */
    public final void createErrorLayout(){
        errorLayout = new LinearLayout(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        errorLayout.setLayoutParams(layoutParams);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);

        errorImage = new ImageView(this.context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorImage.setLayoutParams(layoutParams2);
        errorLayout.addView(errorImage);

        errorTextView = new TextView(this.context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.topMargin = errorTextMarginTop;
        errorTextView.setLayoutParams(layoutParams3);
        errorLayout.addView(errorTextView);

        errorTextView.setTextColor(errorTextColor);
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,errorTextSize);

        addView(errorLayout);
    }

    /**
     * Pixel defaults are computed first and serve as fallbacks for each attribute, and colours
     * fall back to a fixed value; setupViews runs last because the create methods read these
     * fields.
     */
    public final void readAttributes(Context context, AttributeSet attrs){
        this.context = context;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        loadingTextMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,displayMetrics);
        loadingTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,displayMetrics);
        errorTextMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,displayMetrics);
        errorTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,displayMetrics);
        emptyTextMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,displayMetrics);
        emptyTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,displayMetrics);

        // indices into R.styleable.LoadTipView; the empty state reads the same indices as the error state
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.LoadTipView);
        loadProgressRes = typedArray.getResourceId(6,loadProgressRes);
        loadingTextMarginTop = typedArray.getDimensionPixelSize(5,loadingTextMarginTop);
        loadingTextColor = typedArray.getColor(8, Color.parseColor("#404040"));
        loadingTextSize = typedArray.getDimensionPixelSize(9,loadingTextSize);
        loadText = typedArray.getString(7);

        errorImageRes = typedArray.getResourceId(0,errorImageRes);
        errorTextMarginTop = typedArray.getDimensionPixelSize(1,errorTextMarginTop);
        errorTextColor = typedArray.getColor(3, Color.parseColor("#404040"));
        errorTextSize = typedArray.getDimensionPixelSize(4,errorTextSize);
        errorText = typedArray.getString(2);

        emptyImageRes = typedArray.getResourceId(0,emptyImageRes);
        emptyTextMarginTop = typedArray.getDimensionPixelSize(1,emptyTextMarginTop);
        emptyTextColor = typedArray.getColor(3, Color.parseColor("#404040"));
        emptyTextSize = typedArray.getDimensionPixelSize(4,emptyTextSize);
        emptyText = typedArray.getString(2);

        typedArray.recycle();
        setupViews();
    }

    /**
     * Creation order fixes the stacking order, and the initial state shows only the error layout.
     * Empty attribute texts are replaced by built-in fallback strings; since setErrorText and
     * setEmptyText store what they receive, these fallbacks also become errorText and emptyText
     * for later show calls, while setLoadText stores nothing.
     */
    public final void setupViews(){
        createLoadingLayout();
        createErrorLayout();
        createEmptyLayout();

        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);

        setLoadProgressDrawable(loadProgressRes);
        setLoadText(TextUtils.isEmpty(loadText)?"正在加载……":loadText);
        setErrorText(TextUtils.isEmpty(errorText)?"加载失败，点击屏幕重新尝试":errorText);
        setErrorImage(errorImageRes);

        setEmptyText(TextUtils.isEmpty(emptyText)?"这里什么也没有噢~":emptyText);
        setEmptyImage(emptyImageRes);

        // Reload fires only once a listener exists; reloadListener stays null until
        // setOnReloadListener is called.
        errorLayout.setOnClickListener(v -> {
            if(reloadListener != null && errorLayout.getVisibility() == VISIBLE){
                reloadListener.onReload();
            }
        });
        emptyLayout.setOnClickListener(v -> {
            if(reloadListener != null && emptyLayout.getVisibility() == VISIBLE){
                reloadListener.onReload();
            }
        });
    }

    /**
     * True only when an active network exists, its detailed state is CONNECTED and it reports
     * connected; a missing ConnectivityManager or no active network gives false.
     */
    public boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null){
            NetworkInfo net = cm.getActiveNetworkInfo();
            if(net != null && net.getDetailedState() == NetworkInfo.DetailedState.CONNECTED && net.isConnected()){
                return true;
            }
        }
        return false;
    }

    /**
     * Also makes the whole view visible again after hide, then reapplies the stored empty image
     * and text.
     */
    public void showEmpty(){
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        setEmptyImage(emptyImageRes);
        setEmptyText(emptyText);
    }

    public void showError(){
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
        // The no-network branch writes straight to the views and leaves errorImageRes and
        // errorText untouched, so a later showError with a connection restores the configured
        // error content.
        if(isNetworkConnected()){
            setErrorImage(errorImageRes);
            setErrorText(errorText);
        } else {
            // no-network image
            errorImage.setImageResource(2131230955);
            errorTextView.setText("手机网络有问题，请检查网络");
        }
    }

    /**
     * Hides the whole view while the child layouts keep their own visibility; each show method
     * makes the view visible again and resets them.
     */
    public void hide(){
        setVisibility(GONE);
    }

    public final void createLoadingLayout(){
        loadingLayout = new LinearLayout(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        loadingLayout.setLayoutParams(layoutParams);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);

        loadingBar = new ProgressBar(this.context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingBar.setLayoutParams(layoutParams2);
        loadingLayout.addView(loadingBar);

        loadingText = new TextView(this.context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.topMargin = loadingTextMarginTop;
        loadingText.setLayoutParams(layoutParams3);
        loadingLayout.addView(loadingText);

        loadingText.setTextColor(loadingTextColor);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,loadingTextSize);

        addView(loadingLayout);
    }

    /**
     * Unlike the other show methods it reapplies no content; the spinner drawable and text come
     * from setupViews or later setter calls.
     */
    public void showLoading(){
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    public void setEmptyImage(int resId){
        emptyImageRes = resId;
        emptyImage.setImageResource(resId);
    }

    public void setEmptyText(String text){
        emptyText = text;
        emptyTextView.setText(text);
    }

    public void setErrorImage(int resId){
        errorImageRes = resId;
        errorImage.setImageResource(resId);
    }

    public void setErrorText(String text){
        errorText = text;
        errorTextView.setText(text);
    }

    /**
     * Replaces the spinner's indeterminate drawable; the id must name a drawable resource,
     * otherwise the resource lookup throws.
     */
    public void setLoadProgressDrawable(int resId){
        Drawable drawable = getResources().getDrawable(resId);
        loadingBar.setIndeterminateDrawable(drawable);
    }

    public void setLoadText(String text){
        loadingText.setText(text);
    }

    public void setOnReloadListener(OnReloadListener reloadListener){
        this.reloadListener = reloadListener;
    }

    /**
     * Called when the user taps the error or empty layout while it is visible.
     */
    public interface OnReloadListener{
        void onReload();
    }

    public OnReloadListener reloadListener;
}
