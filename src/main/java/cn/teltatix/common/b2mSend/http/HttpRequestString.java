/*
 * HttpRequest over String bodies, wired to the string request parser.
 */
package cn.teltatix.common.b2mSend.http;

public class HttpRequestString extends HttpRequest<String> {
	public HttpRequestString(HttpRequestParams<String> httpParams) {
		super(httpParams, new HttpRequestPraserString());
	}
}
