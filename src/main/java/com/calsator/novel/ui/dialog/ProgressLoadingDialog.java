/*
 * Loading dialog: a progress bar and a label from a string resource, shown in a window with a
 * custom background and with the base's matchWidth flag cleared.
 */
package com.calsator.novel.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseDialog;

public class ProgressLoadingDialog extends BaseDialog {
	public String message;
	public TextView messageView;
	public ProgressBar progressBar;

	public final void initViews(View view) {
		progressBar = view.findViewById(R.id.loading_pb);
		messageView = view.findViewById(R.id.dialog_message_tv);
		message = activity.getString(R.string.dialog_loading_btn_text);
        messageView.setText(message);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Assigned after super.onAttach, so it overrides any value the base sets there.
		matchWidth = false;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getDialog().getWindow().getDecorView().setBackgroundResource(R.drawable.dialog_background);
		View view = inflater.inflate(R.layout.dialog_loading, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void show(FragmentManager fm, String message) {
		super.showDialog(fm);
		this.message = message;
	}
}
