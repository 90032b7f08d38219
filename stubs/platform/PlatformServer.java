// Stand-in for the platform, promo and announcement servers: one small HTTP server on loopback.
// The code's fixed URLs stay; start() points the JVM's standard proxy setting (http.proxyHost,
// http.proxyPort) at this server, which answers from what each request carries. A POST gets
// {"code":0,"host","path","fields"}, with "paid":false under /pay/ and /wft/ (it confirms no
// payment); a GET gets {"content"} telling the path and query it received.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PlatformServer implements HttpHandler {
	private final HttpServer server;

	private PlatformServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public static PlatformServer start() throws Exception {
		PlatformServer platform = new PlatformServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(platform.port()));
		return platform;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getPath();
			JSONObject reply = new JSONObject();
			if ("POST".equals(exchange.getRequestMethod())) {
				reply.put("code", 0);
				reply.put("host", exchange.getRequestHeaders().getFirst("Host"));
				reply.put("path", path);
				reply.put("fields", new JSONObject(read(exchange.getRequestBody())));
				if (path.startsWith("/pay/") || path.startsWith("/wft/")) {
					reply.put("paid", false);
				}
			} else {
				reply.put("content", "announcement for " + path + "?" + uri.getRawQuery());
			}
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			try {
				exchange.sendResponseHeaders(HttpURLConnection.HTTP_BAD_REQUEST, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			data.write(buffer, 0, len);
		}
		return new String(data.toByteArray(), StandardCharsets.UTF_8);
	}
}
