package cn.teltatix.common.b2mSend.http;

/**
 * How a request ended. SUCCESS means a response came back, whatever its status.
 */
public enum HttpResultCode {
	SUCCESS,
	/** The url could not be read. */
	MALFORMED_URL,
	/** No connection: refused, or an unknown host. */
	CONNECT_FAILED,
	/** The trust store could not be loaded, or the TLS handshake failed. */
	SSL_FAILED,
	/** Sending or reading failed after the connection was made. */
	IO_FAILED
}
