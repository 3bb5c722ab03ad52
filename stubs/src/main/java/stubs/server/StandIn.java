// Stand-in for the asset server, which can't be had here: an HTTP server that answers the client's calls.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Listens on 127.0.0.1 for POSTs (any path) whose body is a DIME message holding one service call, and
 * answers each with HTTP 200 and a DIME reply. Start it with start(port, settingsDir), or from the command
 * line with main.
 */
public final class StandIn {

	private final HttpServer server;
	private final ExecutorService workers;
	private final State state;
	private final Services services;

	private StandIn(HttpServer server, ExecutorService workers, State state) {
		this.server = server;
		this.workers = workers;
		this.state = state;
		this.services = new Services(state);
	}

	/**
	 * Starts a stand-in on a port (0 = any free one) with the settings of a folder; content stays in memory.
	 */
	public static StandIn start(int port, Path settingsDir) throws IOException {
		return start(port, settingsDir, null);
	}

	/**
	 * Starts a stand-in that keeps content bytes in contentDir (null = in memory).
	 */
	public static StandIn start(int port, Path settingsDir, Path contentDir) throws IOException {
		State state = new State(settingsDir, contentDir);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ExecutorService workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in");
			t.setDaemon(true);
			return t;
		});
		StandIn s = new StandIn(server, workers, state);
		server.createContext("/", s::handle);
		server.setExecutor(workers);
		server.start();
		return s;
	}

	/** The port it listens on. */
	public int port() {
		return server.getAddress().getPort();
	}

	/** Its state, for tests in this package (lock it while using it). */
	State state() {
		return state;
	}

	/** Stops listening and drops all state. */
	public void stop() {
		server.stop(0);
		workers.shutdownNow();
	}

	/**
	 * Runs a stand-in until the process ends. Arguments [port [settingsDir]], else the system properties
	 * standin.port (default 8080) and standin.settings (default stubs); standin.content names a content folder.
	 */
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
		Path settings = Path.of(args.length > 1 ? args[1] : System.getProperty("standin.settings", "stubs"));
		String content = System.getProperty("standin.content", "");
		StandIn s = start(port, settings, content.isEmpty() ? null : Path.of(content));
		System.out.println("Asset server stand-in on http://127.0.0.1:" + s.port() + "/ with the settings of "
			+ settings.toAbsolutePath().normalize());
	}

	/** One exchange: read the DIME request, run the call, write the DIME reply. */
	private void handle(HttpExchange x) throws IOException {
		try {
			String contentType = x.getRequestHeaders().getFirst("Content-Type");
			if (!"POST".equals(x.getRequestMethod())) {
				send(x, 405, "text/plain; charset=utf-8", "Send a POST with a DIME message");
			} else if (contentType == null || !contentType.toLowerCase().startsWith("application/dime")) {
				send(x, 415, "text/plain; charset=utf-8", "Expected Content-Type application/dime");
			} else {
				Call call;
				try (InputStream in = x.getRequestBody()) {
					call = Call.parse(Dime.read(in));
					call.host = x.getRequestHeaders().getFirst("Host");
				} catch (IOException e) {
					send(x, 400, "text/plain; charset=utf-8", "Bad request: " + e.getMessage());
					return;
				}
				send(x, 200, "application/dime", services.call(call).dime());
			}
		} finally {
			x.close();
		}
	}

	private static void send(HttpExchange x, int status, String type, String text) throws IOException {
		send(x, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}
}
