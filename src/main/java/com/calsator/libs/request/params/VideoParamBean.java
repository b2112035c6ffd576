package com.calsator.libs.request.params;

import android.content.Context;

/**
 * A request for an own reward video.
 */
public class VideoParamBean extends BaseParamBean {
    public static VideoParamBean create(Context context, String appId, String positionId) {
        VideoParamBean bean = new VideoParamBean();
        bean.urlParams = "appId=" + encode(appId) + "&positionId=" + encode(positionId);
        bean.bodyParams = deviceParams(context);
        return bean;
    }
}
