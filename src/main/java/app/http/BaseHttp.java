package app.http;

import java.util.Map;

import app.ad.lib.net.HttpCallback;
import app.ad.lib.net.HttpClient2;
import app.ad.lib.net.HttpRequest2;
import app.util.LogUtils;

/**
 * 用于向上封装的http基类
 */
public abstract class BaseHttp {

    /**
     * Every request below goes through this hook, and the what tag travels unchanged to the
     * ResultCallback. Subclasses decide how the raw body becomes onSuccess or onError.
     */
    public abstract HttpCallback createCallback(int what, ResultCallback callback);

    public void get(int what, String url, Map<String, String> headers, ResultCallback callback) {
        LogUtils.debugTag("MyHTTP:url", url + "");
        HttpRequest2 req = new HttpRequest2();
        req.url = url;
        req.method = "GET";
        // Null or empty headers leave req.headers as the new HttpRequest2 set it.
        if (headers != null && !headers.isEmpty()) {
            req.headers = headers;
        }
        HttpClient2.getInstance().send(req, createCallback(what, callback));
    }

    /**
     * params must already be form-encoded; it is sent as the body as given.
     */
    public void postForm(int what, String url, String params, ResultCallback callback) {
        LogUtils.debugTag("MyHTTP:url", url + "");
        LogUtils.debugTag("MyHTTP:params", params + "");
        HttpRequest2 req = new HttpRequest2();
        req.url = url;
        req.body = params;
        req.method = "POST";
        req.contentType = "application/x-www-form-urlencoded";
        HttpClient2.getInstance().send(req, createCallback(what, callback));
    }

    public void postJson(int what, String url, String params, ResultCallback callback) {
        LogUtils.debugTag("MyHTTP:url", url + "");
        LogUtils.debugTag("MyHTTP:params", params + "");
        HttpRequest2 req = new HttpRequest2();
        req.url = url;
        req.body = params;
        req.method = "POST";
        req.contentType = "application/json";
        HttpClient2.getInstance().send(req, createCallback(what, callback));
    }
}
