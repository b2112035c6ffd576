/*
 * Builds a message dialog from a NormalDialogBuilder whose values are read only when the view is
 * created. onCreateView inflates the data-bound layout, applyBuilder copies texts, sizes, colours
 * and visibilities, and bindClickListeners wires titleText, contentText and closeIcon to onClick.
 * The builder's title goes to rightButtonText, the message to leftButtonText, the positive text to
 * titleText and the negative text to contentText. Taps on titleText and contentText report
 * onPositiveClick and onNegativeClick to the optional ButtonListener, and each handled tap
 * dismisses.
 */
package com.calsator.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseDialog;
import com.calsator.novel.databinding.DialogNormalBinding;

public class NormalDialog extends BaseDialog implements View.OnClickListener {

	public ButtonListener listener;
	public NormalDialogBuilder builder;
	public DialogNormalBinding binding;

	/**
	 * Zero sizes and colours mean the layout's own values are kept. Sizes, colours and
	 * dividerHidden have no setter and can only be set through their public fields; the static
	 * getters just read a given builder's field.
	 */
	public static class NormalDialogBuilder {
		public Resources resources;
		public Context context;
		public float titleSize = 0;
		public int titleColor = 0;
		public float messageSize = 0;
		public int messageColor = 0;
		public float positiveSize = 0;
		public int positiveColor = 0;
		public float negativeSize = 0;
		public int negativeColor = 0;
		/**
		 * Passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE; by
		 * default the close icon is gone.
		 */
		public int closeVisibility = View.GONE;
		public String title = null;
		public String message = null;
		public String positiveText = null;
		public String negativeText = null;
		public boolean titleLineHidden = false;
		public boolean dividerHidden = false;

		public NormalDialogBuilder(Context context) {
			this.context = context;
			this.resources = context.getResources();
			resources.getDisplayMetrics();
		}

		/**
		 * Each call makes a new dialog sharing this builder object, so changes made before that
		 * dialog's view is created are what it shows.
		 */
		public NormalDialog create() {
			NormalDialog normalDialog = new NormalDialog();
			NormalDialog.attachBuilder(normalDialog, this);
			return normalDialog;
		}

		public NormalDialogBuilder setCloseVisibility(int visibility) {
			this.closeVisibility = visibility;
			return this;
		}

		public NormalDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public NormalDialogBuilder setPositiveText(String possitiveText) {
			this.positiveText = possitiveText;
			return this;
		}

		public NormalDialogBuilder setNegativeText(String negativeText) {
			this.negativeText = negativeText;
			return this;
		}

		public NormalDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public NormalDialogBuilder setTitleLineHidden(boolean titleLineHidden) {
			this.titleLineHidden = titleLineHidden;
			return this;
		}

		public static float getTitleSize(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.titleSize;
		}

		public static int getTitleColor(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.titleColor;
		}

		public static float getMessageSize(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.messageSize;
		}

		public static int getMessageColor(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.messageColor;
		}

		public static float getPositiveSize(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.positiveSize;
		}

		public static int getPositiveColor(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.positiveColor;
		}

		public static float getNegativeSize(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.negativeSize;
		}

		public static int getNegativeColor(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.negativeColor;
		}

		public static int getCloseVisibility(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.closeVisibility;
		}

		public static String getTitle(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.title;
		}

		public static String getMessage(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.message;
		}

		public static String getPositiveText(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.positiveText;
		}

		public static String getNegativeText(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.negativeText;
		}

		public static boolean isTitleLineHidden(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.titleLineHidden;
		}

		public static boolean isDividerHidden(NormalDialogBuilder dialogBuilder) {
			return dialogBuilder.dividerHidden;
		}
	}

	public static NormalDialogBuilder attachBuilder(NormalDialog normalDialog, NormalDialogBuilder builder) {
		return normalDialog.builder = builder;
	}

	/**
	 * All three views report to this dialog's onClick, which tells them apart by id.
	 */
	public final void bindClickListeners() {
		binding.titleText.setOnClickListener(this);
		binding.contentText.setOnClickListener(this);
		binding.closeIcon.setOnClickListener(this);
	}

	public final void applyBuilder() {
		// With no builder the layout's own texts and visibilities remain, and click listeners are
		// still bound afterwards.
		if (builder == null) return;

		// Colours apply only when non-zero and sizes only when above 1, so builder defaults keep
		// the layout's styling. A size of 1 is ignored, while 16 is applied by setTextSize in
		// scaled pixels.
		if (NormalDialogBuilder.getTitleColor(builder) != 0) {
			binding.rightButtonText.setTextColor(NormalDialogBuilder.getTitleColor(builder));
		}
		if (NormalDialogBuilder.getTitleSize(builder) > 1) {
			binding.rightButtonText.setTextSize(NormalDialogBuilder.getTitleSize(builder));
		}
		if (NormalDialogBuilder.getMessageColor(builder) != 0) {
			binding.leftButtonText.setTextColor(NormalDialogBuilder.getMessageColor(builder));
		}
		if (NormalDialogBuilder.getMessageSize(builder) > 1) {
			binding.leftButtonText.setTextSize(NormalDialogBuilder.getMessageSize(builder));
		}
		if (NormalDialogBuilder.getPositiveColor(builder) != 0) {
			binding.titleText.setTextColor(NormalDialogBuilder.getPositiveColor(builder));
		}
		if (NormalDialogBuilder.getPositiveSize(builder) > 1) {
			binding.titleText.setTextSize(NormalDialogBuilder.getPositiveSize(builder));
		}
		if (NormalDialogBuilder.getNegativeColor(builder) != 0) {
			binding.contentText.setTextColor(NormalDialogBuilder.getNegativeColor(builder));
		}
		if (NormalDialogBuilder.getNegativeSize(builder) > 1) {
			binding.contentText.setTextSize(NormalDialogBuilder.getNegativeSize(builder));
		}
		// An empty or null title hides both the title view and bottomDivider; otherwise
		// titleLineHidden decides the divider.
		if (TextUtils.isEmpty(NormalDialogBuilder.getTitle(builder))) {
			binding.rightButtonText.setVisibility(View.GONE);
			binding.bottomDivider.setVisibility(View.GONE);
		} else {
			binding.rightButtonText.setVisibility(View.VISIBLE);
			binding.rightButtonText.setText(NormalDialogBuilder.getTitle(builder));

			if (NormalDialogBuilder.isTitleLineHidden(builder)) {
				binding.bottomDivider.setVisibility(View.GONE);
			} else {
				binding.bottomDivider.setVisibility(View.VISIBLE);
			}
		}
		// An empty message keeps whatever text the layout defines.
		if (!TextUtils.isEmpty(NormalDialogBuilder.getMessage(builder))) {
			binding.leftButtonText.setText(NormalDialogBuilder.getMessage(builder));
		}
		// When both button texts are empty, the button row and topDivider are hidden. Otherwise
		// buttonLayout stays as the layout defines it, and each button shows only when its own
		// text is non-empty, so one text alone gives a single button.
		if (TextUtils.isEmpty(NormalDialogBuilder.getPositiveText(builder)) && TextUtils.isEmpty(NormalDialogBuilder.getNegativeText(builder))) {
			binding.buttonLayout.setVisibility(View.GONE);
			binding.topDivider.setVisibility(View.GONE);
		} else {
			if (NormalDialogBuilder.isDividerHidden(builder)) {
				binding.topDivider.setVisibility(View.GONE);
			} else {
				binding.topDivider.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(NormalDialogBuilder.getPositiveText(builder))) {
				binding.titleText.setVisibility(View.GONE);
			} else {
				binding.titleText.setVisibility(View.VISIBLE);
				binding.titleText.setText(NormalDialogBuilder.getPositiveText(builder));
			}
			if (TextUtils.isEmpty(NormalDialogBuilder.getNegativeText(builder))) {
				binding.contentText.setVisibility(View.GONE);
			} else {
				binding.contentText.setVisibility(View.VISIBLE);
				binding.contentText.setText(NormalDialogBuilder.getNegativeText(builder));
			}
		}
		binding.closeIcon.setVisibility(NormalDialogBuilder.getCloseVisibility(builder));
	}

	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Committing with state loss allowed means a call after the host saved its state does not
	 * throw. The tag is a field inherited from the base class.
	 */
	public void showAllowingStateLoss(FragmentManager fm) {
		fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View view) {
		// The listener is optional, and positive and negative taps dismiss even when none is set.
		switch (view.getId()) {
			case R.id.title_text:
				if (null != listener)
					listener.onPositiveClick();
				dismiss();
				break;
			case R.id.content_text:
				if (null != listener)
					listener.onNegativeClick();
				dismiss();
				break;
			case R.id.close_icon:
				dismiss();
				break;
			default:
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding must exist before applyBuilder and bindClickListeners, since both write
		// through it; the super result is discarded.
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_normal, container, false);
		applyBuilder();
		bindClickListeners();
		return binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog returns null when the fragment isn't shown as a dialog, hence the check.
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Set through setListener; each method is called just before the dialog dismisses itself.
	 */
	public interface ButtonListener {
		void onPositiveClick();

		void onNegativeClick();
	}
}
