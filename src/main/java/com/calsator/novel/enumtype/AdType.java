package com.calsator.novel.enumtype;

/**
 * 广告位类型
 */
public enum AdType {
    /**
     * 激励视频
     */
    REWARD(0),

    /**
     * 信息流
     */
    FEED(1),

    /**
     * banner广告
     */
    BANNER(2),

    /**
     * 开屏广告
     */
    SPLASH(3),

    /**
     * 插屏
     */
    INSERT(4);

    AdType(int value) {
    }
}
