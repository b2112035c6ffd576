/*
 * Turns raw HTTP outcomes into observer callbacks. sendRequest makes this controller the
 * HttpResponse of an HttpRequest. onHttpSuccess then reads the body as JSON into HttpData; on
 * CODE_OK it passes the data string to the subclass's parseData and calls
 * HttpObservable.notifySuccess under httpKey. Every failure path goes to
 * HttpObservable.notifyException under the same key: a transport failure, unparseable JSON, a
 * non-OK code, or any exception, including one from parseData. An observer must therefore be
 * registered under httpKey to see any result.
 */
package com.calsator.novel.http;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.enumtype.ResultCodeEnum;

import app.util.LogUtils;

import okhttp3.ResponseBody;

public abstract class BaseHttpController implements HttpResponse {
    // key under which the observer is registered in HttpObservable
    public String httpKey;

    public BaseHttpController(String httpKey) {
        this.httpKey = httpKey;
    }

    @Override
    public void onHttpFail(int taskId, int code, String msg, String responseText) {
        LogUtils.debugIfNotNull("HTTP:error", msg);
        HttpObservable.getInstance().notifyException(httpKey, taskId, code, msg, responseText);
    }

    @Override
    public void onHttpSuccess(int taskId, ResponseBody responseText) {
        String result = null;
        try {
            // The body can be read only once; result stays null if reading throws, so the catch
            // passes null as the response text.
            result = responseText.string();
            // For task ids 6666 and 8888 the full body is not logged; short status lines are
            // logged at each later step instead.
            if (taskId != 6666 && taskId != 8888) {
                LogUtils.debugIfNotNull("HTTP:success", result);
            }

            HttpData httpData = JSON.parseObject(result, HttpData.class);
            if (httpData == null) {
                if (taskId == 6666 || taskId == 8888) {
                    LogUtils.debugIfNotNull("HTTP:success", "but result == null taskId: " + taskId);
                }
                HttpObservable.getInstance().notifyException(httpKey, taskId, ResultCodeEnum.ERROR_JSON_ERROR.getCode(), ResultCodeEnum.ERROR_JSON_ERROR.getMessage(), result);
                return;
            }
            if (httpData.code == ResultCodeEnum.CODE_OK.getCode()) {
                Object data = this.parseData(taskId, httpData.data);
                if (taskId == 6666 || taskId == 8888) {
                    LogUtils.debugIfNotNull("HTTP:success", "data is valid! taskId: " + taskId);
                }
                HttpObservable.getInstance().notifySuccess(httpKey, taskId, data);
            } else {
                if (taskId == 6666 || taskId == 8888) {
                    LogUtils.debugIfNotNull("HTTP:error", "result is: " + httpData + " taskId: " + taskId);
                }
                HttpObservable.getInstance().notifyException(httpKey, taskId, httpData.code, httpData.msg, result);
            }
        } catch (Exception e) {
            LogUtils.debugIfNotNull("HTTP:error", e.getMessage());
            HttpObservable.getInstance().notifyException(httpKey, taskId, ResultCodeEnum.CODE_ERROR.getCode(), e.getMessage(), result);
        }
    }

    public void sendRequest(HttpRequest httpRequest) {
        // Binds this controller as the callback before sending, so the asynchronous response comes
        // back to onHttpSuccess or onHttpFail.
        httpRequest.setHttpResponse(this);
        httpRequest.sendRequest();
    }

    public String sendSynchronizedRequest(HttpRequest httpRequest) {
        // Sets no callback: the synchronous path returns the raw body string, or null on any
        // failure, and notifies no observer.
        return httpRequest.sendSynchronizedRequest();
    }

    /**
     * Converts the data field of the given task into the object handed to observers; any exception
     * it throws is reported as CODE_ERROR.
     */
    public abstract Object parseData(int taskId, String data);
}
