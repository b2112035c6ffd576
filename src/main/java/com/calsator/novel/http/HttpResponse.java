/*
 * Receives the outcome of an HttpRequest: a failure code and message, or the unread response body.
 */
package com.calsator.novel.http;

import okhttp3.ResponseBody;

/**
 * Http请求结果回调
 */
public interface HttpResponse {
	void onHttpFail(int taskId, int code, String msg, String result);
	void onHttpSuccess(int taskId, ResponseBody responseBody);
}
