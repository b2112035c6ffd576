package com.calsator.novel.ui.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityWebBinding;

/**
 * A web page with a title bar: extras "title" and "url"; "type" 2 posts "param" as form data to
 * the url (the feedback form) instead of loading it.
 */
public class WebActivity extends BaseActivity {
    public ActivityWebBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        binding.headView.setCenterText(getIntent().getStringExtra("title"));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        String param = getIntent().getStringExtra("param");
        if (getIntent().getIntExtra("type", 0) == 2 && param != null) {
            binding.webView.postUrl(url, param.getBytes());
        } else {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
