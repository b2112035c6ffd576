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
    public final EditText codeEdit;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView sendCodeText;

    /**
     * Parameters follow a different order from the fields. The two EditText parameters are the
     * phone field, then the code field; swapping them would compile but bind the wrong views.
     */
    public ActivityBindPhoneBinding(Object obj, View view, int i, Button button, EditText editText, EditText editText2, TextView textView, HeadView headView2) {
        super(obj, view, i);
        this.loginButton = button;
        this.phoneEdit = editText;
        this.codeEdit = editText2;
        this.sendCodeText = textView;
        this.headView = headView2;
    }
}
