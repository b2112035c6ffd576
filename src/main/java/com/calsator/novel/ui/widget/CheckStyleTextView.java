/*
 * Lays out a CheckBox followed by a StyleTextView horizontally, configured from XML attributes.
 * The text can mix plain segments with clickable, colored ones. The constructor reads the
 * attributes and only then builds both children, so every styled field is set before the views are
 * created. setHighlightedText splits the text with splitByPattern into matched and unmatched
 * segments, gives the matched ones a link color and a ClickableSpan, and passes all segments to
 * setStyleText. setText does the same for caller-built ClickableItems, making only items with a
 * listener clickable. Check state is read and written on the CheckBox itself.
 */
package com.calsator.novel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calsator.novel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带CheckBox的TextView<br/>
 * 提供了多种不同样式的处理方式
 */
public class CheckStyleTextView extends LinearLayout {

	/**
	 * Created in addCheckBox during construction, before any public method can reach it.
	 */
	public CheckBox checkBox;
	public StyleTextView textView;

	public Context context;
	/** CheckBox按钮图案 */
	public int buttonDrawable;
	/** 字体大小 */
	public int textSize;
	/** CheckBox与TextView的间隔 */
	public int checkBoxMargin;
	/** 是否选中 */
	public boolean checked;
	/** 普通文本的颜色 */
	public int textColor;
	/** link文本颜色 */
	public int linkColor;
	/** 点击的高亮背景颜色 */
	public int highlightColor;
	/**
	 * Initial text from the attributes; it is null when the attribute is absent.
	 */
	public String text;
	/**
	 * Extra line spacing in pixels, default 1, passed with lineSpacingMultiplier to
	 * setLineSpacing.
	 */
	public int lineSpacingExtra;
	public float lineSpacingMultiplier;

	public CheckStyleTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	/**
	 * Added first, so the checkbox sits left of the text in the horizontal layout, with
	 * checkBoxMargin as the gap to its right.
	 */
	public final void addCheckBox() {
		checkBox = new CheckBox(context);
		ViewGroup.LayoutParams checkBoxLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		((LayoutParams) checkBoxLayoutParams).rightMargin = checkBoxMargin;
		checkBox.setLayoutParams(checkBoxLayoutParams);
		checkBox.setButtonDrawable(buttonDrawable);
		// Size is in pixels because the attribute was read with getDimensionPixelSize.
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Sets only the initial state; afterwards isChecked and setChecked go to the CheckBox, not
		// to the field.
		checkBox.setChecked(checked);
		addView(checkBox);
	}

	public final void addTextView() {
		textView = new StyleTextView(context);
		ViewGroup.LayoutParams textViewLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textViewLayoutParams);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		textView.setText(text);
		textView.setHighlightColor(highlightColor);
		textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
		addView(textView);
	}

	/**
	 * 按正则匹配的字符串将目标文本拆分成TextSegment列表
	 *
	 * @param src   目标文本
	 * @param regex 正则
	 */
	public final List<TextSegment> splitByPattern(String src, String regex) {
		List<TextSegment> segmentList = new ArrayList<>();
		// A null or empty source or pattern gives an empty list, which setHighlightedText treats
		// as nothing to show.
		if (TextUtils.isEmpty(src) || TextUtils.isEmpty(regex)) {
			return segmentList;
		}
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(src);
		int count = 0;
		while (matcher.find()) {
			String matche = matcher.group();
			String subStr = src.substring(count, matcher.start());
			// count becomes the end of this match: the previous end plus the gap text plus the
			// match. Example with 《.*?》 on 读《A》和《B》吧 (9 chars): the match at 1 gives gap 读 and
			// count 4, and the match at 5 gives gap 和 and count 8. The tail 吧 is then added after
			// the loop, giving five segments that alternate plain and clickable.
			count += matche.length() + subStr.length();
			// Adjacent matches leave an empty gap, which is skipped. A pattern that matches the
			// empty string can still add empty clickable segments, and setHighlightedText drops
			// those.
			if (subStr != null && subStr.length() > 0) {
				segmentList.add(new TextSegment(subStr, false));
			}
			segmentList.add(new TextSegment(matche, true));
		}

		if (count < src.length()) {
			segmentList.add(new TextSegment(src.substring(count), false));
		}
		return segmentList;
	}

	public final void readAttributes(Context context, AttributeSet attributeSet) {
		setOrientation(LinearLayout.HORIZONTAL);

		this.context = context;
		// 默认字体大小为12sp
		int defaultTextSizePx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		// CheckBox与TextView的默认间隔为5dp
		int defaultCheckBoxMarginPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CheckStyleTextView);
		buttonDrawable = typedArray.getResourceId(1,
				0);
		textSize = typedArray.getDimensionPixelSize(9,
				defaultTextSizePx);
		checkBoxMargin = typedArray.getDimensionPixelSize(3,
				defaultCheckBoxMarginPx);
		checked = typedArray.getBoolean(2, false);
		textColor = typedArray.getColor(7, Color.parseColor("#ABABAB"));
		text = typedArray.getString(6);
		linkColor = typedArray.getColor(8, Color.parseColor("#13ABE8"));
		// "#00000000" has zero alpha, so by default the pressed-link highlight is invisible.
		highlightColor = typedArray.getColor(0,
				Color.parseColor("#00000000"));
		lineSpacingExtra = typedArray.getDimensionPixelSize(4, 1);
		lineSpacingMultiplier = typedArray.getFloat(5, 1.0f);
		// Recycled before initViews, since every value has already been copied into a field.
		typedArray.recycle();

		// Must run after the fields are read, because both child views take their size, colors,
		// text and spacing from them.
		initViews();
	}

	public final void initViews() {
		addCheckBox();
		addTextView();
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * 设置书名高亮文本，书名通过正则《.*?》匹配
	 *
	 * @param originalStr 原文本字符串
	 */
	public void setBookTitleText(String originalStr, final OnLinkClickListener listener) {
		// The reluctant .*? makes each match stop at the first closing 》, so 《A》和《B》 yields two
		// titles rather than one spanning both.
		String regex = "《.*?》";
		setHighlightedText(originalStr, regex, listener);
	}

	public StyleTextView getStyleTextView() {
		return textView;
	}

	/**
	 * 设置带有正则匹配的link文本
	 *
	 * @param originalStr 原文本字符串
	 * @param regexStr    正则表达式
	 */
	public void setHighlightedText(String originalStr, String regexStr, final OnLinkClickListener listener) {
		List<TextSegment> segmentList = splitByPattern(originalStr, regexStr);
		// With nothing to split, the current text is left unchanged.
		if (segmentList == null || segmentList.isEmpty()) {
			return;
		}
		List<StyleTextView.Segment> tmpSegmentList = new ArrayList<StyleTextView.Segment>();
		for (final TextSegment segment : segmentList) {
			if (segment == null || TextUtils.isEmpty(segment.text)) {
				continue;
			}
			// Clickable segments get linkColor and a span that passes the matched text, brackets
			// included for book titles, to the listener; with a null listener the click has no
			// effect.
			if (segment.clickable) {
				// 如果可点击，则为该部分设置ClickableSpan
				StyleTextView.Segment textSegment = new StyleTextView.Segment(segment.text);
				textSegment.setColor(linkColor);
				textSegment.setClickableSpan(new ClickableSpan() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onLinkClick(view, segment.text);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// Turns off the underline that ClickableSpan draws by default, so links
						// stand out by color alone.
						ds.setUnderlineText(false);
					}
				});
				tmpSegmentList.add(textSegment);
			} else {
				tmpSegmentList.add(new StyleTextView.Segment(segment.text));
			}
		}
		setStyleText(tmpSegmentList.toArray(new StyleTextView.Segment[tmpSegmentList.size()]));
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}

	/**
	 * 基于StyleTextView提供样式文本
	 *
	 * @param segments 样式片段
	 */
	public void setStyleText(StyleTextView.Segment... segments) {
		// render runs after setSegments and replaces whatever the text view showed before.
		textView.setSegments(segments);
		textView.render();
	}

	/**
	 * 基于ClickableSpan提供样式文本
	 *
	 * @param clickableItems 可点击的文本项
	 */
	public void setText(ClickableItem... clickableItems) {
		// A null or empty array leaves the current text as it is; null entries are skipped below.
		if (clickableItems == null || clickableItems.length < 1) {
			return;
		}
		// 将带有点击事件的文本转为可显示的文本
		List<StyleTextView.Segment> list = new ArrayList<>();
		for (final ClickableItem item : clickableItems) {
			if (item == null) {
				continue;
			}
			// Only items with a listener become clickable, link-colored segments; items without
			// one appear as plain text.
			if (ClickableItem.getListener(item) != null) {
				StyleTextView.Segment textSegment = new StyleTextView.Segment(ClickableItem.getText(item));
				textSegment.setColor(linkColor);
				textSegment.setClickableSpan(new ClickableSpan() {
					@Override
					public void onClick(View view) {
						// The listener is read again at click time from the item's public field,
						// not captured when the span is built.
						ClickableItem.getListener(item).onClick(view);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}
				});
				list.add(textSegment);
			} else {
				list.add(new StyleTextView.Segment(ClickableItem.getText(item)));
			}
		}
		setStyleText(list.toArray(new StyleTextView.Segment[list.size()]));
	}

	/**
	 * One piece of split text; clickable marks a regex match rather than the text between matches.
	 */
	public static class TextSegment {
		/** 片段文本 */
		public String text;
		public boolean clickable;

		public TextSegment(String text, boolean clickable) {
			this.text = text;
			this.clickable = clickable;
		}
	}

	/**
	 * 用于外部传入点击事件
	 */
	public static class ClickableItem {
		/**
		 * Both fields are public and set by the caller, since there is only the default
		 * constructor.
		 */
		public String text;
		public ClickHandler listener;

		public static ClickHandler getListener(ClickableItem clickableItem) {
			return clickableItem.listener;
		}

		public static String getText(ClickableItem clickableItem) {
			return clickableItem.text;
		}
	}

	/**
	 * Receives the clicked view and the exact matched text of the highlight.
	 */
	public interface OnLinkClickListener {
		/**
		 * link文本点击回调
		 */
		void onLinkClick(View view, String linkText);
	}

	public interface ClickHandler {
		void onClick(View view);
	}
}
