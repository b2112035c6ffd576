package com.calsator.novel.ui.activity.my;

import e.m.a.a.a.j;
import e.m.a.a.e.e_2;

/**
 * @description: 刷新监听，不做任何处理
 */
public final class TaskRefreshListener implements e_2 {

    /**
     * Both callbacks are empty, so refresh events trigger no action.
     */
    @Override
    public void d(final j refreshLayout) {
    }

    @Override
    public void b(final j refreshLayout) {
    }
}
