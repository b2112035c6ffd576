package com.calsator.libs.request;

/**
 * The ad server's envelope {code, msg, data}; only code 0 is success.
 */
public class ResponseBean {
    public int code = -1;
    public String msg;
    public String data;
}
