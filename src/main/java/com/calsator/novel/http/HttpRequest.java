/*
 * Defines one API call. The constructor sets the url to ApiConfig's base url plus the path and
 * defaults to a JSON POST. When a stored "s_token" value is present, it is added as an
 * Authorization header. OkHttp's callbacks forward to httpResponse, which
 * BaseHttpController.sendRequest sets before sending. A non-2xx status or a transport failure
 * becomes onHttpFail with CODE_ERROR, while a 2xx body is passed on unread for the receiver to
 * consume.
 */
package com.calsator.novel.http;

import com.calsator.novel.enumtype.ResultCodeEnum;

import app.config.ApiConfig;
import app.util.SpUtils;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpRequest extends HttpClient {
	public int taskId;
	public HttpResponse httpResponse;
	/**
	 * Hides HttpClient.headers; sendRequest copies this map into the parent field, which is the
	 * one used to build the request.
	 */
	public Map<String, String> headers = new HashMap<>();

	public HttpRequest(int taskId, String path) {
		this.taskId = taskId;

		//设置url
		setUrl(ApiConfig.getBaseUrl() + path);

		//请求的类型
		requestType(RequestType.POST);
		requestMediaType(DataType.JSON);

		//添加token
		addToken();
	}

	private void addToken() {
		String token = SpUtils.getInstance().getString("s_token", null);
		if (!StringUtils.isEmpty(token)) {
			addHeader("Authorization", token);
		}
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// httpResponse must already be set when OkHttp calls back, as
		// BaseHttpController.sendRequest does before sending.
		httpResponse.onHttpFail(taskId, ResultCodeEnum.CODE_ERROR.getCode(), e.getMessage(), call.request().toString());
	}

	@Override
	public void onResponse(Call call, Response response) {
		if (!response.isSuccessful()) {
			httpResponse.onHttpFail(taskId, ResultCodeEnum.CODE_ERROR.getCode(), response.message(), response.toString());
			response.close();
			return;
		}
		httpResponse.onHttpSuccess(taskId, response.body());
	}

	public void sendRequest() {
		//添加header
		setHeaders(headers);

		//添加文件
		setFiles(files);

		super.sendRequest(taskId);
	}

	public String sendSynchronizedRequest() {
		//添加header
		setHeaders(headers);

		//添加文件
		setFiles(files);

		return super.sendSynchronizedRequest(taskId);
	}

	public void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public void addFile(String key, File file) {
		if (files == null) {
			files = new HashMap<>();
		}
		files.put(key, file);
	}

	public void setHttpResponse(HttpResponse httpResponse) {
		this.httpResponse = httpResponse;
	}
}
