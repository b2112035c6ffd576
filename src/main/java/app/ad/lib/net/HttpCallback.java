package app.ad.lib.net;

/**
 * The reply of one HttpClient request, on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String body);

    void onError(String error);
}
