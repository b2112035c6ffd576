/*
 * Binds reading-history rows for a multi-selection list: book name, chapter name, formatted update
 * time and cover image, with the checkbox views switched by the base adapter's edit mode.
 */
package com.calsator.novel.ui.adapter.my;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseMultipleSelectionAdapter;
import com.calsator.novel.model.bean.BaseMultipleSelectionBean;
import com.calsator.novel.model.bean.ReadingRecordEntityBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import app.util.TimeUtils;

import java.util.List;

public final class ReadingRecordAdapter extends BaseMultipleSelectionAdapter {

	public ReadingRecordAdapter(@LayoutRes int layoutResId, @Nullable List<BaseMultipleSelectionBean> data) {
		super(layoutResId, data);
	}

	@Override
	public void bindItem(BaseViewHolder helper, BaseMultipleSelectionBean item) {
		// Exactly one of the two checkbox views is visible at a time, and edit mode decides which.
		if (isEditable()) {
			helper.setVisible(R.id.rl_checkbox, true);
			helper.setVisible(R.id.iv_checkbox, false);
		} else {
			helper.setVisible(R.id.rl_checkbox, false);
			helper.setVisible(R.id.iv_checkbox, true);
		}

		// Every item given to this adapter must be a ReadingRecordEntityBean, or this cast throws
		// ClassCastException.
		ReadingRecordEntityBean readingRecord = (ReadingRecordEntityBean) item;

		// Registering rl_checkbox for child clicks sends its taps to the adapter's
		// item-child-click listener rather than the row click.
		helper.setText(R.id.tv_book_name, readingRecord.getBname())
				.setText(R.id.tv_chapter_name, readingRecord.getBchaptername())
				.setText(R.id.tv_reading_time, TimeUtils.formatTime(readingRecord.getRrUpdatedate()))
				.addOnClickListener(R.id.rl_checkbox);

		AppCompatImageView imageView = helper.getView(R.id.cover_iv);
		ImageLoaderFactory.getInstance().loadImage(readingRecord.getBimageurl(), imageView, null);
	}
}
