/*
 * Pairs an ad id with an ad key. Both are plain strings with getters and setters and no other
 * logic.
 */
package com.calsator.novel.model.bean;

public final class FeedAdBean {
    public String adId;
    public String adKey;

    public final String getAdId() {
        return this.adId;
    }

    public final String getAdKey() {
        return this.adKey;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setAdKey(String adKey) {
        this.adKey = adKey;
    }
}
