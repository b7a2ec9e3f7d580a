/*
 * Stand-in for the news servers the app reads from (the home, config and menu feeds, the story and
 * gallery APIs, the image hosts and the tinyurl shortener), which can't be had here. stubs/hosts
 * points their host names at this machine, and this server publishes the documents of the content
 * folder stubs/content (relative to the working directory, the project's root).
 *
 * Mapping of a request to a document, by its Host header (port dropped, lower case), its path
 * (decoded) and its query (as sent, not decoded):
 *   no query:    stubs/content/<host><path>            e.g. img.example/icons/india-black.png
 *   with query:  stubs/content/<host><path>/<query>    e.g. feeds.example/global/getRedisData.php/
 *                                                            app=KHABAR&key=khabar_app_homefeed
 * The query is the file name exactly as sent; a '/' in it (not allowed in a file name) is written
 * %2F. Any method is answered the same way. A missing document (or a directory) is a 404. The
 * content type comes from the extension of the path's last segment (the document's own extension
 * when there is no query); text goes out as UTF-8.
 *
 * tinyurl.com /api-create.php?url=X is the shortener itself: it answers with http://tinyurl.com/
 * and a hash made from X. The services that take input (push registration, poll votes, comments and
 * comment counts) are Services, beside this file, which answers their requests first.
 */
package newsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewsStubServer {

	private static final File CONTENT = new File("stubs/content");

	private final HttpServer server;
	private final Services services = new Services(CONTENT);
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public NewsStubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
	}

	public static NewsStubServer start() throws IOException {
		return start(80);
	}

	public static NewsStubServer start(int port) throws IOException {
		NewsStubServer stub = new NewsStubServer(port);
		stub.server.start();
		return stub;
	}

	public void stop() {
		server.stop(0);
		executor.shutdown();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();

			if (host.equals("tinyurl.com") && path.equals("/api-create.php") && query != null && query.startsWith("url=")) {
				String url = URLDecoder.decode(query.substring(4), "UTF-8");
				send(exchange, 200, "text/plain; charset=UTF-8", ("http://tinyurl.com/" + shortHash(url)).getBytes(StandardCharsets.UTF_8));
				return;
			}

			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String answer = services.answer(host, path, query, form);
			if (answer != null) {
				send(exchange, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
				return;
			}

			File file = new File(CONTENT, host + path);
			if (query != null) {
				file = new File(file, query.replace("/", "%2F"));
			}
			if (!file.isFile()) {
				send(exchange, 404, "text/plain; charset=UTF-8", ("No document for " + host + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(exchange, 200, contentType(path), Files.readAllBytes(file.toPath()));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String contentType(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
		switch (ext) {
		case "png":
			return "image/png";
		case "jpg":
		case "jpeg":
			return "image/jpeg";
		case "gif":
			return "image/gif";
		case "mp4":
			return "video/mp4";
		case "json":
			return "application/json; charset=UTF-8";
		case "xml":
			return "text/xml; charset=UTF-8";
		case "js":
			return "application/javascript; charset=UTF-8";
		case "css":
			return "text/css; charset=UTF-8";
		default:
			// html, php and the rest: what a web server sends for a page
			return "text/html; charset=UTF-8";
		}
	}

	/** Seven base-36 characters from the SHA-1 of the url, so the same url always gets the same short url. */
	private static String shortHash(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
			long value = 0;
			for (int i = 0; i < 8; i++) {
				value = (value << 8) | (digest[i] & 0xff);
			}
			String hash = Long.toString(value >>> 1, 36);
			return hash.substring(0, Math.min(7, hash.length()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("News stub server on port " + port + ", serving " + CONTENT.getAbsolutePath());
		Thread.currentThread().join();
	}
}
