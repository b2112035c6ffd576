// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: why a load failed.
package com.qq.e.comm.util;

public class AdError {
    /** What every load of the stand-in answers. */
    public static final AdError NO_AD = new AdError(-1, "no ad: stand-in SDK");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
