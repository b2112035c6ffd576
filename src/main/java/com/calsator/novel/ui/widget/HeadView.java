/*
 * Builds a fixed-height title bar in code: a left button with an optional icon and text, a
 * single-line centered title, and on the right a clickable text view beside an image view. The
 * constructor passes the attributes to readAttributes. It converts the default sizes to pixels,
 * overrides them from XML and calls initViews, which creates the four children and applies their
 * content through the public setters. Finally it pins the height and sets a default background.
 * The two right-hand children refer to each other by the fixed ids 275 and 276, and rightAligned
 * decides which of them sits against the parent's right edge.
 */
package com.calsator.novel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.novel.R;

/**
 * 公共头
 */

public class HeadView extends ConstraintLayout {
    public int padding;
    public int drawablePadding;
    public float leftTextSize;
    public int leftTextColor;
    public int leftImageResId;
    public String leftText;

    public float centerTextSize;
    public int centerMaxWidth;
    public String centerText;
    public int centerTextColor;

    public float rightTextSize;
    public int rightImageResId;
    public String rightText;
    public int rightTextColor;

    public int headHeight;

    /**
     * Read once in readAttributes; setLeftImage consults this field, not the button's current
     * visibility.
     */
    public boolean leftVisible = true;

    /**
     * True places the right text at the parent's edge with the image to its left; false swaps
     * them.
     */
    public boolean rightAligned = true;

    public HeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public Context context;

    public Button leftButton;

    public TextView centerTextView;

    public TextView rightTextView;

    public ImageView rightImageView;

    public void addCenterText() {
        centerTextView = new TextView(context);
        // The fixed ids let sibling constraints refer to these views; 275 and 276 are used in
        // addRightText and addRightImage.
        centerTextView.setId(274);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // Constraining both sides to the parent centers the title horizontally, and the top and
        // bottom constraints center it vertically.
        lp.leftToLeft = LayoutParams.PARENT_ID;
        lp.rightToRight = LayoutParams.PARENT_ID;
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        centerTextView.setLayoutParams(lp);
        centerTextView.setTextColor(centerTextColor);
        // The title is capped at centerMaxWidth pixels and long text ends in an ellipsis; for
        // example, the 150dp default at density 3.0 caps it at 450px.
        centerTextView.setMaxWidth(centerMaxWidth);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine();
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(centerTextView);
    }

    public final void addLeftButton() {
        leftButton = new Button(context);
        leftButton.setId(273);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        lp.leftToLeft = LayoutParams.PARENT_ID;
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        leftButton.setLayoutParams(lp);
        leftButton.setPadding(padding, 0, padding, 0);
        leftButton.setTextColor(leftTextColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        leftButton.setSingleLine();
        // A minimum width of 0 and a transparent background let the button shrink to its icon and
        // text instead of the platform button's default size and look.
        leftButton.setMinWidth(0);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        addView(leftButton);
    }

    public void addRightText() {
        rightTextView = new TextView(context);
        rightTextView.setId(276);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // If rightAligned is true, the text sits at the parent's right edge. Otherwise its right
        // edge is tied to the image view, id 275, which then sits at the edge.
        if (rightAligned) {
            lp.rightToRight = LayoutParams.PARENT_ID;
        } else {
            // to the left of the right image view
            lp.rightToLeft = 275;
        }

        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        rightTextView.setLayoutParams(lp);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setSingleLine();
        rightTextView.setEnabled(true);
        // The view is made clickable so that touches reach the listener given through
        // setRightButtonListener.
        rightTextView.setClickable(true);
        addView(rightTextView);
    }

    public void addRightImage() {
        rightImageView = new ImageView(context);
        rightImageView.setId(275);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // This mirrors addRightText. When the text is aligned right, the image attaches to the
        // text's left side through id 276.
        if (rightAligned) {
            // to the left of the right text view
            lp.rightToLeft = 276;
        } else {
            lp.rightToRight = LayoutParams.PARENT_ID;
        }
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        rightImageView.setLayoutParams(lp);
        rightImageView.setPadding(padding, 0, padding, 0);
        addView(rightImageView);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        this.context = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // These are the fallback values in pixels. The text sizes stay floats because getDimension
        // returns a float and setTextSize accepts one in PX.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, dm);
        drawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, dm);
        leftTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        centerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        centerMaxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150, dm);
        rightTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        headHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, dm);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.HeadView);

        // The left icon defaults to a fixed resource id, while the right image defaults to 0,
        // meaning hidden.
        leftImageResId = a.getResourceId(3,
                2131230904);
        leftTextColor = a.getColor(5,
                Color.parseColor("#ffffff"));
        leftTextSize = a.getDimension(6,
                leftTextSize);
        leftText = a.getString(4);
        leftVisible = a.getBoolean(7, leftVisible);

        centerTextColor = a.getColor(0,
                Color.parseColor("#ffffff"));
        centerTextSize = a.getDimension(1,
                centerTextSize);
        centerText = a.getString(2);

        rightImageResId = a.getResourceId(9, 0);
        rightTextColor = a.getColor(11,
                Color.parseColor("#ffffff"));
        rightTextSize = a.getDimension(12,
                rightTextSize);
        rightText = a.getString(10);
        rightAligned = a.getBoolean(8, rightAligned);
        // The array is recycled before the children are built, since all of its values now live in
        // fields.
        a.recycle();
        initViews();
        applyHeightAndBackground();
    }

    public final void applyHeightAndBackground() {
        // Equal minimum and maximum heights pin the bar to headHeight; for example, 50dp at
        // density 3.0 gives 150px.
        setMinHeight(headHeight);
        setMaxHeight(headHeight);
        // A background already set, for example through android:background read by the superclass
        // constructor, is kept; the color is applied only when none exists.
        if (getBackground() == null)
            setBackgroundColor(Color.parseColor("#e76b63"));
    }

    /**
     * All four children must exist before the setters below run, because each setter dereferences
     * one of them.
     */
    public final void initViews() {
        addLeftButton();
        addCenterText();
        addRightText();
        addRightImage();

        setLeftVisibility(leftVisible);
        setLeftImage(leftImageResId);
        setLeftText(leftText);

        setCenterText(centerText);

        setRightText(rightText);
        setRightImage(rightImageResId);
    }

    public Button getLeftView() {
        return leftButton;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setCenterText(String text) {
        centerTextView.setText(text);
    }

    public void setLeftButtonListener(OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    public void setLeftImage(int resId) {
        // With leftVisible false the icon and its padding are cleared whatever resId is passed, so
        // a later setLeftVisibility(true) alone shows the button without an icon.
        if (leftVisible) {
            leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            leftButton.setCompoundDrawablePadding(drawablePadding);
        } else {
            leftButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            leftButton.setCompoundDrawablePadding(0);
        }

    }

    public void setLeftText(String text) {
        // Null becomes an empty string, so a missing attribute leaves the button with only its
        // icon.
        text = text == null ? "" : text;
        leftButton.setText(text);
    }

    public void setLeftVisibility(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonListener(OnClickListener l) {
        rightTextView.setOnClickListener(l);
    }

    public void setRightImage(int resId) {
        // 0 hides the image with GONE, so in right-aligned mode it takes no space next to the
        // text.
        if (resId == 0) {
            rightImageView.setVisibility(GONE);
        } else {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        }
    }

    public void setRightImageListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        // Null or empty text hides the view entirely instead of leaving a blank clickable area.
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(text);
        }
    }
}
