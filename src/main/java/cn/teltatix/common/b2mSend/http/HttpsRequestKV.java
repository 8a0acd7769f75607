/*
 * Key/value map HttpRequest built with HTTPS parameters alongside the request parameters, using
 * the key/value parser.
 */
package cn.teltatix.common.b2mSend.http;

import java.util.Map;

public class HttpsRequestKV extends HttpRequest<Map<String, String>> {
	public HttpsRequestKV(HttpRequestParams<Map<String, String>> httpParams, HttpsParams httpsParams) {
		super(httpParams, httpsParams, new HttpRequestPraserKV());
	}
}
