package cn.teltatix.common.b2mSend.http;

import java.nio.charset.Charset;

/**
 * Byte content, sent as it is; as text it is read in the request's charSet.
 */
public class HttpRequestPraserBytes implements HttpRequestPraser<byte[]> {
	@Override
	public String praseRqeuestContentToString(HttpRequestParams<byte[]> param) {
		return new String(param.getContent(), Charset.forName(param.getCharSet()));
	}

	@Override
	public byte[] praseRqeuestContentToBytes(HttpRequestParams<byte[]> param) {
		return param.getContent();
	}

	@Override
	public int praseRqeuestContentLength(HttpRequestParams<byte[]> param) {
		return param.getContent().length;
	}
}
