package cn.teltatix.common.b2mSend.http;

import java.util.Map;

/**
 * Where and how a request goes: the url, the method (GET puts the content after "?", others send it
 * as the body), the charset of the content and the response text, the headers and the content.
 */
public class HttpRequestParams<T> {
	private String url;
	private String method;
	private String charSet;
	private Map<String, String> headers;
	private T content;

	public HttpRequestParams(String url, String method, String charSet, Map<String, String> headers, T content) {
		this.url = url;
		this.method = method;
		this.charSet = charSet;
		this.headers = headers;
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public String getMethod() {
		return method;
	}

	public String getCharSet() {
		return charSet;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public T getContent() {
		return content;
	}
}
