package com.calsator.libs.sdks;

/**
 * A slot that a loader may use: the platform, its app id, the slot id (codeId) and the ssp (posId).
 */
public class SdkWeightTempBean {
    public String sdkName;
    public String appId;
    public String codeId;
    public String posId;
    public double weight;
}
