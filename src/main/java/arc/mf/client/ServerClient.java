package arc.mf.client;

import app.asset.ArgWriter;
import app.asset.ArgumentList;
import app.asset.MessageWriter;
import app.asset.ServerSession;
import app.asset.XmlElement;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A client of the asset server: it opens connections ({@link ServerSession}s) and holds the
 * settings that all connections share. The static settings can be changed with the system
 * properties named below.
 */
public abstract class ServerClient {

	/**
	 * Services that may be called before logon.
	 */
	private static final Collection<String> SESSIONLESS_SERVICES = Collections.unmodifiableSet(
			new LinkedHashSet<String>(Arrays.asList("system.logon", "server.ping", "server.version",
					"authentication.domain.provider.list")));

	/**
	 * These counters are shared by every client in the process. They start at 0, so the first
	 * number handed out is 1.
	 */
	private static final AtomicInteger callSequence = new AtomicInteger();
	private static final AtomicLong messageSequence = new AtomicLong();

	/**
	 * Values kept by the client, such as cached session ids keyed by "domain:user".
	 */
	private static final Map<String, String> properties = new HashMap<String, String>();

	private static DefaultArgs defaultHandler;

	/**
	 * Adds arguments to every logon request.
	 */
	public interface DefaultArgs {
		void addDefaultArgs(ArgWriter w);
	}

	/**
	 * By default a failed request is sent once more, straight away.
	 */
	private int maxAttempts = 2;
	private long retryDelay = 0;

	/**
	 * Milliseconds to wait for a reply before checking the server; 0 waits without limit. System
	 * property "arc.mf.client.receive.timeout".
	 */
	public static int defaultReceiveTimeout() {
		// Integer.getInteger also returns the default when the property is not a valid integer.
		return Integer.getInteger("arc.mf.client.receive.timeout", 0);
	}

	/**
	 * Milliseconds allowed for reading off the rest of a reply. System property
	 * "arc.mf.client.reply.timeout".
	 */
	public static long defaultReplyTimeout() {
		// The default of 60000 ms is one minute. A non-numeric value falls back to it.
		return Long.getLong("arc.mf.client.reply.timeout", 60000L);
	}

	/**
	 * Unread reply data larger than this many bytes drops the connection instead of being read
	 * off. System property "arc.mf.client.drain.limit".
	 */
	public static long defaultDrainLimit() {
		// 1024 * 1024 = 1,048,576 bytes. A non-numeric property value falls back to this default.
		return Long.getLong("arc.mf.client.drain.limit", 1024L * 1024L);
	}

	/**
	 * The services that may be called without a session.
	 */
	public static Collection<String> sessionlessServices() {
		return SESSIONLESS_SERVICES;
	}

	/**
	 * Whether service calls are traced. System property "arc.mf.client.trace".
	 */
	public static boolean isTracing() {
		// Boolean.getBoolean is true only when the property equals "true", ignoring case. The
		// property is read on every call, so a change takes effect at once.
		return Boolean.getBoolean("arc.mf.client.trace");
	}

	/**
	 * Whether the session id of a logon is kept and offered again at the next logon of the same
	 * user. System property "arc.mf.client.session.cache".
	 */
	public static boolean isSessionCachingEnabled() {
		// Same rule: any value but "true" leaves caching off.
		return Boolean.getBoolean("arc.mf.client.session.cache");
	}

	/**
	 * Whether connections load the server's service list when they connect. System property
	 * "arc.mf.client.load.services".
	 */
	public static boolean isServiceLoadingEnabled() {
		return Boolean.getBoolean("arc.mf.client.load.services");
	}

	/**
	 * The map is a plain HashMap, so every access synchronizes on it.
	 */
	public static String getProperty(String name) {
		synchronized (properties) {
			return properties.get(name);
		}
	}

	public static void setProperty(String name, String value) {
		synchronized (properties) {
			// A null value removes the name. getProperty then returns null, the same as for a name
			// never set.
			if (value == null) {
				properties.remove(name);
			} else {
				properties.put(name, value);
			}
		}
	}

	/**
	 * The handler that adds arguments to every logon, or null.
	 */
	public static DefaultArgs getDefaultHandler() {
		return defaultHandler;
	}

	public static void setDefaultHandler(DefaultArgs handler) {
		defaultHandler = handler;
	}

	/**
	 * Number of the next service call, sent as "sgen".
	 */
	public static int nextCallSequence() {
		// Numbers are unique across threads until the counter passes Integer.MAX_VALUE and wraps
		// to negative values.
		return callSequence.incrementAndGet();
	}

	/**
	 * Number of the next message, sent as "seq".
	 */
	public static long nextMessageSequence() {
		return messageSequence.incrementAndGet();
	}

	/**
	 * True when the exception, or one of its causes, is an error reply from the server of the
	 * given error class (or of a class derived from it).
	 */
	public static boolean isCausedBy(Throwable cause, String errorClass) {
		// The exception itself is checked first, then each cause in turn. A null exception gives
		// false.
		for (Throwable t = cause; t != null; t = t.getCause()) {
			if (t instanceof ExServer && ((ExServer) t).matchesName(errorClass)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens a connection, ready for use.
	 */
	public abstract ServerSession openConnection() throws IOException;

	/**
	 * Creates a new network connection to the server.
	 */
	public abstract ServerSession createConnection() throws IOException;

	/**
	 * The protocols through which this client can fetch outputs that the server does not send in
	 * the reply. None: every output must come in the reply.
	 */
	public List<String> getOutputProtocols() {
		return Collections.emptyList();
	}

	/**
	 * Input tickets stand for inputs that the server already holds. This client does not hold
	 * any, so inputs always travel with the request and null is returned.
	 */
	public List createInputTickets(ServerSession session, List packets, MessageWriter context) {
		return null;
	}

	/**
	 * Fetches an output that the server describes by a resource instead of sending it in the
	 * reply. The client offers no protocol for that (see {@link #getOutputProtocols()}), so such a
	 * reply is a protocol error.
	 */
	public void parseOutput(String protocol, XmlElement resource, ArgumentList output,
			XmlElement result, MessageWriter context) throws IOException {
		throw new ExIO("Protocol error: output sent through protocol '" + protocol
				+ "', which this client did not offer");
	}

	/**
	 * The name of this client machine, sent with the logon.
	 */
	public String getName() {
		try {
			// getLocalHost throws UnknownHostException, an IOException, when the local name cannot
			// be resolved; "localhost" is sent then.
			return InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			return "localhost";
		}
	}

	/**
	 * How many times a request is sent when the connection fails.
	 */
	public int getMaxAttempts() {
		return maxAttempts;
	}

	/**
	 * Milliseconds to wait between attempts.
	 */
	public long getRetryDelay() {
		return retryDelay;
	}

	/**
	 * No connection or session with the server.
	 */
	@SuppressWarnings("serial")
	public static class ExNotConnected extends IOException {
		public ExNotConnected() {
			super("Not connected to the server");
		}
	}

	/**
	 * A connection failure.
	 */
	@SuppressWarnings("serial")
	public static class ExIO extends IOException {
		public ExIO(String message) {
			super(message);
		}

		public ExIO(String message, Throwable cause) {
			super(message, cause);
		}

		public ExIO(Throwable cause) {
			// The message is taken from the cause. A null cause gives a null message.
			super(cause == null ? null : cause.getMessage(), cause);
		}
	}

	/**
	 * The request may be sent again on a fresh connection.
	 */
	@SuppressWarnings("serial")
	public static class ExRetry extends IOException {
		public ExRetry(Throwable cause) {
			// As in ExIO: the message comes from the cause, or is null without one.
			super(cause == null ? null : cause.getMessage(), cause);
		}
	}

	/**
	 * No reply arrived within the receive timeout.
	 */
	@SuppressWarnings("serial")
	public static class ExReceiveTimeout extends IOException {
		public ExReceiveTimeout() {
			super("Timed out waiting for the reply");
		}
	}

	/**
	 * An error reply from the server.
	 */
	@SuppressWarnings("serial")
	public static class ExServer extends RuntimeException {
		private final String service;
		private final String error;
		private final Collection sclass;
		private final XmlElement state;
		private final String stack;

		public ExServer(String service, String error, Collection sclass, String message,
				XmlElement state, String stack, ExServer cause) {
			super(message, cause);
			this.service = service;
			this.error = error;
			this.sclass = sclass;
			this.state = state;
			this.stack = stack;
		}

		/**
		 * The class name of the error on the server.
		 */
		public String getError() {
			// Never null: "" when the server gave no error class.
			return error == null ? "" : error;
		}

		/**
		 * The service that failed.
		 */
		public String getService() {
			return service;
		}

		/**
		 * True when the error is of the named class, or of a class derived from it.
		 */
		public boolean matchesName(String name) {
			if (name == null) {
				return false;
			}
			// Case is ignored. The error's own class is checked before the classes in sclass. A
			// null error never matches, since equalsIgnoreCase(null) is false.
			if (name.equalsIgnoreCase(error)) {
				return true;
			}
			if (sclass != null) {
				for (Object s : sclass) {
					if (s != null && name.equalsIgnoreCase(s.toString())) {
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public String getMessage() {
			String m = super.getMessage();
			// Falls back to the error class, so a reply without a message still names what failed.
			return m == null ? getError() : m;
		}

		@Override
		public String toString() {
			return "call to service '" + service + "' failed: " + getMessage();
		}
	}

	@SuppressWarnings("serial")
	public static class ExSessionInvalid extends RuntimeException {
		public ExSessionInvalid() {
			super("Session is not valid");
		}
	}

	@SuppressWarnings("serial")
	public static class ExAuthenticationFailure extends RuntimeException {
		public ExAuthenticationFailure() {
			super("Authentication failure");
		}
	}

	@SuppressWarnings("serial")
	public static class ExAuthenticationFailureAttemptsRemain extends RuntimeException {
		private final int remaining;

		public ExAuthenticationFailureAttemptsRemain(int remaining) {
			// Example: remaining 2 gives "Authentication failure - 2 attempt(s) remain".
			super("Authentication failure - " + remaining + " attempt(s) remain");
			this.remaining = remaining;
		}

		public int getAttemptsRemaining() {
			return remaining;
		}
	}

	@SuppressWarnings("serial")
	public static class ExAuthenticationFailureZeroAttemptsRemain extends RuntimeException {
		public ExAuthenticationFailureZeroAttemptsRemain() {
			super("Authentication failure - no attempts remain");
		}
	}

	@SuppressWarnings("serial")
	public static class ExAuthenticationFailureLocked extends RuntimeException {
		public ExAuthenticationFailureLocked() {
			super("Account locked");
		}
	}

	@SuppressWarnings("serial")
	public static class ExAuthenticationPasswordExpired extends RuntimeException {
		public ExAuthenticationPasswordExpired() {
			super("Password expired");
		}
	}

	@SuppressWarnings("serial")
	public static class ExLoginIdentityFailure extends RuntimeException {
		public ExLoginIdentityFailure() {
			super("Login identity failure");
		}
	}

	@SuppressWarnings("serial")
	public static class ExNoLicence extends RuntimeException {
		public ExNoLicence(String message) {
			super(message);
		}
	}

	@SuppressWarnings("serial")
	public static class ExNotAuthorized extends RuntimeException {
		public ExNotAuthorized(String name) {
			super("Not authorized: " + name);
		}
	}

	@SuppressWarnings("serial")
	public static class ExAborted extends RuntimeException {
		public ExAborted() {
			super("Aborted");
		}

		public ExAborted(String message) {
			super(message);
		}
	}

	/**
	 * The reply holds a number of outputs that the call does not accept.
	 */
	@SuppressWarnings("serial")
	public static class ExOutputMismatch extends RuntimeException {
		public ExOutputMismatch(String service, int outputs, int expected) {
			super("Service '" + service + "' returned " + outputs + " output(s), expected "
					+ expected);
		}

		/**
		 * Mind the argument order: the count comes last here but second in the other constructor.
		 */
		public ExOutputMismatch(String service, int min, int max, int outputs) {
			super("Service '" + service + "' returned " + outputs + " output(s), expected between "
					+ min + " and " + max);
		}
	}
}
