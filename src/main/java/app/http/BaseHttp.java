/*
 * Sends HTTP requests for its subclasses through the HttpClient singleton and leaves response
 * handling to them. Each helper fills an HttpRequest and asks the subclass's createCallback for
 * the HttpCallback. The what tag and the caller's ResultCallback therefore travel with the
 * request, and parsing can differ per subclass.
 */
package app.http;

import java.util.Map;

import app.ad.lib.net.HttpCallback;
import app.ad.lib.net.HttpClient;
import app.ad.lib.net.HttpRequest;
import app.util.LogUtils;

/**
 * 用于向上封装的http基类
 */
public abstract class BaseHttp {

    /**
     * Receives the caller's callback, which may be null, as reportUrls passes it.
     */
    public abstract HttpCallback createCallback(int what, ResultCallback callback);

    public void get(int what, String url, Map<String, String> headers, ResultCallback callback) {
        LogUtils.debugTag("MyHTTP:url", url + "");
        HttpRequest req = new HttpRequest();
        req.url = url;
        req.method = "GET";
        // Null or empty headers leave req.headers as the new HttpRequest set it.
        if (headers != null && !headers.isEmpty()) {
            req.headers = headers;
        }
        HttpClient.getInstance().send(req, createCallback(what, callback));
    }

    /**
     * params goes out as the body unchanged under a form content type, so it has to be encoded
     * already.
     */
    public void postForm(int what, String url, String params, ResultCallback callback) {
        LogUtils.debugTag("MyHTTP:url", url + "");
        LogUtils.debugTag("MyHTTP:params", params + "");
        HttpRequest req = new HttpRequest();
        req.url = url;
        req.body = params;
        req.method = "POST";
        req.contentType = "application/x-www-form-urlencoded";
        HttpClient.getInstance().send(req, createCallback(what, callback));
    }

    /**
     * Same as postForm, except the body is labelled application/json.
     */
    public void postJson(int what, String url, String params, ResultCallback callback) {
        LogUtils.debugTag("MyHTTP:url", url + "");
        LogUtils.debugTag("MyHTTP:params", params + "");
        HttpRequest req = new HttpRequest();
        req.url = url;
        req.body = params;
        req.method = "POST";
        req.contentType = "application/json";
        HttpClient.getInstance().send(req, createCallback(what, callback));
    }
}
