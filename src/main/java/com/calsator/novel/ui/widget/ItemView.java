/*
 * Builds a single-row item in code inside a ConstraintLayout: an optional left icon and label, a
 * right-hand text field that is editable or display-only, an optional sign label, a right icon,
 * and a divider painted along the bottom. The constructor reads XML attributes into public fields,
 * creates the children, then pushes the values into them through the public setters, which
 * therefore need the children to exist. Horizontal layout comes from id-based constraints that
 * chain the right text and sign between a barrier after the left views and the right icon, and the
 * right text's editing behaviour depends on rightEditable.
 */
package com.calsator.novel.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.calsator.novel.R;

public class ItemView extends ConstraintLayout {
    public ImageView leftIconView;
    public TextView leftTextView;
    /**
     * Typed as the inner ClearableEditText, so it can only be created through an ItemView instance
     * and reads that instance's rightEditable whenever it checks editability.
     */
    public ClearableEditText rightTextView;
    public ImageView rightIconView;
    public TextView signTextView;

    public Paint dividerPaint;

    public Context context;

    /**
     * Most styling fields are copied into the children once, while the views are built, so
     * assigning a field later does not restyle anything unless the matching setter is also called.
     */
    public int leftIconRes;
    public int leftIconPadding;
    public String leftTextContent;
    public int leftTextSize;
    public int leftTextColor;
    public int leftTextPaddingLeft;
    public int leftTextPaddingRight;
    /**
     * Pixel minimum width of the left label; because the barrier follows the label's right edge,
     * raising it also moves where the right text may begin.
     */
    public int leftTextMinWidth = 0;

    public String rightTextContent;
    public boolean rightTextVisible;
    public int rightTextSize;
    public int rightTextColor;
    public int rightTextPaddingLeft;
    public int rightTextPaddingRight;
    public int rightTextPaddingTop;
    public int rightTextPaddingBottom;
    public int rightMarginLeft;
    public int rightMarginRight;
    public int rightBg;
    public int rightIconLeftRes; // 左侧图标
    public int rightIconRightRes;// 右侧图标
    public int rightDrawPadding;
    public String rightHint;
    public int hintTextColor;
    public int textGravity; // 0:left, other:right
    public boolean rightEditable;
    public boolean rightExpanded;

    public String signText;
    public boolean signVisible;
    public int signTextSize;
    public int signTextColor;
    public int signPaddingLeft;
    public int signPaddingRight;
    public int signMarginLeft;
    public int signMarginRight;
    public int signBg;
    public int signDraw;
    public int signDrawPadding;

    public int rightIconRes;
    /**
     * Holds a View visibility value read as an int attribute, defaulting to VISIBLE, and passed
     * straight to setVisibility.
     */
    public int rightIconVisibility;

    public int lineMarginStart;
    public int lineMarginEnd;
    public int lineWidth;
    public int lineColor;
    public boolean lineVisible = true;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // A layout skips its own onDraw unless told otherwise, and the divider is drawn there.
        setWillNotDraw(false);
    }

    /**
     * Maps textGravity to horizontal gravity: 0 gives LEFT and any other value gives RIGHT; the
     * attribute default is Gravity.RIGHT, which is nonzero, so an unset attribute gives right
     * alignment. Only editable right text uses it.
     */
    private int getRightTextGravity() {
        return textGravity == 0 ? Gravity.LEFT : Gravity.RIGHT;
    }

    /**
     * Places a vertical barrier at the right edge of whichever of the left icon and label reaches
     * further right; the right text refers to it by id, and ConstraintLayout resolves ids during
     * layout, so adding it last is fine.
     */
    public final void addBarrier() {
        Barrier barrier = new Barrier(context);
        Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barrier.setId(R.id.left_barrier);
        barrier.setLayoutParams(layoutParams);
        barrier.setReferencedIds(new int[]{R.id.left_icon_view, R.id.left_text_view});
        barrier.setType(Barrier.RIGHT);
        addView(barrier);
    }

    /**
     * Centred vertically with no horizontal constraint, so ConstraintLayout keeps it at the left
     * edge; its right padding is the gap before the label, 10dp unless overridden.
     */
    public final void addLeftIcon() {
        leftIconView = new ImageView(context);
        ConstraintLayout.LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        leftIconView.setId(R.id.left_icon_view);
        leftIconView.setLayoutParams(layoutParams);
        addView(leftIconView);
        leftIconView.setPadding(0, 0, leftIconPadding, 0);
    }

    /**
     * The label starts right after the icon; when the icon is GONE it collapses, so the label
     * moves to the left edge. Text size is set in raw pixels because leftTextSize was already
     * converted from sp.
     */
    public final void addLeftText() {
        leftTextView = new TextView(context);
        LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.leftToRight = R.id.left_icon_view;
        leftTextView.setId(R.id.left_text_view);
        leftTextView.setLayoutParams(layoutParams);
        addView(leftTextView);
        leftTextView.setMinWidth(leftTextMinWidth);
        leftTextView.setPadding(leftTextPaddingLeft, 0, leftTextPaddingRight, 0);
        leftTextView.setTextColor(leftTextColor);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setMaxLines(1);
        leftTextView.setEllipsize(TextUtils.TruncateAt.END);

    }


    /**
     * Pinned to the parent's right edge and centred vertically, it is the right-hand anchor of the
     * chain formed by the right text and the sign.
     */
    public final void addRightIcon() {
        rightIconView = new ImageView(context);
        LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        rightIconView.setId(R.id.right_icon_view);
        rightIconView.setLayoutParams(layoutParams);
        addView(rightIconView);
    }

    /**
     * The sign's left is tied to the right text and its right to the right icon, while the right
     * text's right is tied back to the sign; these two-way links make the right text and sign one
     * horizontal chain.
     */
    public final void addSignText() {
        signTextView = new TextView(context);
        Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.leftToRight = R.id.right_text_view;
        layoutParams.rightToLeft = R.id.right_icon_view;
        layoutParams.leftMargin = signMarginLeft;
        layoutParams.rightMargin = signMarginRight;

        signTextView.setId(R.id.right_sign_view);
        signTextView.setLayoutParams(layoutParams);
        addView(signTextView);

        signTextView.setPadding(signPaddingLeft, 0, signPaddingRight, 0);
        signTextView.setTextColor(signTextColor);
        signTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, signTextSize);
        signTextView.setSingleLine(true);
        signTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Editable or expanded text fills the space between barrier and sign (MATCH_CONSTRAINT) at
     * full height; otherwise it wraps its content. Packed chain style with bias 1 pushes wrapped
     * text and sign against the right icon, and constrainedWidth keeps long wrapped text inside
     * its constraints so the end ellipsis shows instead of an overlap with the left label.
     */
    public final void addRightText() {
        rightTextView = new ClearableEditText(context);
        int width = rightEditable || rightExpanded ? LayoutParams.MATCH_CONSTRAINT
                : LayoutParams.WRAP_CONTENT;
        int height = rightEditable || rightExpanded ? LayoutParams.MATCH_PARENT
                : LayoutParams.WRAP_CONTENT;

        Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(width, height);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.leftToRight = R.id.left_barrier;
        layoutParams.rightToLeft = R.id.right_sign_view;
        layoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
        layoutParams.horizontalBias = 1;
        layoutParams.constrainedWidth = true;
        layoutParams.leftMargin = rightMarginLeft;
        layoutParams.rightMargin = rightMarginRight;
        rightTextView.setId(R.id.right_text_view);
        rightTextView.setLayoutParams(layoutParams);
        addView(rightTextView);

        rightTextView.setPadding(rightTextPaddingLeft, rightTextPaddingTop, rightTextPaddingRight, rightTextPaddingBottom);
        rightTextView.setSingleLine(true);
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setHintTextColor(hintTextColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightTextView.setBackgroundColor(Color.TRANSPARENT);

        if (rightEditable) {
            rightTextView.setGravity(Gravity.CENTER_VERTICAL | getRightTextGravity());
            rightTextView.setFocusable(true);
        } else {
            // Display-only: the row blocks focus for all children, and the field is disabled with
            // no key listener, so no keyboard opens; its onTouchEvent then returns false, so taps
            // reach the clickable row.
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            rightTextView.setFocusable(false);
            rightTextView.setEnabled(false);
            rightTextView.setKeyListener(null);
        }
    }

    public EditText getRightText() {
        return rightTextView;
    }

    /**
     * Returns the current right text with leading and trailing whitespace removed, so a field
     * holding only spaces yields an empty string.
     */
    public String getRightTextTitle() {
        return rightTextView.getText().toString().trim();
    }

    public TextView getSignTextView() {
        return signTextView;
    }

    /**
     * First computes pixel defaults for the current density, then lets each XML attribute override
     * its default; the int cast truncates, so 5dp at density 2.75 gives 13.75 and becomes 13 px.
     * After recycling the TypedArray it builds the divider paint, makes the row clickable, creates
     * the children and applies the stored values. rightEditable and rightExpanded must be read
     * before addViews, since addRightText and the ClearableEditText constructor consult them.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ItemView);

        leftIconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        leftTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics);
        leftTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        leftTextPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);

        rightTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics);
        rightTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        rightTextPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        rightTextPaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        rightTextPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        rightMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics);
        rightMarginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);

        signTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics);
        signPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        signPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        signMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        signMarginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);

        // Rounded rather than truncated, so the 0.5dp default does not drop to 0 at density 1 or
        // above: at density 1 it rounds to 1 px, at density 3 from 1.5 to 2 px.
        lineWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, displayMetrics));

        // indices into R.styleable.ItemView
        leftIconRes = attributes.getResourceId(0, 0);
        leftIconPadding = attributes.getDimensionPixelOffset(1, leftIconPadding);
        leftTextContent = attributes.getString(3);
        leftTextSize = attributes.getDimensionPixelSize(7, leftTextSize);
        leftTextColor = attributes.getColor(4, Color.parseColor("#828282"));
        leftTextPaddingLeft = attributes.getDimensionPixelSize(5, leftTextPaddingLeft);
        leftTextPaddingRight = attributes.getDimensionPixelSize(6, leftTextPaddingRight);
        leftTextMinWidth = attributes.getDimensionPixelSize(2, leftTextMinWidth);

        rightTextContent = attributes.getString(15);
        rightTextVisible = attributes.getBoolean(32, true);
        rightTextSize = attributes.getDimensionPixelSize(33, rightTextSize);
        rightTextColor = attributes.getColor(17, Color.parseColor("#404040"));
        rightTextPaddingLeft = attributes.getDimensionPixelSize(29, rightTextPaddingLeft);
        rightTextPaddingRight = attributes.getDimensionPixelSize(30, rightTextPaddingRight);
        rightTextPaddingTop = attributes.getDimensionPixelSize(31, rightTextPaddingTop);
        rightTextPaddingBottom = attributes.getDimensionPixelSize(28, rightTextPaddingBottom);
        rightMarginLeft = attributes.getDimensionPixelSize(26, rightMarginLeft);
        rightMarginRight = attributes.getDimensionPixelSize(27, rightMarginRight);
        rightBg = attributes.getResourceId(16, 0);
        rightIconLeftRes = attributes.getResourceId(18, 0);
        rightIconRightRes = attributes.getResourceId(20, 0);
        rightDrawPadding = attributes.getDimensionPixelSize(19, 0);
        rightHint = attributes.getString(24);
        hintTextColor = attributes.getColor(25, Color.parseColor("#dcdcdc"));
        textGravity = attributes.getInt(23, Gravity.RIGHT);
        // The fallbacks are the fields' initial false values, so with neither attribute set the
        // right text is read-only and wraps its content.
        rightEditable = attributes.getBoolean(21, rightEditable);
        rightExpanded = attributes.getBoolean(22, rightExpanded);

        signText = attributes.getString(44);
        // The sign stays hidden unless the attribute turns it on, whereas the right text defaults
        // to visible.
        signVisible = attributes.getBoolean(42, false);
        signTextSize = attributes.getDimensionPixelSize(43, signTextSize);
        signTextColor = attributes.getColor(35, Color.parseColor("#ababab"));
        signPaddingLeft = attributes.getDimensionPixelSize(40, signPaddingRight);
        signPaddingRight = attributes.getDimensionPixelSize(41, signPaddingRight);
        signMarginLeft = attributes.getDimensionPixelSize(38, signMarginLeft);
        signMarginRight = attributes.getDimensionPixelSize(39, signMarginRight);
        signBg = attributes.getResourceId(34, 0);
        signDraw = attributes.getResourceId(36, 0);
        signDrawPadding = attributes.getDimensionPixelSize(37, 0);
        rightIconRes = attributes.getResourceId(13, 0);
        rightIconVisibility = attributes.getInt(14, View.VISIBLE);

        lineVisible = attributes.getBoolean(12, lineVisible);
        lineMarginStart = attributes.getDimensionPixelSize(10, lineMarginStart);
        lineMarginEnd = attributes.getDimensionPixelSize(11, lineMarginEnd);
        lineWidth = attributes.getDimensionPixelSize(9, lineWidth);
        lineColor = attributes.getColor(8, Color.parseColor("#E9E9E9"));

        attributes.recycle();

        // The paint is built once here, so later changes to lineColor or lineWidth can move the
        // line's y position in onDraw but not its colour or stroke width.
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(lineColor);
        dividerPaint.setStrokeWidth(lineWidth);

        // Makes the whole row react to taps, which is how display-only rows get the touches their
        // right text does not consume.
        setClickable(true);
        // addViews must come before applyAttributes, because every setter it calls dereferences a
        // child that addViews creates.
        addViews();
        applyAttributes();
    }

    /**
     * Routes the stored attribute values through the public setters, so XML and runtime calls
     * share one path. A zero resource id hides the left icon and clears the image, background or
     * drawable on the other children.
     */
    public final void applyAttributes() {
        setLeftIcon(leftIconRes);
        setLeftText(leftTextContent);
        setRightText(rightTextContent);
        setRightTextHint(rightHint);
        setRightTextVisiblity(rightTextVisible);
        setRightTextBg(rightBg);
        setRightTextDrawables(rightIconLeftRes, rightIconRightRes);
        setRightTextDrawPadding(rightDrawPadding);
        setSignVisibility(signVisible);
        setSignText(signText);
        setSignBg(signBg);
        setSignDraw(signDraw);
        setSignDrawPadding(signDrawPadding);
        setRightIconVisiblity(rightIconVisibility);
        setRightIcon(rightIconRes);
    }

    /**
     * Creation order sets child index and so drawing order; no constraint depends on it, because
     * every link is made by id.
     */
    public final void addViews() {
        addLeftIcon();
        addLeftText();
        addRightText();
        addSignText();
        addRightIcon();
        addBarrier();
    }

    /**
     * 0 means no drawable on that side. In editable mode the right drawable also becomes the clear
     * icon, since the framework's intrinsic-bounds setter passes through the overridden
     * setCompoundDrawables.
     */
    public void setRightTextDrawables(int leftRes, int rightRes) {
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, rightRes, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The line sits lineWidth above the bottom edge: height 120 and lineWidth 2 give y = 118,
        // and the stroke centred on y stays inside the view. It runs from lineMarginStart to width
        // minus lineMarginEnd.
        float y = height - lineWidth;
        if (lineVisible) {
            canvas.drawLine(0 + lineMarginStart, y, width - lineMarginEnd, y, dividerPaint);
        }
    }

    /**
     * 0 hides the icon with GONE, which collapses it so that the label, and with it the barrier,
     * shift left.
     */
    public void setLeftIcon(int leftIconRes) {
        if (leftIconRes == 0) {
            leftIconView.setVisibility(View.GONE);
        } else {
            leftIconView.setVisibility(View.VISIBLE);
            leftIconView.setImageResource(leftIconRes);
        }
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);

    }


    /**
     * Invalidates because the divider is painted in this view's onDraw, not by a child.
     */
    public void setLineVisibility(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    public void setRightIcon(int rightIconRes) {
        rightIconView.setImageResource(rightIconRes);
    }

    public void setRightIconVisiblity(int visibility) {
        rightIconView.setVisibility(visibility);
    }

    /**
     * Moves the caret to the end of the new text, so "abc" puts it at 3; null or empty text puts
     * it at 0 and avoids calling length() on null.
     */
    public void setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setSelection((TextUtils.isEmpty(text) ? 0 : text.length()));
    }

    public void setRightTextBg(int rightBg) {
        rightTextView.setBackgroundResource(rightBg);
    }

    public void setRightTextDrawPadding(int padding) {
        rightTextView.setCompoundDrawablePadding(padding);
    }

    public void setRightTextHint(String hint) {
        rightTextView.setHint(hint);
    }

    public void setRightTextVisiblity(boolean visible) {
        rightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static accessor the inner ClearableEditText uses to read the owning row's rightEditable at
     * the moment of each check.
     */
    public static boolean isEditable(ItemView view) {
        return view.rightEditable;
    }

    public void setSignBg(int signBg) {
        signTextView.setBackgroundResource(signBg);
    }

    /**
     * Puts the drawable only to the right of the sign text; 0 removes it.
     */
    public void setSignDraw(int signDraw) {
        signTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, signDraw, 0);
    }

    public void setSignDrawPadding(int padding) {
        signTextView.setCompoundDrawablePadding(padding);
    }

    public void setSignText(String text) {
        signTextView.setText(text);
    }

    public void setSignVisibility(boolean visible) {
        signTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("AppCompatCustomView")
    public class ClearableEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
        public Drawable clearIcon;

        public ClearableEditText(Context context) {
            super(context);
            initListeners();
        }

        /**
         * Read-only rows get no text watcher, so their icon never toggles. This runs in the
         * constructor before applyAttributes sets any text, so the first updateClearIcon sees an
         * empty field.
         */
        public final void initListeners() {
            if (!ItemView.isEditable(ItemView.this)) {
                return;
            }

            updateClearIcon();
            addTextChangedListener(this);
        }

        /**
         * Empty text removes all compound drawables, and because the nulls skip the clearIcon
         * capture the icon survives for the next non-empty text. Non-empty text shows clearIcon,
         * which shows nothing while it is still null, and either branch also drops any left
         * drawable set through setRightTextDrawables.
         */
        public final void updateClearIcon() {
            if (getText().toString().length() == 0) {
                setCompoundDrawables(null, null, null, null);
            } else {
                setCompoundDrawables(null, null, clearIcon, null);
            }
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
            clearIcon = null;
        }

        /**
         * On gaining focus the icon appears if there is text; on losing focus all drawables go,
         * while clearIcon is kept because the right argument is null.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!ItemView.isEditable(ItemView.this)) {
                return;
            }

            if (hasFocus) {
                updateClearIcon();
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        /**
         * Fires for typed input, setText and the clear action alike, so the icon follows every
         * change.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateClearIcon();
        }

        /**
         * Read-only rows return false without calling super, so the event is not consumed and goes
         * up to the row. On a finger lift the tap counts when x lies between the total right
         * padding (padding plus drawable and drawable padding) and the plain right padding, and y
         * lies within the vertically centred icon. Example: width 300, paddingRight 0,
         * totalPaddingRight 40, height 48 and icon height 24 accept x from 261 to 299 and y from
         * 13 to 35.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!ItemView.isEditable(ItemView.this)) {
                return false;
            }
            if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                boolean clearIconAreaTouched = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
                int clearIconHeight = clearIcon.getBounds().height();
                int y = (int) event.getY();
                int top = (getHeight() - clearIconHeight) / 2;
                boolean clearIconYTouched = y > top && y < top + clearIconHeight;

                if (clearIconAreaTouched && clearIconYTouched) {
                    // Setting empty text fires onTextChanged, which removes the icon.
                    setText("");
                }
            }
            // Super still runs after a clear, so cursor placement and focus proceed as for any
            // tap.
            return super.onTouchEvent(event);
        }

        /**
         * Captures any non-null right drawable as the clear icon before delegating; a null right
         * drawable leaves the stored icon unchanged.
         */
        @Override
        public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
            if (right != null) {
                clearIcon = right;
            }
            super.setCompoundDrawables(left, top, right, bottom);
        }
    }
}
