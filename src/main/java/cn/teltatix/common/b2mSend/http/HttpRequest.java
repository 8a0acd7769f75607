package cn.teltatix.common.b2mSend.http;

/**
 * A request for HttpSender: its parameters, the HTTPS settings (null for the JVM's own trust) and
 * the parser that turns its content into text, bytes and a length.
 */
public class HttpRequest<T> {
	private HttpRequestParams<T> httpParams;
	private HttpsParams httpsParams;
	private HttpRequestPraser<T> requestPraser;

	public HttpRequest(HttpRequestParams<T> httpParams, HttpRequestPraser<T> requestPraser) {
		this(httpParams, null, requestPraser);
	}

	public HttpRequest(HttpRequestParams<T> httpParams, HttpsParams httpsParams, HttpRequestPraser<T> requestPraser) {
		this.httpParams = httpParams;
		this.httpsParams = httpsParams;
		this.requestPraser = requestPraser;
	}

	public HttpRequestParams<T> getHttpParams() {
		return httpParams;
	}

	public HttpsParams getHttpsParams() {
		return httpsParams;
	}

	public HttpRequestPraser<T> getRequestPraser() {
		return requestPraser;
	}
}
