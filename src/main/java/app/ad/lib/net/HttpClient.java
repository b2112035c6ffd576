package app.ad.lib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the ads library's requests (OkHttp) and answers on the main thread: a 2xx body to onSuccess,
 * anything else to onError.
 */
public class HttpClient {
    public static final HttpClient INSTANCE = new HttpClient();
    public final OkHttpClient client = new OkHttpClient();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void send(HttpRequest req, final HttpCallback callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(req.url);
        } catch (Exception e) {
            deliver(callback, null, String.valueOf(e.getMessage()));
            return;
        }
        if (req.headers != null) {
            for (Map.Entry<String, String> header : req.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if ("POST".equals(req.method)) {
            builder.post(RequestBody.create(MediaType.parse(req.contentType), req.body == null ? "" : req.body));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                deliver(callback, response.isSuccessful() ? body : null, "HTTP " + response.code());
            }
        });
    }

    public void deliver(final HttpCallback callback, final String body, final String error) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (body != null) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
