/*
 * Appends params to a url with & when the url already has ?, and with ? otherwise; an empty url or
 * empty params returns the url unchanged.
 */
package com.calsator.novel.http;

import android.text.TextUtils;

public class HttpUtil {
	public static String getUrl(String url, String params) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}

		if (TextUtils.isEmpty(params)) {
			return url;
		}

		if (url.contains("?")) {
			url += "&" + params;
		} else {
			url += "?" + params;
		}
		return url;
	}
}
