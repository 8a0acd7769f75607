/*
 * String-body HttpRequest that also hands HTTPS parameters to its parent, using the string parser.
 */
package cn.teltatix.common.b2mSend.http;

public class HttpsRequestString extends HttpRequest<String> {

	public HttpsRequestString(HttpRequestParams<String> httpParams, HttpsParams httpsParams) {
		super(httpParams, httpsParams, new HttpRequestPraserString());
	}
}
