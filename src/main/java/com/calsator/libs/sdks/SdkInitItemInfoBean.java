package com.calsator.libs.sdks;

/**
 * One ad slot of a platform.
 */
public class SdkInitItemInfoBean {
    public int adType;
    public double weight;
    public String posId;
    public String codeId;

    /**
     * The config's ad type for a loader's type (1 splash .. 5 reward video): the same number.
     */
    public static int toAdType(int type) {
        return type;
    }
}
