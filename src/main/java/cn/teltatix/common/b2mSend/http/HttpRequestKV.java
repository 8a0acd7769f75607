/*
 * HttpRequest whose body is a string key/value map, wired to the key/value request parser.
 */
package cn.teltatix.common.b2mSend.http;

import java.util.Map;

public class HttpRequestKV extends HttpRequest<Map<String, String>> {
	public HttpRequestKV(HttpRequestParams<Map<String, String>> httpParams) {
		super(httpParams, new HttpRequestPraserKV());
	}
}
