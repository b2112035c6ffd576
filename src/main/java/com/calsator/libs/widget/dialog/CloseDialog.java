package com.calsator.libs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsator.libs.R;

/**
 * Asks whether to leave a reward video before its end: continue, or close and lose the reward.
 */
public class CloseDialog extends Dialog {

    public interface OnCloseListener {
        void onContinue();

        void onConfirmClose();
    }

    public CloseDialog(Context context) {
        super(context, R.style.qys_transparent_style_dialog);
    }

    public static CloseDialog create(Context context, String closeDesc, final OnCloseListener listener) {
        final CloseDialog dialog = new CloseDialog(context);
        dialog.setContentView(R.layout.qys_dialog_advert_normal);
        dialog.setCancelable(false);
        if (!TextUtils.isEmpty(closeDesc)) {
            ((TextView) dialog.findViewById(R.id.tv_desc)).setText(closeDesc);
        }
        dialog.findViewById(R.id.bn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirmClose();
            }
        });
        dialog.findViewById(R.id.bn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onContinue();
            }
        });
        return dialog;
    }
}
