/*
 * WebView that on API levels 21 and 22 is built on a configuration context derived from the
 * caller's context with a fresh default Configuration; on every other level the given context is
 * used as is.
 */
package com.calsator.novel.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LollipopFixedWebView extends WebView {
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  public LollipopFixedWebView(Context context, AttributeSet attributeSet) {
    // The context swap has to happen inside the super call, because WebView receives its context
    // at construction.
    super(Companion.createFixedContext(context), attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public static final class Companion {
    public Companion() {
    }

    public final Context createFixedContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Both bounds are inclusive, so only API 21 and 22 take this branch.
      if (21 <= Build.VERSION.SDK_INT && 22 >= Build.VERSION.SDK_INT) {
        context = context.createConfigurationContext(new Configuration());
        Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurat\u2026nContext(Configuration())");
      }
      return context;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
