/*
 * Holds typed references to the views of a phone-binding screen: mobile-number and SMS-code
 * inputs, the send-code text, a confirm button and a header. A subclass supplies them through the
 * constructor, which stores each in a final field.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.ui.widget.HeadView;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText activityBindPhoneEtSms;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final EditText activityBindPhoneEtMobile;
    @NonNull
    public final TextView activityBindPhoneSendVerifyCode;

    /**
     * Parameter order (button, mobile input, SMS input, send-code text, header) differs from field
     * order; the two EditText arguments could be swapped without any cast error.
     */
    public ActivityBindPhoneBinding(Object obj, View view, int i, Button button, EditText editText, EditText editText2, TextView textView, HeadView headView2) {
        super(obj, view, i);
        this.loginButton = button;
        this.activityBindPhoneEtMobile = editText;
        this.activityBindPhoneEtSms = editText2;
        this.activityBindPhoneSendVerifyCode = textView;
        this.headView = headView2;
    }
}
