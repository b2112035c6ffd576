package com.calsator.libs.request.params;

import android.content.Context;

/**
 * A request for own ads (splash, banner, interstitial, native) of a size.
 */
public class FlashParamsBean extends BaseParamBean {
    public static FlashParamsBean create(Context context, String appId, String positionId, int width, int height) {
        FlashParamsBean bean = new FlashParamsBean();
        bean.urlParams = "appId=" + encode(appId) + "&positionId=" + encode(positionId);
        bean.bodyParams = "width=" + width + "&height=" + height + "&" + deviceParams(context);
        return bean;
    }
}
