/*
 * Holds the parsed JSON envelope of a response: a numeric code, a message and the payload as a raw
 * string.
 */
package com.calsator.novel.http;

public class HttpData {

	public int code;

	public String msg;

	public String data = null;

	@Override
	public String toString() {
		return "HttpData{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				", data='" + data + '\'' +
				'}';
	}
}
