/*
 * Fragment base that loads its content when it becomes visible to the user.
 * setUserVisibleHint(true) sets userVisible and calls onLazyLoad; false clears the flag and calls
 * onLazyUnload, which does nothing by default. Destroying the view resets userVisible and clears
 * viewCache.
 */
package com.calsator.novel.base;

import java.util.HashMap;

/**
 * @descciption Fragment懒加载基类
 */

public abstract class LazyFragment extends BaseFragment {
    public boolean userVisible;
    public HashMap viewCache;

    public final boolean isUserVisible() {
        return this.userVisible;
    }

    public abstract void onLazyLoad();

    public void onLazyUnload() {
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
        this.userVisible = false;
        clearViewCache();
    }

    public final void lazyLoad() {
        onLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.userVisible = true;
            lazyLoad();
            return;
        }
        this.userVisible = false;
        onLazyUnload();
    }
}
