/*
 * Shows a centered image stacked above a text label for empty states, built in code from XML
 * attributes. The constructor passes the attribute set to readAttributes, which fills the size,
 * color, image and text fields and then calls initViews. initViews creates both children and only
 * then applies the image and text, because setImageResId, setImageBitmap and setText all
 * dereference those children. When useDefaults is true, the image and text from XML are ignored in
 * favour of a fixed resource id and a fixed string.
 */
package com.calsator.novel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsator.novel.R;

/**
 * 空界面
 */

public class EmptyView extends LinearLayout {

    public TextView textView;
    public ImageView imageView;
    public Context context;

    public int imageResId;
    public int imageBottomMargin;

    public String emptyText;
    public int textColor;
    public int textSize;

    /**
     * Defaults to true, so the XML image and text take effect only when the attribute explicitly
     * sets it to false.
     */
    public  boolean useDefaults = true;

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void addImageView() {
        imageView = new ImageView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // imageBottomMargin is already in pixels and must be set before this runs, which
        // readAttributes guarantees.
        lp.bottomMargin = imageBottomMargin;
        imageView.setLayoutParams(lp);
        addView(imageView);

    }

    public final void addTextView() {
        textView = new TextView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(lp);
        // textSize already holds pixels, so the PX unit avoids scaling it a second time; for
        // example 14sp at a font scale of 2.0 becomes 28 and is drawn as 28px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        addView(textView);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        this.context = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The defaults are computed first so that the styled-attribute reads below can fall back
        // on them when an attribute is absent.
        imageBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.EmptyView);
        // A resource id of 0 means no image, which later hides the image view.
        imageResId = a.getResourceId(1, 0);
        imageBottomMargin = a.getDimensionPixelSize(0,
                imageBottomMargin);
        textSize = a.getDimensionPixelSize(5,
                textSize);
        textColor = a.getColor(4, Color.parseColor("#404040"));
        emptyText = a.getString(3);
        useDefaults = a.getBoolean(2, useDefaults);
        // The array is recycled before initViews runs, since every value it provides has already
        // been copied into fields.
        a.recycle();
        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addImageView();
        addTextView();
        setImageResId(useDefaults ? 2131231054 : imageResId);
        setText(useDefaults ? "数据为空" : emptyText);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap hides the view with GONE, so the text moves up instead of leaving an empty
        // gap.
        if (bitmap == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setImageResId(int resId) {
        // 0 is the "no resource" value and hides the image instead of loading it.
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
