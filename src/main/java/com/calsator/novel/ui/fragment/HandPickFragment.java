/*
 * Hosts a single YmWebView as the fragment's whole view and opens its book store lazily.
 * onCreateView creates the web view once and raises pendingLoad. onHiddenChanged, when the
 * fragment becomes shown while attached, opens the store and lowers the flag. onStop raises the
 * flag again, so the next show reopens the store.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.iBookStar.views.YmConfig;
import com.iBookStar.views.YmWebView;
import com.calsator.novel.base.BaseFragment;

import app.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HandPickFragment extends BaseFragment {
    /**
     * Created on the first onCreateView and then kept, so later view creations return this same
     * instance.
     */
    public YmWebView webView;
    /**
     * True while the store still needs opening. It is set when the web view is created and on
     * every onStop, and cleared only after onHiddenChanged calls openBookStore.
     */
    public boolean pendingLoad;
    public HashMap viewCache;

    public final void openBookStore() {
        YmWebView webView = this.webView;
        // Null before the first onCreateView, in which case nothing happens.
        if (webView != null) {
            webView.disableSwiperTouch();
            webView.openBookStore();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are ARGB ints: -1 is 0xFFFFFFFF, opaque white, and MEASURED_STATE_MASK is
        // 0xFF000000, opaque black.
        YmConfig.setTitleBarColors(-1, ViewCompat.MEASURED_STATE_MASK);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws NullPointerException if the inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (webView == null) {
            webView = new YmWebView(getActivity());
            pendingLoad = true;
        }
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!pendingLoad) {
            return;
        }
        // Only a change to shown while attached opens the store; hiding leaves the flag set for a
        // later show.
        if (!hidden && isAdded()) {
            String TAG = this.className;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            LogUtils.debugTag(TAG, "onHiddenChanged------------------------------------------------------");
            openBookStore();
            pendingLoad = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && isAdded()) {
            String TAG = this.className;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            LogUtils.debugTag(TAG, "onResume------------------------------------------------------");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pendingLoad = true;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears viewCache, if it exists, when the view is torn down; webView itself is kept for
        // reuse.
        clearViewCache();
    }
}
