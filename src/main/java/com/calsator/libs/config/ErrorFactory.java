package com.calsator.libs.config;

/**
 * The ErrorCode for a code from the ad server or the http client (-100 transport, -101 bad JSON).
 */
public class ErrorFactory {

    public static ErrorCode create(int code, String msg) {
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        if (code == -100) {
            return ErrorCode.NETWORK_ERROR;
        }
        if (code == -101) {
            return ErrorCode.JSON_ERROR;
        }
        return ErrorCode.SERVICE_ERROR;
    }
}
