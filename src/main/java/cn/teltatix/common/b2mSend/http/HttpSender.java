/*
 * Performs one exchange over HttpURLConnection. It builds the url, adding GET content as a query,
 * and installs a socket factory from HttpsParams when one is given. It writes content for any
 * other method as a fixed-length body. It then collects the status, the headers, the Set-Cookie
 * values and the body, and passes them to the response parser. Known exception types become
 * HttpResultCode values through fail, so callers read failures from the parser's result.
 */
package cn.teltatix.common.b2mSend.http;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sends an HttpRequest and hands what came back to an HttpResponsePraser. A failure reaches the
 * parser as its HttpResultCode, with status -1 and no content; nothing is thrown at the caller.
 */
public class HttpSender {
	public static <T, R> R send(HttpRequest<T> request, HttpResponsePraser<R> responsePraser) {
		HttpRequestParams<T> params = request.getHttpParams();
		HttpRequestPraser<T> requestPraser = request.getRequestPraser();
		// The method is compared without case, so "get" also puts its content in the query; every
		// other method sends it as a body.
		boolean get = "GET".equalsIgnoreCase(params.getMethod());
		String url = params.getUrl();
		// With null content a GET goes to the url unchanged, and other methods send no body.
		if (get && params.getContent() != null) {
			url = url + "?" + requestPraser.praseRqeuestContentToString(params);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// openConnection does not connect yet, so the socket factory can still be replaced; a
			// plain http url or null HttpsParams keeps the JVM's default trust.
			if (conn instanceof HttpsURLConnection && request.getHttpsParams() != null) {
				((HttpsURLConnection) conn).setSSLSocketFactory(sslContext(request.getHttpsParams()).getSocketFactory());
			}
			// HttpURLConnection accepts only upper-case method names and throws ProtocolException
			// otherwise, which would end here as IO_FAILED.
			conn.setRequestMethod(params.getMethod().toUpperCase());
			if (params.getHeaders() != null) {
				params.getHeaders().forEach(conn::setRequestProperty);
			}
			if (!get && params.getContent() != null) {
				conn.setDoOutput(true);
				// Fixed-length mode must be set before getOutputStream and is sent as
				// Content-Length; it must equal the bytes written, which is why the parsers count
				// bytes.
				conn.setFixedLengthStreamingMode(requestPraser.praseRqeuestContentLength(params));
				try (OutputStream out = conn.getOutputStream()) {
					out.write(requestPraser.praseRqeuestContentToBytes(params));
				}
			}
			int statusCode = conn.getResponseCode();
			// Case-insensitive keys let callers look up "x-reply" for "X-Reply". A repeated header
			// is joined with commas, e.g. "a=1,b=2" for two Set-Cookie lines, which are also kept
			// one per entry in setCookiesValue.
			Map<String, String> head = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			List<String> setCookiesValue = new ArrayList<>();
			// By index, so that values keep the server's order; the status line has no key.
			for (int i = 0; conn.getHeaderField(i) != null; i++) {
				String name = conn.getHeaderFieldKey(i);
				if (name != null) {
					head.merge(name, conn.getHeaderField(i), (first, next) -> first + "," + next);
					if ("Set-Cookie".equalsIgnoreCase(name)) {
						setCookiesValue.add(conn.getHeaderField(i));
					}
				}
			}
			ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
			// Status 400 and above comes through the error stream, which may be null when there is
			// no body; the content is then empty.
			InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null) {
				try (in) {
					in.transferTo(responseBytes);
				}
			}
			// The response is decoded in the request's charSet, not in one taken from the response
			// headers.
			String responseContent = responseBytes.toString(Charset.forName(params.getCharSet()));
			return responsePraser.prase(HttpResultCode.SUCCESS, statusCode, head, setCookiesValue, responseContent,
					responseBytes);
		} catch (MalformedURLException e) {
			return fail(responsePraser, HttpResultCode.MALFORMED_URL);
		} catch (ConnectException | UnknownHostException e) {
			return fail(responsePraser, HttpResultCode.CONNECT_FAILED);
		} catch (SSLException | GeneralSecurityException e) {
			return fail(responsePraser, HttpResultCode.SSL_FAILED);
		} catch (IOException e) {
			return fail(responsePraser, HttpResultCode.IO_FAILED);
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, after the parser has already produced its
				// result.
				conn.disconnect();
			}
		}
	}

	/**
	 * Failures carry status -1, an empty header map and cookie list, and null text and bytes, so a
	 * parser must check the code before using the content.
	 */
	private static <R> R fail(HttpResponsePraser<R> responsePraser, HttpResultCode code) {
		return responsePraser.prase(code, -1, Collections.emptyMap(), Collections.emptyList(), null, null);
	}

	/**
	 * Builds a context that trusts only the given store; no key managers are passed, so the client
	 * presents no certificate of its own.
	 */
	private static SSLContext sslContext(HttpsParams httpsParams) throws GeneralSecurityException {
		try (InputStream in = new FileInputStream(httpsParams.getTrustStorePath())) {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(in, httpsParams.getTrustStorePassword().toCharArray());
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagers.init(trustStore);
			SSLContext context = SSLContext.getInstance(httpsParams.getProtocol());
			context.init(null, trustManagers.getTrustManagers(), null);
			return context;
		} catch (IOException e) {
			// A missing or unreadable store file is rethrown as GeneralSecurityException, so send
			// reports it as SSL_FAILED rather than IO_FAILED.
			throw new GeneralSecurityException("trust store " + httpsParams.getTrustStorePath(), e);
		}
	}
}
