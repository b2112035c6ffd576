package com.calsator.imgloaderlib.enumtype;

/**
 * Desc:解码格式枚举类
 */
public enum  DecodeFormatEnum {
    /**
     * 解码格式8888
     */
    PREFER_ARGB_8888,
    /**
     * 解码格式565
     */

    PREFER_RGB_565
}
