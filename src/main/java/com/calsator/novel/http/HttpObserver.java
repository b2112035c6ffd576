/*
 * Receives task results from HttpObservable on the main thread.
 */
package com.calsator.novel.http;

public interface HttpObserver {
	void onHttpSuccess(int taskId, Object resultObj);
	boolean onHttpException(int taskId, int code, String errorMsg, String result);
}
