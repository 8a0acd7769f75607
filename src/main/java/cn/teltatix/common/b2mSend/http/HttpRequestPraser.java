/*
 * Reads request parameters of body type T out as text, as bytes, and as a content length.
 */
package cn.teltatix.common.b2mSend.http;

public interface HttpRequestPraser<T> {
	public String praseRqeuestContentToString(HttpRequestParams<T> param);

	public byte[] praseRqeuestContentToBytes(HttpRequestParams<T> param);

	public int praseRqeuestContentLength(HttpRequestParams<T> param);
}
