// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here.
// It fetches a book's directory and chapter text over HTTP from the backend replacement (stubs/server).
//
// Setting: the system property "k17.baseUrl" (default http://127.0.0.1:8090/, ending in '/'), read at each request.
// Endpoints; both answer {"code":0,"msg":"...","data":...}, and a code other than 0 is a failure (msg tells why):
//   GET <base>k17/directory?bookId=<bookId>
//       data = [{"bookId":1,"chapterList":[{"bookId":1,"chapterId":11,"chapterName":"...","updateDate":"..."}]}]
//   GET <base>k17/chapter?bookId=<bookId>&chapterId=<chapterId>
//       data = {"chapterName":"...","chapterContent":"..."}
// Answers reach the listener on the main thread, as the callers touch views there.
package com.burst.k17reader_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.burst.k17reader_sdk.Model.BaseBean;
import com.burst.k17reader_sdk.Model.ChapterContentDTO;
import com.burst.k17reader_sdk.Model.VolumeDTO;
import com.burst.k17reader_sdk.exception.ApiException;
import com.burst.k17reader_sdk.observer.onRequestFinishedListener;

import java.io.IOException;
import java.util.List;
import java.util.function.Function;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class K17ContentProvider {
    public static final String BASE_URL_PROPERTY = "k17.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";
    /** ApiException codes for a failed transport and for an answer that is not the JSON envelope. */
    public static final int CODE_NETWORK = -1;
    public static final int CODE_BAD_ANSWER = -2;

    private static K17ContentProvider instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** aspect and appId identify the app to the real service; the backend replacement asks for neither. */
    public static void init(Context context, String aspect, String appId) {
        getInstance();
    }

    public static synchronized K17ContentProvider getInstance() {
        if (instance == null) {
            instance = new K17ContentProvider();
        }
        return instance;
    }

    public void getDirectory(String bookId, onRequestFinishedListener<BaseBean<List<VolumeDTO>>> listener) {
        HttpUrl url = url("k17/directory").addQueryParameter("bookId", bookId).build();
        request(url, answer -> {
            JSONArray data = answer.getJSONArray("data");
            return data == null ? null : data.toJavaList(VolumeDTO.class);
        }, listener);
    }

    public void getChapterContent(String bookId, String chapterId,
                                  onRequestFinishedListener<BaseBean<ChapterContentDTO>> listener) {
        HttpUrl url = url("k17/chapter").addQueryParameter("bookId", bookId)
                .addQueryParameter("chapterId", chapterId).build();
        request(url, answer -> answer.getObject("data", ChapterContentDTO.class), listener);
    }

    private static HttpUrl.Builder url(String path) {
        return HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + path).newBuilder();
    }

    private <T> void request(HttpUrl url, final Function<JSONObject, T> data,
                             final onRequestFinishedListener<BaseBean<T>> listener) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new ApiException(CODE_NETWORK, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject answer;
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    try {
                        answer = JSON.parseObject(body);
                    } catch (RuntimeException e) {
                        answer = null;
                    }
                    if (answer == null) {
                        fail(listener, r.isSuccessful()
                                ? new ApiException(CODE_BAD_ANSWER, "not a JSON answer: " + body, null)
                                : new ApiException(r.code(), "HTTP " + r.code() + " " + r.message(), null));
                        return;
                    }
                } catch (IOException e) {
                    fail(listener, new ApiException(CODE_NETWORK, String.valueOf(e.getMessage()), e));
                    return;
                }
                int code = answer.getIntValue("code");
                if (code != 0) {
                    fail(listener, new ApiException(code, answer.getString("msg"), null));
                    return;
                }
                final BaseBean<T> bean = new BaseBean<>();
                try {
                    bean.content = data.apply(answer);
                } catch (RuntimeException e) {
                    fail(listener, new ApiException(CODE_BAD_ANSWER, "bad data: " + e.getMessage(), e));
                    return;
                }
                mainHandler.post(() -> listener.onNext(bean));
            }
        });
    }

    private void fail(final onRequestFinishedListener<?> listener, final ApiException e) {
        mainHandler.post(() -> listener.onError(e));
    }
}
