package com.calsator.libs.macro;

import com.calsator.libs.bean.BaseBean;

/**
 * Fills the click and size macros of an ad's url from the bean's recorded touch points and view size.
 */
public class MacroUtil {

    public static String replace(String url, BaseBean bean) {
        if (url == null || bean == null) {
            return url;
        }
        return url.replace("__DOWN_X__", String.valueOf((int) bean.downX))
                .replace("__DOWN_Y__", String.valueOf((int) bean.downY))
                .replace("__UP_X__", String.valueOf((int) bean.upX))
                .replace("__UP_Y__", String.valueOf((int) bean.upY))
                .replace("__RAW_DOWN_X__", String.valueOf((int) bean.rawDownX))
                .replace("__RAW_DOWN_Y__", String.valueOf((int) bean.rawDownY))
                .replace("__RAW_UP_X__", String.valueOf((int) bean.rawUpX))
                .replace("__RAW_UP_Y__", String.valueOf((int) bean.rawUpY))
                .replace("__WIDTH__", String.valueOf(bean.position))
                .replace("__HEIGHT__", String.valueOf(bean.state));
    }
}
