/*
 * Not the vendor's web server: a stand-in for http://software.example, which can't be had (stubs/hosts points
 * that host at 127.0.0.1). It replaces the server that the update check, the download and the registration talk
 * to: a GET of any path serves the file of the same name (the path's last part) from a folder, the version file
 * (softShowXml.php, whatever its swid), the image and the APK, honouring "Range: bytes=N-"; a POST (register.php)
 * is recorded as a registration form and answered as that server does, <ALovePhone>success</ALovePhone>.
 * Bodies go out in 4 KB pieces 100 ms apart, as over a slow line (40 KB/s), so that a download can be paused.
 *
 * Run it (as root, for port 80) from the project's folder, with the folder to serve:
 *     java stubs/server/VendorServer.java /path/to/folder
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VendorServer implements HttpHandler {

	private final File folder;
	private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private HttpServer server = null;

	public VendorServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws IOException {
		new VendorServer(new File(args.length > 0 ? args[0] : ".")).start();
		System.out.println("serving " + (args.length > 0 ? args[0] : ".") + " on 127.0.0.1:80");
	}

	/** Listens on 127.0.0.1:80. */
	public VendorServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this);
		server.setExecutor(executor);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** The registration forms received so far, each field by its name. */
	public List<Map<String, String>> getRegistrations() {
		return registrations;
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		long start = 0;
		if (exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = new LinkedHashMap<String, String>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
				int eq = pair.indexOf('=') < 0 ? pair.length() : pair.indexOf('=');
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(Math.min(eq + 1, pair.length())), "UTF-8"));
			}
			registrations.add(form);
			System.out.println("registration: " + form);
			body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><ALovePhone>success</ALovePhone>".getBytes("UTF-8");
		} else {
			String path = exchange.getRequestURI().getPath();
			File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = Files.readAllBytes(file.toPath());
			String range = exchange.getRequestHeaders().getFirst("Range");
			if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
				start = Math.min(Long.parseLong(range.substring(6, range.length() - 1)), body.length);
				status = 206;
				exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
			}
		}
		// one request a connection: a stopped stand-in leaves no kept-alive connection behind for the next to reuse
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, body.length > start ? body.length - start : -1);
		OutputStream out = exchange.getResponseBody();
		try {
			for (int i = (int) start; i < body.length; i += 4096) {
				out.write(body, i, Math.min(4096, body.length - i));
				out.flush();
				if (i + 4096 < body.length) {
					Thread.sleep(100);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			// the client went away (a paused download)
		}
		exchange.close();
	}
}
