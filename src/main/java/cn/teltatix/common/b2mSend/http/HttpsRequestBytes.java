/*
 * Byte array HttpRequest that also hands HTTPS parameters to its parent, using the bytes parser.
 */
package cn.teltatix.common.b2mSend.http;

public class HttpsRequestBytes extends HttpRequest<byte[]> {
	public HttpsRequestBytes(HttpRequestParams<byte[]> httpParams, HttpsParams httpsParams) {
		super(httpParams, httpsParams, new HttpRequestPraserBytes());
	}
}
