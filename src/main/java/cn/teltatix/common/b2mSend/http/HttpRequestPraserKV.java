/*
 * Builds form-style text from a map: each entry becomes key=value, with both sides URL-encoded in
 * the request's charSet, joined by "&" in the map's iteration order. The bytes and the length are
 * rebuilt from that text on every call, so the three always agree.
 */
package cn.teltatix.common.b2mSend.http;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Key-value content as "k1=v1&k2=v2", each key and value URL-encoded in the request's charSet.
 */
public class HttpRequestPraserKV implements HttpRequestPraser<Map<String, String>> {
	@Override
	public String praseRqeuestContentToString(HttpRequestParams<Map<String, String>> param) {
		Charset charset = Charset.forName(param.getCharSet());
		StringJoiner text = new StringJoiner("&");
		for (Map.Entry<String, String> entry : param.getContent().entrySet()) {
			text.add(URLEncoder.encode(entry.getKey(), charset) + "=" + URLEncoder.encode(entry.getValue(), charset));
		}
		return text.toString();
	}

	@Override
	public byte[] praseRqeuestContentToBytes(HttpRequestParams<Map<String, String>> param) {
		return praseRqeuestContentToString(param).getBytes(Charset.forName(param.getCharSet()));
	}

	@Override
	public int praseRqeuestContentLength(HttpRequestParams<Map<String, String>> param) {
		// Counts bytes, not characters, so Content-Length matches the body: name=张三 and text=a&b c
		// in UTF-8 give "name=%E5%BC%A0%E4%B8%89&text=a%26b+c", which is 36 bytes.
		return praseRqeuestContentToBytes(param).length;
	}
}
