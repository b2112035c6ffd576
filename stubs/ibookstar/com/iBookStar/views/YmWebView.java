// The project's plain stand-in for the iBookStar book-store SDK (com.iBookStar.views), not served by any registry here: a WebView that opens an empty page in place of the remote book store.
package com.iBookStar.views;

import android.content.Context;
import android.webkit.WebView;

public class YmWebView extends WebView {
    public YmWebView(Context context) {
        super(context);
    }

    /** The stand-in has no swipe gesture of its own to turn off. */
    public void disableSwiperTouch() {
    }

    public void openBookStore() {
        loadUrl("about:blank");
    }
}
