package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.message.DimeRecord;
import arc.mf.client.RemoteServer;
import arc.mf.client.ServerClient;
import arc.network.ExIO;
import arc.network.transport.TransportLayer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.zip.DataFormatException;

import javax.net.ssl.SSLContext;

/**
 * Represents a network connection to the server.
 */
public class ServerConnection2 extends ServerSession {
	
	private SocketConnection transport;
	private InetAddress remoteAddress;
	private String remoteDescription;
	private boolean useNamedHost;
	private int encryptionMode;
	private boolean forceReconnect;
	private long lastConnectTime;
	final private CertificateCapture sslSessionCache = new CertificateCapture();
	private boolean discarded;

	final RemoteServer server;

	/**
   * Create a new connection to the given server and open it.
   */
	private ServerConnection2(RemoteServer server) throws IOException {
		super(server);

		this.server = server;
		forceReconnect = false;
		lastConnectTime = -1;
		remoteDescription = null;
		// Named-host mode follows isHttp. encryptionMode is 0, 1 or 2 from
		// getEncryptionLevel.
		useNamedHost = RemoteServer.getConfig(server).isHttp();
		encryptionMode = RemoteServer.getConfig(server).getEncryptionLevel();
		// On any failure, disconnect the base session before rethrowing so the half-built
		// connection is not left open.
		try {
			openTransport();
		} catch (Throwable t) {
			super.disconnect();
			throw t;
		}
	}

	@Override
	protected synchronized String getTokenExtra() {

		return this.remoteDescription;
	}

	@Override
	protected synchronized boolean canReconnect() {
		// Reconnecting needs an existing transport.
		if (transport == null) {
			return false;
		}
		return true;
	}

	@Override
	protected synchronized void onDisconnect(final boolean logoff, final boolean discarded) throws IOException {
		super.onDisconnect(logoff, discarded);
		// Closes and drops any current transport before recording the discarded flag.
		closeTransport();
		this.discarded = discarded;
	}

	/**
	 * Closes the old transport first. If the session was discarded, the new socket is closed and
	 * the exception escapes unchecked.
	 */
	private synchronized void setTransport(final SocketConnection transport) {
		try {
			closeTransport();
			if (this.discarded) {
				transport.close();
				throw new Exception("Connection has been discarded");
			}
			this.transport = transport;
			this.remoteAddress = transport.getAddress();
		} catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Closes and clears the transport and its address together, if a transport is present.
	 */
	private synchronized void closeTransport() throws IOException {
		if (this.transport != null) {
			this.transport.close();
			this.transport = null;
			this.remoteAddress = null;
		}
	}

	private synchronized SocketConnection getTransport() {
		try {
			// Once discarded, every caller gets an unchecked exception instead of a transport.
			if (discarded) {
				throw new Exception("Connection has been discarded");
			}
			return this.transport;
		} catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	@Override
	protected void sendRequest(final ListDimeSource r, final Transfer xferTarget) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat,
			ServerClient.ExNotConnected, ServerClient.ExRetry, IOException, InterruptedException, DataFormatException {

		SocketConnection transport = getTransport();
		// Force a reconnect when more than 10 seconds have passed since the
		// last connect or send.

		if (!forceReconnect && useNamedHost) {
			// Single-record requests never start the 10-second reconnect rule.
			if (!(r.size() > 1)) {
			} else {
				if (Clock.currentTimeMillis() - lastConnectTime > 10000) {
					forceReconnect = true;
				}
			}
		}
		// openTransport opens a new socket, clears forceReconnect and resets lastConnectTime.
		if (forceReconnect) {
			// Dead or dying
			transport = openTransport();
		} else {
			if (transport == null) {
				throw new ServerClient.ExRetry(new RemoteServer.ExConnectionShutdown(this.server));
			}
		}

		try {
			TaskAdapter task = null;
			if (xferTarget != null) {
				task = new TaskAdapter(this, xferTarget);
			}

			if (useNamedHost) {

				// True only when RemoteServer.getProxyAddress returns a proxy address.
				boolean viaProxy = RemoteServer.getProxyAddress(server) != null;

				String h = RemoteServer.getConfig(server).getHostname();
				int p = RemoteServer.getConfig(server).getPort();
				// A session token takes precedence over the proxy value.
				String sk = (RemoteServer.getSessionToken(server) == null) ? RemoteServer.getConfig(server).getProxy() : RemoteServer.getSessionToken(server);

				MessageIo.sendRequestToHost(h, p, this.encryptionMode, viaProxy, RemoteServer.getProxyUser(server),
						RemoteServer.getProxyPassword(server), sk, transport,
						r, xferTarget, task);
				// Set after each named-host send, so the 10-second window counts from the last
				// send.
				this.lastConnectTime = Clock.currentTimeMillis();
			} else {
				MessageIo.sendRequest(transport, r, task);
			}
		} catch (ExIO ioe) {
			// An I/O failure marks the connection for reconnect and asks the caller to retry.
			forceReconnect = true;
			throw new ServerClient.ExRetry(ioe);
		}
	}

	@Override
	protected DimeSource receiveReply(final int timeout)
			throws ServerClient.ExReceiveTimeout, ServerClient.ExRetry, SocketException {

		final SocketConnection t = getTransport();
		if (t == null) {
			throw new ServerClient.ExRetry(new RemoteServer.ExConnectionShutdown(server));
		}

		// The timeout applies to this read only. A timeout becomes ExReceiveTimeout and does not
		// force a reconnect.
		t.setSoTimeout(timeout);
		try {

			if (!useNamedHost) {
				// Return whatever is received
				return MessageIo.readReply(t.getInputStream());

			}
			// A failed read or a last reply forces a reconnect next time.
			try {

				final DimeSource ds = MessageIo.readReplyChecked(t
						.getInputStream());
				// After a last reply, the next send opens a fresh connection.
				if (ds.isLast()) {
					forceReconnect = true;
				}

				return ds;
			} catch (final ExIO ioe) {
				forceReconnect = true;
				throw new ServerClient.ExRetry(ioe);
			}

		} catch (final SocketTimeoutException ex) {

			throw new ServerClient.ExReceiveTimeout();

		}
	}

	@Override
	protected void handleOverlay(final StreamHandler handler) {
		try {
			if (this.transport == null) {
				throw new IOException("Network connection not established.");
			}

			// 0 means no timeout while the handler runs. The old value is restored in finally,
			// even if the transfer throws.
			final int oldSoTimeout = this.transport.setSoTimeout(0);
			try {
				handler.transfer(this.transport.getOutputStream(0), this.transport.getInputStream());
			} finally {
				this.transport.setSoTimeout(oldSoTimeout);
			}
		} catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}

	}

	@Override
	protected void onConnected(ServerSession session, final boolean isFirst) {
		// Services load only when ServerClient has service loading enabled.
		if (ServerClient.isServiceLoadingEnabled()) {
			server.loadServices(session, false);
		}
	}

	/**
	 * Opens a new socket: closes the old one, clears captured certificates and, when encrypted,
	 * builds a new SSL context for each connect.
	 */
	private SocketConnection openTransport() throws IOException {

		// Get parameters
		closeTransport();
		InetSocketAddress addr = RemoteServer.getProxyAddress(server);
		sslSessionCache.clearCertificates();
		SSLContext sslContext = null;
		if (RemoteServer.getConfig(server).isEncrypted()) {
			sslContext = RemoteServer.createSslContext(RemoteServer.getConfig(server).isCompressed(), sslSessionCache,
					RemoteServer.getConfig(server).getPolicy());
		}

		// Open the connection to the remote server.
		SocketConnection sock = null;
		try {

			// With no fixed address, tries the resolved addresses in order, skipping failed ones.
			// The first success clears its failure and stops the loop.
			if (addr == null) {
				Throwable ex = null; // most recent failure.
				int nPinged = 0;
				// Taken once, so every failure in this call gets the same time.
				long now = Clock.currentTimeMillis(); // current time

				final int n = RemoteServer.getConfig(server).size();

				// Use the first address that has not failed.
				for (int t = 0; t < n; ++t) {

					try {
						// Have we already failed?
						if (RemoteServer.getConfig(server).isFailed(t)) {
							continue;
						}

						// Count the attempted addresses.
						++nPinged;

						// Open a connection to the address.
						InetSocketAddress addr2 = RemoteServer.getConfig(server).getSocketAddress(t);
						sock = RemoteServer.getTransport(server).connect(RemoteServer.getConfig(server).getLocalAddress(),
								RemoteServer.getConfig(server).getLocalPort(), addr2.getAddress(),
								addr2.getPort(), RemoteServer.getConfig(server).isEncrypted(),
								sslContext, RemoteServer.getConfig(server).getTimeoutMs());
						// OK, we got it.
						ex = null;

						// Clear any failures.
						RemoteServer.getConfig(server).clearFailure(t);
						break;

					} catch (Throwable e) {
						// Only the first error of this call is stored as lastError.
						if (ex == null) {
							ex = e;
							RemoteServer.getConfig(server).setLastError(ex);
						}
						RemoteServer.getConfig(server).setFailedAt(t, now);
					}
				}

				if (sock == null) {
					// Retry the failed addresses that are due for a retry.

					if (nPinged != n) {

						// Runs only when some addresses were skipped as failed. Addresses that
						// failed in the first pass carry time now, so isRetryDue skips them.
						for (int t = 0; t < n; ++t) {

							try {

								if (!RemoteServer.getConfig(server).isRetryDue(t, now)) {
									continue;
								}

								InetSocketAddress addr2 = RemoteServer.getConfig(server)
										.getSocketAddress(t);
								sock = RemoteServer.getTransport(server).connect(RemoteServer.getConfig(server).getLocalAddress(),
										RemoteServer.getConfig(server).getLocalPort(), addr2.getAddress(),
										addr2.getPort(), RemoteServer.getConfig(server).isEncrypted(),
										sslContext, RemoteServer.getConfig(server).getTimeoutMs());
								// OK it worked.
								ex = null;

								// Clear any failures.
								RemoteServer.getConfig(server).clearFailure(t);
								break;

							} catch (Throwable e) {
								if (ex == null) {
									ex = e;
									RemoteServer.getConfig(server).setLastError(ex);
								}
								RemoteServer.getConfig(server).setFailedAt(t, now);
							}
						}
					}

					// Falls back to the stored last error, which may come from an earlier call.
					if (sock == null) {
						// no retry, or all the retries failed.
						ex = RemoteServer.getConfig(server).getLastError();
					}

					if (ex != null) {
						// have an exception. Throw it.
						throw new RemoteServer.ExConnect(RemoteServer.getConfig(server), ex);
					}

					// Reached with no addresses and no stored error, so the cause is null.
					if (sock == null) {
						throw new RemoteServer.ExConnect(RemoteServer.getConfig(server), null);
					}
				}
			} else {
				// With a proxy address, connects by hostname and port through that proxy,
				// passing the proxy user and password.
				sock = RemoteServer.getTransport(server).connectWithAuth(RemoteServer.getConfig(server).getLocalAddress(),
						RemoteServer.getConfig(server).getLocalPort(), RemoteServer.getConfig(server).getHostname(),
						RemoteServer.getConfig(server).getPort(), addr.getAddress(), addr.getPort(),
						RemoteServer.getProxyUser(server), RemoteServer.getProxyPassword(server), RemoteServer.getConfig(server).isEncrypted(),
						sslContext, RemoteServer.getConfig(server).getTimeoutMs());
			}
		} catch (final TransportLayer.ExConnect tex) {
			// A transport connect failure is rethrown as ExConnect with its cause. Other
			// throwables pass through unchanged.
			throw new RemoteServer.ExConnect(RemoteServer.getConfig(server), tex.getCause());
		} catch (Throwable ex) {
			throw ex;
		}
		
		if(sock!=null){
			boolean socketSndBufferSet = false;
			// Send and receive buffer sizes come from the server address when set. Otherwise
			// they come from the server's send and receive buffer sizes, falling back to the default
			// sizes. If both are null, the buffer is left unchanged.
			if (RemoteServer.getConfig(server).hasSendBufferSize()){
				sock.setSendBufferSize(RemoteServer.getConfig(server).getSendBufferSize());
				socketSndBufferSet = true;
			} 
			boolean socketRcvBufferSet = false;
			if (RemoteServer.getConfig(server).hasReceiveBufferSize()){
				sock.setReceiveBufferSize(RemoteServer.getConfig(server).getReceiveBufferSize());
				socketRcvBufferSet = true;
			}
			if (!socketSndBufferSet) {
				Integer sv = server.getSendBufferSize();
				if (sv == null) {
					sv = RemoteServer.getDefaultSendBufferSize();
				}
				if (sv != null) {
					sock.setSendBufferSize(sv);
				}
			}
			if (!socketRcvBufferSet) {
				Integer sv = server.getReceiveBufferSize();
				if (sv == null) {
					sv = RemoteServer.getDefaultReceiveBufferSize();
				}
				if (sv != null) {
					sock.setReceiveBufferSize(sv);
				}
			}
		}
		
		remoteDescription = remoteAddress == null ? RemoteServer.getConfig(server)
				.getHostname() : remoteAddress.toString();

		// Reset before setTransport. If the session was discarded, setTransport closes sock and
		// throws.
		this.forceReconnect = false;
		this.lastConnectTime = Clock.currentTimeMillis();
		setTransport(sock);
		return sock;
	}

	/**
	 * Opens the connection the same way the private constructor does.
	 */
	public ServerConnection2(RemoteServer server, ConnectionToken token) throws IOException {
		this(server);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
