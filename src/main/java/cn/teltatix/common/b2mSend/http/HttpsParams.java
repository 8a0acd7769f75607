package cn.teltatix.common.b2mSend.http;

/**
 * Lets an HTTPS request trust a server that the JVM's own trust store does not: a trust store of the
 * JVM's default type, its password and the TLS protocol, e.g. "TLSv1.2".
 */
public class HttpsParams {
	private String trustStorePath;
	private String trustStorePassword;
	private String protocol;

	public HttpsParams(String trustStorePath, String trustStorePassword, String protocol) {
		this.trustStorePath = trustStorePath;
		this.trustStorePassword = trustStorePassword;
		this.protocol = protocol;
	}

	public String getTrustStorePath() {
		return trustStorePath;
	}

	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	public String getProtocol() {
		return protocol;
	}
}
