/*
 * Hands text content through as it is, and encodes it in the request's charSet for the body.
 */
package cn.teltatix.common.b2mSend.http;

import java.nio.charset.Charset;

/**
 * Text content, sent as its bytes in the request's charSet.
 */
public class HttpRequestPraserString implements HttpRequestPraser<String> {
	@Override
	public String praseRqeuestContentToString(HttpRequestParams<String> param) {
		return param.getContent();
	}

	@Override
	public byte[] praseRqeuestContentToBytes(HttpRequestParams<String> param) {
		return param.getContent().getBytes(Charset.forName(param.getCharSet()));
	}

	@Override
	public int praseRqeuestContentLength(HttpRequestParams<String> param) {
		// The length counts bytes, so "张三" in UTF-8 gives 6, not 2.
		return praseRqeuestContentToBytes(param).length;
	}
}
