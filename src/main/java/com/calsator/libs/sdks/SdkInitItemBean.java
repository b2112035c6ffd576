package com.calsator.libs.sdks;

import java.util.List;

/**
 * One ad platform of the config.
 */
public class SdkInitItemBean {
    public String sdkName;
    public String appId;
    public List<SdkInitItemInfoBean> infoList;
}
