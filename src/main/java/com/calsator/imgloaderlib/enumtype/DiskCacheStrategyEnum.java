/*
 * Names five disk cache strategies as plain constants carrying no data.
 */
package com.calsator.imgloaderlib.enumtype;

/**
 * Desc:磁盘缓存策略枚举类
 */
public enum DiskCacheStrategyEnum {

    All,

            NONE,


    RESOURCE,
    DATA,

    DEFAULT,

}
