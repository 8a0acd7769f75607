/*
 * HttpRequest over byte array bodies, wired to the bytes request parser.
 */
package cn.teltatix.common.b2mSend.http;

public class HttpRequestBytes extends HttpRequest<byte[]> {
	public HttpRequestBytes(HttpRequestParams<byte[]> httpParams) {
		super(httpParams, new HttpRequestPraserBytes());
	}
}
