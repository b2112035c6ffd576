/*
 * Reader callback asked to show an ad of a type and told when an ad page loads.
 */
package app.reader.widget;

import com.calsator.novel.enumtype.AdType;

import app.reader.page.PageInfo;

/**
 * 广告及广告加载回调扩展.
 */
public interface AdLoadCallback<R> extends BaseCallback<R> {

    void showAd(AdType adType);

    void onAdLoaded(PageInfo pageInfo);
}
