/*
 * Renders each download task as a list row whose label, colour, icon, tip, progress bar and
 * chapter counter follow the task's status. convert switches on the status and calls three helpers
 * that compare a view's current state with the wanted one and write only on a difference, so
 * rebinding an unchanged row touches few views. Statuses that show chapter progress set the bar's
 * maximum before its progress. The other two hide the bar and message with INVISIBLE, which keeps
 * their layout space.
 */
package com.calsator.novel.ui.adapter.my;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.db.DownloadTaskDb;
import com.calsator.novel.service.DownloadService;

import app.util.FileUtils;
import app.util.StringResources;

/**
 * Binds one DownloadTaskDb per row. The service's status codes 1 to 5 each pick a label, colour, icon and tip,
 * and decide whether the progress bar and chapter message are shown.
 */
public final class BooksDownloadListAdapter extends BaseQuickAdapter<DownloadTaskDb, BaseViewHolder> {

	/**
	 * Label, colour and icon change together, and only when the shown label differs from the
	 * wanted one. In this adapter each label always comes with the same colour and icon, so
	 * skipping all three on a match still leaves a consistent row.
	 */
	public final void updateStatus(BaseViewHolder helper, int statusRes, int colorRes, int iconRes) {
		TextView statusTv = helper.getView(R.id.tv_status);
		if (!statusTv.getText().equals(StringResources.getString(statusRes))) {
			statusTv.setText(StringResources.getString(statusRes));
			statusTv.setTextColor(mContext.getResources().getColor(colorRes));
			helper.setImageResource(R.id.iv_status, iconRes);
		}
	}

	@Override
	public void convert(BaseViewHolder helper, DownloadTaskDb item) {
		ProgressBar downloadPb = helper.getView(R.id.pb_download);
		TextView downloadMsgTv = helper.getView(R.id.tv_download_msg);
		TextView tipTv = helper.getView(R.id.tv_tip);
		TextView bookNameTv = helper.getView(R.id.tv_book_name);
		if (!bookNameTv.getText().equals(item.getTaskName())) {
			bookNameTv.setText(item.getTaskName());
		}
		// Any status outside the five cases throws IllegalArgumentException, so the bound list may
		// hold only these service constants.
		switch (item.getStatus()) {
			case DownloadService.STATUS_DOWNLOADING:
				updateStatus(helper, R.string.download_status_text_downloading, R.color.downloading_status_color, R.drawable.ic_downloading);
				// The maximum is set before the progress because ProgressBar clamps progress to
				// its current maximum. With 120 chapters and chapter 45 reached, max becomes 120,
				// progress becomes 45, and the message is formatted from 45 and 120.
				updateProgressMax(downloadPb, item);
				downloadPb.setProgress(item.getCurrentChapter());
				downloadPb.setVisibility(View.VISIBLE);

				setTipText(tipTv, R.string.download_tip_text_resume);

				downloadMsgTv.setText(StringResources.getFormattedString(R.string.download_msg_text, item.getCurrentChapter(), item.getBookChapters().size()));
				downloadMsgTv.setVisibility(View.VISIBLE);
				break;
			case DownloadService.STATUS_FINISHED:
				updateStatus(helper, R.string.download_status_text_finished, R.color.finished_status_color, R.drawable.ic_finished);
				setTipText(tipTv, R.string.download_tip_text_remove);

				downloadPb.setVisibility(View.INVISIBLE);
				downloadMsgTv.setVisibility(View.INVISIBLE);
				break;
			case DownloadService.STATUS_FAILED:
				updateStatus(helper, R.string.download_status_text_failed, R.color.failed_status_color, R.drawable.ic_failed);
				updateProgressMax(downloadPb, item);
				setTipText(tipTv, R.string.download_tip_text_retry);

				downloadPb.setProgress(item.getCurrentChapter());
				downloadPb.setVisibility(View.VISIBLE);

				downloadMsgTv.setText(StringResources.getFormattedString(R.string.download_msg_text, item.getCurrentChapter(), item.getBookChapters().size()));
				downloadMsgTv.setVisibility(View.VISIBLE);
				break;
			case DownloadService.STATUS_WAITING:
				updateStatus(helper, R.string.download_status_text_waiting, R.color.waiting_status_color, R.drawable.ic_waiting);
				updateProgressMax(downloadPb, item);
				downloadPb.setProgress(item.getCurrentChapter());
				downloadPb.setVisibility(View.VISIBLE);

				setTipText(tipTv, R.string.download_tip_text_pause);

				downloadMsgTv.setText(StringResources.getFormattedString(R.string.download_msg_text, item.getCurrentChapter(), item.getBookChapters().size()));
				downloadMsgTv.setVisibility(View.VISIBLE);
				break;
			case DownloadService.STATUS_PAUSED:
				updateStatus(helper, R.string.download_status_text_idle, R.color.idle_status_color, R.drawable.ic_idle);

				setTipText(tipTv, R.string.download_tip_text_start);

				downloadPb.setVisibility(View.INVISIBLE);
				downloadMsgTv.setVisibility(View.INVISIBLE);
				// The formatted size is written while the view is hidden. Every other branch
				// either overwrites this text or keeps the view hidden.
				downloadMsgTv.setText(FileUtils.formatSize(item.getSize()));
				break;
			default:
				throw new IllegalArgumentException("no such download status");
		}
	}

	/**
	 * Rows inflate item_books_download; no list is passed here, so items reach the base adapter
	 * later.
	 */
	public BooksDownloadListAdapter() {
		super(R.layout.item_books_download);
	}

	/**
	 * Writes the maximum only when it differs from the chapter count, which is 0 for an empty
	 * chapter list. It also makes the bar visible, though each caller sets visibility itself as
	 * well.
	 */
	public final void updateProgressMax(ProgressBar bar, DownloadTaskDb task) {
		if (bar.getMax() != task.getBookChapters().size()) {
			bar.setVisibility(View.VISIBLE);
			bar.setMax(task.getBookChapters().size());
		}
	}

	/**
	 * Applies the same compare-then-write rule as updateStatus, for the tip line alone.
	 */
	public final void setTipText(TextView tip, int respId) {
		if (!tip.getText().equals(StringResources.getString(respId))) {
			tip.setText(StringResources.getString(respId));
		}
	}
}
