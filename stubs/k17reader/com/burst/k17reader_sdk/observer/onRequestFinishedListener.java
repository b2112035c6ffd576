// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here: a request's answer, delivered on the main thread.
package com.burst.k17reader_sdk.observer;

import android.util.Log;

import com.burst.k17reader_sdk.exception.ApiException;

public abstract class onRequestFinishedListener<T> {
    public abstract void onNext(T t);

    /** Callers call super first: the failure is logged here. */
    public void onError(ApiException e) {
        Log.w("K17ContentProvider", "request failed: " + e.getCode() + ":" + e.getDisplayMessage());
    }
}
