/*
 * Routes HTTP results from any thread to observers registered under string keys, posting each
 * callback to the main looper. The map is a synchronized WeakHashMap, so an entry can vanish once
 * its key string is no longer strongly referenced elsewhere. A notification for a key with no
 * observer is dropped without any report.
 */
package com.calsator.novel.http;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 实现http的状态回调
 */
public class HttpObservable {

	// 保存已经注册的观察着
	public Map<String, HttpObserver> mMap;

	// 在UI线程发生回调
	public Handler mHandler;

	// HttpObservable.getInstance
	public static class SingletonHoler {
		public static HttpObservable instance = new HttpObservable();
	}

	public static HttpObservable getInstance() {
		return SingletonHoler.instance;
	}

	private HttpObservable() {
		// Weak keys mean registration does not keep the key alive; the synchronized wrapper guards
		// individual map calls.
		mMap = Collections.synchronizedMap(new WeakHashMap<>());
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 通知Http错误
	 */
	public void notifyException(final String httpKey, final int taskId, final int code, final String msg, final String result) {
		if (mMap == null || mMap.isEmpty()) {
			return;
		}

		// The observer is looked up before posting, so an observer unregistered after this point
		// still receives the queued callback.
		final HttpObserver observer = mMap.get(httpKey);
		if (observer != null) {
			mHandler.post(() -> {
				observer.onHttpException(taskId, code, msg, result);
			});
		}
	}

	/**
	 * 通知Http正常
	 */
	public void notifySuccess(final String httpKey, final int taskId, final Object obj) {
		if (mMap == null || mMap.isEmpty()) {
			return;
		}

		final HttpObserver observer = mMap.get(httpKey);
		if (observer != null) {
			mHandler.post(() -> {
				observer.onHttpSuccess(taskId, obj);
			});
		}
	}

	/**
	 * 注册观察者
	 */
	public synchronized void registerObserver(String key, final HttpObserver observer) {
		if (mMap == null || key == null || observer == null) {
			return;
		}

		// A second registration under a key already present is ignored; the first observer stays
		// until unregisterObserver removes it.
		if (!mMap.containsKey(key)) {
			mMap.put(key, observer);
		}
	}

	/**
	 * 反注册观察者
	 */
	public synchronized void unregisterObserver(String key) {
		if (mMap == null || key == null) {
			return;
		}

		if (mMap.containsKey(key)) {
			mMap.remove(key);
		}
	}
}
