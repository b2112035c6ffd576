package com.calsator.novel.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import g.s.c.f_2;
import g.s.c.i_2;

public final class LollipopFixedWebView extends WebView {
  public static final Companion Companion = new Companion((f_2) null);

  public LollipopFixedWebView(Context context, AttributeSet attributeSet) {
    super(Companion.createFixedContext(context), attributeSet);
    i_2.c(context, "context");
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * On API 21 and 22 only, the WebView gets a context created from an empty Configuration. On
     * every other version the caller's context is passed through unchanged.
     */
    public final Context createFixedContext(Context context) {
      i_2.c(context, "context");
      if (21 <= Build.VERSION.SDK_INT && 22 >= Build.VERSION.SDK_INT) {
        context = context.createConfigurationContext(new Configuration());
        i_2.b(context, "context.createConfigurat\u2026nContext(Configuration())");
      }
      return context;
    }

    public Companion(f_2 marker) {
      this();
    }
  }
}
