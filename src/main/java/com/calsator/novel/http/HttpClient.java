/*
 * Builds and runs OkHttp requests from state set through setters; url, requestType, params,
 * headers, files and dataType must be set before sending. Each send chooses a builder by request
 * type. GET appends params as a query string. FILE builds a multipart form, with params in a
 * "json" part and one part per file. Any other type posts params as a body of dataType's media
 * type. sendRequest enqueues the call with this object as the OkHttp Callback, so subclasses
 * implement onFailure and onResponse; sendSynchronizedRequest blocks and returns the body only
 * when its JSON code equals CODE_OK.
 */
package com.calsator.novel.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calsator.novel.enumtype.ResultCodeEnum;

import app.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Http请求基类
 */
public abstract class HttpClient implements Callback {

	/**
	 * Http请求url
	 */
	public String url;

	/**
	 * Http请求method
	 */
	public RequestType requestType;

	/**
	 * Http请求参数
	 */
	public String params;

	/**
	 * Http请求头
	 */
	public Map<String, String> headers;

	/**
	 * 文件列表
	 */
	public Map<String, File> files;

	/**
	 * 请求的媒体类型
	 */
	public DataType dataType;

	/**
	 * get请求
	 */
	private Request get(String params, Map<String, String> headers) {

		Request.Builder builder = new Request.Builder();
		//url
		builder.url(HttpUtil.getUrl(url, params));

		//header
		builder.headers(getHeaders(headers));

		//get and build
		return builder.get().build();
	}

	/**
	 * post请求
	 */
	private Request post(String params, Map<String, String> headers) {

		// With no params, a POST sends an empty body.
		if (null == params) {
			params = "";
		}

		Request.Builder builder = new Request.Builder();

		//url
		builder.url(url);

		//header
		builder.headers(getHeaders(headers));

		//post and build
		return builder.post(RequestBody.create(MediaType.get(dataType.getValule()), params)).build();
	}

	/**
	 * post请求上传文件
	 */
	private Request file(String params, Map<String, String> headers, Map<String, File> files) {

		MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
		bodyBuilder.setType(MultipartBody.FORM);

		// Params go into a single form field named "json", which is added only when params is
		// non-empty.
		if (!TextUtils.isEmpty(params)) {
			bodyBuilder.addFormDataPart("json", params);
		}

		if (files != null && !files.isEmpty()) {
			for(Map.Entry<String, File> entry : files.entrySet()) {
				File file = entry.getValue();
				// Null file entries are skipped. Each other file becomes a part named by its map
				// key, with the file's own name as filename and an octet-stream type.
				if (null != file) {
					bodyBuilder.addFormDataPart(entry.getKey(), file.getName(),
							RequestBody.create(MediaType.parse("application/octet-stream"), file));
				}
			}
		}

		//url
		Request.Builder builder = new Request.Builder();
		builder.url(url);

		//header
		builder.headers(getHeaders(headers));

		//file and build
		return builder.post(bodyBuilder.build()).build();
	}

	/**
	 * 添加header
	 */
	private Headers getHeaders(Map<String, String> headers) {
		Headers.Builder builder = new Headers.Builder();
		// A null or empty map gives empty headers, which replace any headers already on the
		// request builder.
		if (headers != null && !headers.isEmpty()) {
			for(Map.Entry<String, String> entry : headers.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
			}
		}
		return builder.build();
	}


	public void setUrl(String url) {
		this.url = url;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setHeaders(Map<String, String> params) {
		this.headers = params;
	}

	public void setFiles(Map<String, File> files) {
		this.files = files;
	}

	public void requestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public void requestMediaType(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Joins the entries as key=value pairs separated by &, in the map's iteration order and
	 * without URL-encoding; for example {a=1, b=2} gives a=1&b=2. A null or empty map leaves
	 * params unchanged.
	 */
	public void setParamsMap(Map<String, String> paramsMap) {
		if (paramsMap != null && !paramsMap.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			int i = 0;
			for(Map.Entry<String, String> entry : paramsMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (i != 0) {
					builder.append("&");
				}
				builder.append(key).append("=").append(value);
				i++;
			}
			params = builder.toString();
		}
	}

	/**
	 * 发送异步请求
	 */
	public void sendRequest(final int taskId) {

		// getValue maps the enum's type number back to a constant, and POST is also the fallback
		// for any number that does not match.
		Request request;

		//请求类型
		if (requestType.getValue() == RequestType.FILE) { //file
			request = file(params, headers, files);
		} else if (requestType.getValue() == RequestType.GET) { //get
			request = get(params, headers);
		} else { //post
			request = post(params, headers);
		}

		// Task ids 6666 and 8888 are left out of url and params logging.
		if (taskId != 6666 && taskId != 8888) {
			LogUtils.debugIfNotNull("HTTP:url", url);
			LogUtils.debugIfNotNull("HTTP:params", params);
		}

		//异步
		OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(this);
	}

	/**
	 * 发送同步请求
	 */
	public String sendSynchronizedRequest(final int taskId) {

		Request request;

		//请求类型
		if (requestType.getValue() == RequestType.FILE) { //file
			request = file(params, headers, files);
		} else if (requestType.getValue() == RequestType.GET) { //get
			request = get(params, headers);
		} else { //post
			request = post(params, headers);
		}

		if (taskId != 6666 && taskId != 8888) {
			LogUtils.debugIfNotNull("HTTP:url", url);
			LogUtils.debugIfNotNull("HTTP:params", params);
		}

		//同步
		Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
		try {
			// Blocks the calling thread until the response arrives; the HTTP status is not checked
			// here, only the JSON code in the body.
			ResponseBody responseBody = call.execute().body();

			if (responseBody == null) {
				LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest error", "null == responseBody taskId: " + taskId);
				return null;
			} else {
				// string() reads the whole body once; the same text is parsed and, when valid,
				// returned to the caller as it is.
				String result = responseBody.string();
				if (taskId != 6666 && taskId != 8888) {
					LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest success", result);
				}

				HttpData httpData;
				// A malformed body returns null instead of throwing to the caller.
				try {
					httpData = JSON.parseObject(result, HttpData.class);
				} catch (JSONException e) {
					LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest error", "parse failed taskId: " + taskId);
					return null;
				}
				if (httpData == null) {
					if (taskId == 6666 || taskId == 8888) {
						LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest success", "but result == null taskId: " + taskId);
					}
					return null;
				}
				// Only a body whose code equals CODE_OK is returned; any other code returns null,
				// the same value as a network failure.
				if (httpData.code == ResultCodeEnum.CODE_OK.getCode()) {
					if (taskId == 6666 || taskId == 8888) {
						LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest success", "response is valid! taskId: " + taskId);
					}

					return result;
				} else {
					if (taskId == 6666 || taskId == 8888) {
						LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest error", "result is: " + httpData + " taskId: " + taskId);
					}
					return null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.debugIfNotNull("HTTP: sendSynchronizedRequest error", e.getMessage());
			return null;
		}
	}

	/**
	 * 请求方法
	 */
	public enum RequestType {
		/**
		 * The type numbers are 1, 2 and 3, and getValue looks constants up by this number.
		 */
		GET(1), POST(2), FILE(3);

		public int type;

		RequestType(int type) {
			this.type = type;
		}

		/**
		 * Returns the constant with the matching number; for example FILE (3) returns FILE, and
		 * any number other than 1 or 3 returns POST.
		 */
		public RequestType getValue() {

			RequestType value;

			if (type == GET.type) {
				value = GET;
			} else if (type == FILE.type) {
				value = FILE;
			} else {
				value = POST;
			}

			return value;
		}
	}

	/**
	 * 请求的媒体类型
	 */
	public enum DataType {
		/**
		 * Each constant holds the media type string used as the POST body's type.
		 */
		FROM("application/x-www-form-urlencoded"), JSON("application/json;charset=utf-8"), FILE("multipart/form-data");

		public String type;

		DataType(String type) {
			this.type = type;
		}

		/**
		 * Returns this constant's media type string, falling back to the JSON type when the string
		 * matches neither FROM nor FILE.
		 */
		public String getValule() {
			if (FROM.type.equals(type)) {
				return FROM.type;
			} else if (FILE.type.equals(type)) {
				return FILE.type;
			} else {
				return JSON.type;
			}
		}
	}
}
