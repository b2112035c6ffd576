/*
 * Lists result codes with their messages, mixing HTTP-style statuses such as 200 and 408 with
 * codes such as 10001 and 4010, and 0 for a general failure; each constant exposes only its code
 * and message.
 */
package com.calsator.novel.enumtype;

public enum ResultCodeEnum {

    ERROR_JSON_ERROR(10001,"数据解析失败"),
    ERROR_END_OF_SREAM(10002,"unexpected end of stream"),
    CODE_OK(200,"请求成功"),
    CODE_300(300,"针对请求，服务器可执行多种操作"),
    CODE_ERROR(0,"请求失败"),
    CODE_ERROR_TIMEOUT(408,"timeout"),
    CODE_TOKEN_INVALID(4010,"token失效"),
    CODE_GOLD_SHORTAGE(406,"金币不足!");

    public final int code;
    public final String message;

    ResultCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
