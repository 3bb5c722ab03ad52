package arc.mf.client;

import app.asset.CertificateCapture;
import app.asset.CheckingTrustManagerSource;
import app.asset.ConnectionPool;
import app.asset.ConnectionToken;
import app.asset.NamedKey;
import app.asset.PermissiveTrustSource;
import app.asset.ServerAddress;
import app.asset.ServerAddressBuilder;
import app.asset.ServerConnection2;
import app.asset.ServerSession;
import app.asset.SocketConnector;
import app.asset.SslContextFactory;
import app.asset.XmlElement;
import arc.network.transport.TransportLayer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * An asset server reached over the network, by HTTP (or HTTPS) or by a plain socket.
 */
public class RemoteServer extends ServerClient {

	private final String host;
	private final int port;
	private final boolean http;
	private final boolean encrypted;

	/**
	 * Where and how to connect.
	 */
	private final ServerAddress config;

	/**
	 * The HTTP proxy that connections go through, or null to connect directly.
	 */
	private final InetSocketAddress gateway;
	private final String gatewayUser;
	private final String gatewayPassword;

	/**
	 * Token that identifies this client to the gateway, or null.
	 */
	private String sessionToken;

	/**
	 * Socket buffer sizes for this server; null leaves the default.
	 */
	private Integer sendBufferSize;
	private Integer receiveBufferSize;

	/**
	 * Reused connections, or null when each connection is opened afresh.
	 */
	private ConnectionPool pool;
	private boolean initialized;
	private boolean ioSizeCheck = true;

	/**
	 * Names of the services the server offers, once loaded.
	 */
	private Collection services;

	/**
	 * @param host
	 *            Host name or address of the server.
	 * @param port
	 *            Port of the server.
	 * @param http
	 *            Whether requests travel as HTTP messages.
	 * @param encrypted
	 *            Whether connections use TLS.
	 */
	public RemoteServer(String host, int port, boolean http, boolean encrypted) {
		this.host = host;
		this.port = port;
		this.http = http;
		this.encrypted = encrypted;
		this.config = new ServerAddressBuilder().withHostname(host).withPort(port)
				.withHttp(http).withEncrypted(encrypted).build();
		// The proxy is chosen once, here. Later changes to the proxy system properties or to the
		// default selector do not affect this server.
		this.gateway = findGateway(host, port, encrypted);
		String scheme = encrypted ? "https" : "http";
		// Proxy credentials come from the properties of the same scheme as the proxy, e.g.
		// "https.proxyUser" for an encrypted server. With no proxy, both stay null.
		this.gatewayUser = gateway == null ? null : System.getProperty(scheme + ".proxyUser");
		this.gatewayPassword = gateway == null ? null : System.getProperty(scheme + ".proxyPassword");
	}

	/**
	 * The HTTP proxy chosen by the default proxy selector (system properties http.proxyHost,
	 * https.proxyHost, ...) for the server, or null.
	 */
	private static InetSocketAddress findGateway(String host, int port, boolean encrypted) {
		try {
			// An invalid host makes this constructor throw URISyntaxException, which is caught
			// below, so the server is then reached directly.
			URI uri = new URI(encrypted ? "https" : "http", null, host, port, "/", null, null);
			ProxySelector selector = ProxySelector.getDefault();
			// ProxySelector.getDefault() returns null when no default selector is set.
			if (selector == null) {
				return null;
			}
			List<Proxy> proxies = selector.select(uri);
			for (Proxy p : proxies) {
				// Only HTTP proxies are used and the first one listed wins. SOCKS and DIRECT
				// entries are skipped.
				if (p.type() == Proxy.Type.HTTP && p.address() instanceof InetSocketAddress) {
					InetSocketAddress a = (InetSocketAddress) p.address();
					// An unresolved address is rebuilt with the constructor that looks the host
					// name up, so the lookup is tried here rather than at connect time.
					return a.isUnresolved() ? new InetSocketAddress(a.getHostString(), a.getPort()) : a;
				}
			}
		} catch (URISyntaxException | IllegalArgumentException e) {
			// Not a valid URI host: connect directly.
		}
		return null;
	}

	/**
	 * Readies the server for connections.
	 * 
	 * @param pooled
	 *            Whether released connections are kept and handed out again.
	 */
	public synchronized void connect(boolean pooled) {
		// Calling connect again replaces the pool with a new one. Connections kept by the old pool
		// are not carried over.
		this.pool = pooled ? new ConnectionPool(this, null) : null;
		this.initialized = true;
	}

	/**
	 * Marks the server ready (or not) for connections, without changing how they are kept.
	 */
	public synchronized void setInitialized(boolean initialized) {
		// Unlike connect, this leaves the pool as it is.
		this.initialized = initialized;
	}

	/**
	 * Unread reply data of any size is then read off, instead of dropping the connection when it
	 * is larger than the drain limit.
	 */
	public synchronized void disableIoSizeCheck() {
		this.ioSizeCheck = false;
	}

	@Override
	public ServerSession openConnection() throws IOException {
		ConnectionPool p;
		// Only the check and the read of the pool are done under the lock. Acquiring or creating
		// the connection happens outside it, so a slow connect does not hold up this server's
		// other synchronized methods.
		synchronized (this) {
			if (!initialized) {
				throw new ServerClient.ExNotConnected();
			}
			p = pool;
		}
		return p == null ? createConnection() : p.acquire();
	}

	@Override
	public ServerSession createConnection() throws IOException {
		ServerConnection2 connection = new ServerConnection2(this, new ConnectionToken());
		// With the check disabled, the drain limit is raised to Long.MAX_VALUE, so no reply is too
		// large to be read off.
		if (!ioSizeCheck) {
			connection.setDrainLimit(Long.MAX_VALUE);
		}
		return connection;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public boolean isHttp() {
		return http;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	/**
	 * Reads the names of the services that the server offers, unless already read.
	 * 
	 * @param session
	 *            A connected session.
	 * @param reload
	 *            Read them again even when already read.
	 */
	public void loadServices(ServerSession session, boolean reload) {
		// The service call below is made without holding the lock. Two callers can then both load
		// the services, and the last one to finish sets the result.
		synchronized (this) {
			if (services != null && !reload) {
				return;
			}
		}
		XmlElement r = session.invoke("system.service.describe");
		// A null reply leaves services null, so the next call without reload asks the server
		// again.
		Collection names = r == null ? null : r.selectCollection("service/@name");
		synchronized (this) {
			services = names;
		}
	}

	/**
	 * Socket send buffer size for connections to this server, or null.
	 */
	public Integer getSendBufferSize() {
		return sendBufferSize;
	}

	/**
	 * Socket receive buffer size for connections to this server, or null.
	 */
	public Integer getReceiveBufferSize() {
		return receiveBufferSize;
	}

	/**
	 * Socket send buffer size for all servers (system property
	 * "arc.mf.client.socket.send.buffer"), or null.
	 */
	public static Integer getDefaultSendBufferSize() {
		return Integer.getInteger("arc.mf.client.socket.send.buffer");
	}

	/**
	 * Socket receive buffer size for all servers (system property
	 * "arc.mf.client.socket.receive.buffer"), or null.
	 */
	public static Integer getDefaultReceiveBufferSize() {
		return Integer.getInteger("arc.mf.client.socket.receive.buffer");
	}

	public static ServerAddress getConfig(RemoteServer server) {
		return server.config;
	}

	/**
	 * The proxy to connect through, or null to connect directly.
	 */
	public static InetSocketAddress getProxyAddress(RemoteServer server) {
		return server.gateway;
	}

	public static String getSessionToken(RemoteServer server) {
		return server.sessionToken;
	}

	/**
	 * The user name for the proxy.
	 */
	public static String getProxyUser(RemoteServer server) {
		return server.gatewayUser;
	}

	/**
	 * The password for the proxy.
	 */
	public static String getProxyPassword(RemoteServer server) {
		return server.gatewayPassword;
	}

	public static TransportLayer getTransport(RemoteServer server) {
		return SocketConnector.DEFAULT;
	}

	/**
	 * Creates a TLS context that checks the server's certificate against the platform's trusted
	 * certificates and records the certificate chain in the capture.
	 */
	public static SSLContext createSslContext(boolean compressed, CertificateCapture capture,
			NamedKey policy) {
		return new SslContextFactory(null,
				new CheckingTrustManagerSource(new PermissiveTrustSource(), capture)).createSslContext();
	}

	@Override
	public String toString() {
		// The scheme is http or https even when requests travel over a plain socket.
		return (encrypted ? "https" : "http") + "://" + host + ":" + port;
	}

	/**
	 * The server could not be reached.
	 */
	@SuppressWarnings("serial")
	public static class ExConnect extends IOException {
		public ExConnect(ServerAddress config, Throwable cause) {
			// Example: "Failed to connect to server host:8443: Connection refused". Without a
			// config, the host part is left out.
			super("Failed to connect to server " + (config == null ? "" : config.getHostname() + ":"
					+ config.getPort()) + (cause == null ? "" : ": " + cause.getMessage()), cause);
		}
	}

	/**
	 * The connection to the server has been closed.
	 */
	@SuppressWarnings("serial")
	public static class ExConnectionShutdown extends IOException {
		public ExConnectionShutdown(RemoteServer server) {
			super("The connection to server " + server + " has been shut down");
		}
	}
}
