/*
 * Runs HttpSender against an in-process com.sun.net.httpserver server on 127.0.0.1. The handler
 * stores a one-line summary of each request in seen. Each test sends a request, compares seen with
 * the expected method, URI, Content-Length and body, and checks the Reply the parser built.
 * Failures come from a closed port, a url without a protocol, and an HTTPS server the client does
 * not trust.
 */
package cn.teltatix.common.b2mSend.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HttpSenderTest {
	/**
	 * Reply leaves out the raw bytes, so record equality compares everything else.
	 */
	record Reply(HttpResultCode code, int status, Map<String, String> head, List<String> cookies, String text) {
	}

	private static final HttpResponsePraser<Reply> PRASER = (code, status, head, cookies, text, bytes) -> new Reply(code,
			status, head, cookies, text);

	private HttpServer server;
	/**
	 * Overwritten by each handled request, so it holds only the latest one.
	 */
	private String seen;

	@BeforeEach
	void start() throws Exception {
		// Port 0 lets the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	/** Records what arrived, and answers 404 on /missing, 201 with a header and two cookies elsewhere. */
	private void answer(HttpExchange exchange) throws java.io.IOException {
		// Content-Length prints as "null" when the request has none, and an absent body prints as
		// empty.
		seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
				+ exchange.getRequestHeaders().getFirst("Content-Length") + " "
				+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		boolean missing = exchange.getRequestURI().getPath().equals("/missing");
		byte[] body = (missing ? "no such page" : "done").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("X-Reply", "ok");
		exchange.getResponseHeaders().add("Set-Cookie", "a=1");
		exchange.getResponseHeaders().add("Set-Cookie", "b=2");
		// The body length is declared in advance, so the client reads exactly these bytes.
		exchange.sendResponseHeaders(missing ? 404 : 201, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	void kvPostSendsEncodedBodyAndParserGetsTheResponse() {
		Map<String, String> content = new LinkedHashMap<>();
		content.put("name", "张三");
		content.put("text", "a&b c");
		// LinkedHashMap keeps name before text, which fixes the order in the expected body.
		Reply reply = HttpSender.send(new HttpRequestKV(new HttpRequestParams<>(url("/sms"), "POST", "UTF-8",
				Map.of("Content-Type", "application/x-www-form-urlencoded"), content)), PRASER);
		// 36 is the byte count: "name=" is 5, the six encoded bytes of 张三 take 18 characters,
		// "&text=" is 6 and "a%26b+c" is 7.
		assertEquals("POST /sms 36 name=%E5%BC%A0%E4%B8%89&text=a%26b+c", seen);
		// The header map is taken from the reply itself because the server adds headers such as
		// Date; the two Set-Cookie values must arrive in order.
		assertEquals(new Reply(HttpResultCode.SUCCESS, 201, reply.head(), List.of("a=1", "b=2"), "done"), reply);
		// The lower-case lookup works because HttpSender keys headers without case.
		assertEquals("ok", reply.head().get("x-reply"));
	}

	@Test
	void getPutsTextInQueryAndErrorStatusBodyIsRead() {
		Reply reply = HttpSender.send(new HttpRequestString(new HttpRequestParams<>(url("/q"), "GET", "UTF-8", null,
				"a=1&b=2")), PRASER);
		// The GET content travels in the query, so no Content-Length is sent and the body is
		// empty.
		assertEquals("GET /q?a=1&b=2 null ", seen);
		assertEquals(201, reply.status());

		reply = HttpSender.send(new HttpRequestBytes(new HttpRequestParams<>(url("/missing"), "POST", "UTF-8", null,
				new byte[]{'x', 'y'})), PRASER);
		// The bytes go out as they are with Content-Length 2, and the 404 body is still read and
		// returned as text.
		assertEquals("POST /missing 2 xy", seen);
		assertEquals(404, reply.status());
		assertEquals("no such page", reply.text());
	}

	@Test
	void failuresReachTheParserAsResultCodes() throws Exception {
		int port;
		// The port is freed at once, so nothing listens on it and the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertEquals(HttpResultCode.CONNECT_FAILED, HttpSender.send(new HttpRequestString(new HttpRequestParams<>(
				"http://127.0.0.1:" + port + "/", "POST", "UTF-8", null, "x")), PRASER).code());
		// "nowhere" names no protocol, so new URL throws MalformedURLException before any
		// connection is made.
		assertEquals(HttpResultCode.MALFORMED_URL, HttpSender.send(new HttpRequestString(new HttpRequestParams<>(
				"nowhere", "GET", "UTF-8", null, null)), PRASER).code());
	}

	@Test
	void httpsRequestsTrustTheGivenStore(@TempDir Path dir) throws Exception {
		File store = dir.resolve("server.p12").toFile();
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
				"-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
				.inheritIO().start();
		// A non-zero exit means no store was written.
		assertEquals(0, keytool.waitFor());
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keyStore.load(in, "secret".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, "secret".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// The server presents the key from the store and needs no trust managers of its own.
		context.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		https.createContext("/", this::answer);
		https.start();
		try {
			String url = "https://127.0.0.1:" + https.getAddress().getPort() + "/s";
			// The client trusts the same file. HttpSender loads it with the JVM's default keystore
			// type, so that type must be able to read PKCS12.
			HttpsParams trust = new HttpsParams(store.getPath(), "secret", "TLSv1.2");
			Reply reply = HttpSender.send(new HttpsRequestString(new HttpRequestParams<>(url, "POST", "UTF-8", null,
					"hi"), trust), PRASER);
			// "hi" is 2 bytes, "k=v" is 3 and the single 'b' is 1, matching the Content-Length
			// values in seen.
			assertEquals("POST /s 2 hi", seen);
			assertEquals("done", reply.text());
			HttpSender.send(new HttpsRequestKV(new HttpRequestParams<>(url, "POST", "UTF-8", null, Map.of("k", "v")),
					trust), PRASER);
			assertEquals("POST /s 3 k=v", seen);
			HttpSender.send(new HttpsRequestBytes(new HttpRequestParams<>(url, "POST", "UTF-8", null, new byte[]{'b'}),
					trust), PRASER);
			assertEquals("POST /s 1 b", seen);

			// With null HttpsParams the JVM's default trust does not know the self-signed
			// certificate, so the handshake fails as SSL_FAILED.
			assertEquals(HttpResultCode.SSL_FAILED, HttpSender.send(new HttpsRequestString(new HttpRequestParams<>(url,
					"POST", "UTF-8", null, "hi"), null), PRASER).code());
			// A store file that does not exist also ends as SSL_FAILED, because sslContext wraps
			// the file error.
			assertEquals(HttpResultCode.SSL_FAILED, HttpSender.send(new HttpsRequestString(new HttpRequestParams<>(url,
					"POST", "UTF-8", null, "hi"), new HttpsParams(dir.resolve("none.p12").toString(), "secret", "TLS")),
					PRASER).code());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			https.stop(0);
		}
	}
}
