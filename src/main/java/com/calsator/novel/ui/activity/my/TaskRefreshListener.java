/*
 * Implements the refresh layout's listener with two empty callbacks, so refresh and load-more
 * gestures run no code and change no data.
 */
package com.calsator.novel.ui.activity.my;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @description: 刷新监听，不做任何处理
 */
public final class TaskRefreshListener implements OnRefreshLoadMoreListener {

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
    }
}
