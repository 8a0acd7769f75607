/*
 * Builds a result of type T from a response's result code, status, headers, cookie values, text
 * and raw bytes.
 */
package cn.teltatix.common.b2mSend.http;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponsePraser<T> {

	public T prase(HttpResultCode errCodeType, int statusCode, Map<String, String> head, List<String> setCookiesValue,
			String responseContent, ByteArrayOutputStream responseBytes);
}
