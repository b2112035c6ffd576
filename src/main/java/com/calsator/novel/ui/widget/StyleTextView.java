package com.calsator.novel.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view built from styled segments (colour, link), or from two parts: a bold first part and
 * a plain second part.
 */
public class StyleTextView extends AppCompatTextView {
    public Segment[] segments = new Segment[0];
    public String simple1Text = "";
    public String simple2Text = "";

    public StyleTextView(Context context) {
        super(context);
    }

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(Segment... segments) {
        this.segments = segments;
    }

    public void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean clickable = false;
        for (Segment segment : segments) {
            int start = builder.length();
            builder.append(segment.text);
            if (segment.color != null) {
                builder.setSpan(new ForegroundColorSpan(segment.color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (segment.clickableSpan != null) {
                builder.setSpan(segment.clickableSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickable = true;
            }
        }
        if (clickable) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(builder);
    }

    public void setSimple1Text(String text) {
        simple1Text = text == null ? "" : text;
        renderSimple();
    }

    public void setSimple2Text(String text) {
        simple2Text = text == null ? "" : text;
        renderSimple();
    }

    public final void renderSimple() {
        SpannableStringBuilder builder = new SpannableStringBuilder(simple1Text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(simple2Text);
        setText(builder);
    }

    public static class Segment {
        public final String text;
        public Integer color;
        public ClickableSpan clickableSpan;

        public Segment(String text) {
            this.text = text;
        }

        public Segment setColor(int color) {
            this.color = color;
            return this;
        }

        public Segment setClickableSpan(ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }
    }
}
