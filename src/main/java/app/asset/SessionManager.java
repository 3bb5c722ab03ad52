/*
 * Keeps the process-wide connection state in static fields: remote server, session token, user
 * name, server version and online flag. connect must run before login, openSession or logout
 * because they use the server it creates, and execute does nothing without it. login stores the
 * token that later requests reuse. execute runs a RequestTask over a fresh connection and sorts
 * its failures: an invalid session clears the token and goes to the retry handler, while network
 * and parse errors mark the connection lost. While offline, a timer pings every 5 seconds until a
 * reply restores the connection, and lifecycle listeners are told of each change.
 */
package app.asset;

import arc.mf.client.RemoteServer;
import arc.mf.client.ServerClient;
import arc.mf.desktop.server.Transport;
import arc.xml.XmlDoc;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;

public class SessionManager {

	private static RemoteServer server;
	private static RetryHandler retryHandler;
	private static String sessionToken;
	private static String userName;
	private static String serverVersion;

	private static boolean online;

	private static Collection listeners;
	private static Timer pingTimer;

	public static void setInvalidSessionHandler(RetryHandler handler) {
		retryHandler = handler;
	}

	/**
	 * Creates a new RemoteServer, encrypted when the transport asks for it, and replaces the one
	 * held before.
	 */
	public static synchronized void connect(Transport transport, String server, int port) {
		SessionManager.server = new RemoteServer(server, port, true, transport.encrypt());
		SessionManager.server.connect(true);
	}

	public static void connectAndLogin(Transport transport, String server, int port, String domain, String user, String password, ConnectionListener callback) {
        connect(transport, server, port);
        login(domain, user, password, callback);
	}

	/**
	 * Clears the cached user name and version first so they stay null after a failed login. The
	 * session opened here is disconnected whether or not the calls succeed. Each known
	 * authentication exception gets its own message: with 2 attempts left the callback receives
	 * "Authentication failure - 2 attempt(s) remain". On success the callback runs before the
	 * connection is marked online.
	 */
	public static void login(String domain, String user, String password, ConnectionListener callback) {
		userName = null;
		serverVersion = null;
		try {
            ServerSession session = SessionManager.server.openConnection();
            try {
                SessionManager.sessionToken = session.logon(domain, user, password);
                XmlElement idResponse = session.invoke("actor.self.describe");
                userName = idResponse.selectText("actor/@name");
                XmlElement versionResponse = session.invoke("server.version");
                serverVersion = versionResponse.selectText("version");
            } finally {
                session.disconnect();
            }
            callback.onSuccess();
            onConnectionRestored();
		}
		catch (ServerClient.ExAuthenticationFailure e) {
			callback.onMessage("Authentication failure");
		}
		catch (ServerClient.ExAuthenticationFailureAttemptsRemain e) {
			callback.onMessage("Authentication failure - " + e.getAttemptsRemaining() + " attempt(s) remain");
		}
		catch (ServerClient.ExAuthenticationFailureZeroAttemptsRemain e) {
			callback.onMessage("Authentication failure - account locked");
		}
		catch (ServerClient.ExAuthenticationFailureLocked e) {
			callback.onMessage("Account locked");
		}
		catch (ServerClient.ExAuthenticationPasswordExpired e) {
			callback.onMessage("Password expired");
		}
		catch(Throwable e) {
			e.printStackTrace();
			callback.onMessage("Error: " + e.getMessage());
		}
	}

	/**
	 * Does nothing when connect has not run.
	 */
	protected static void execute(RequestTask requestTask) {
		if(server == null) {
			return;
		}
		try {
			ServerSession session = server.openConnection();
			try {
				session.connectWithSession(sessionToken);
				requestTask.send(session);
                onConnectionRestored();
			}
			finally {
				if(!requestTask.isCancelled()) {
					session.disconnect(false);
				}
			}
		}
		catch(ServerClient.ExSessionInvalid e) {
			// Clearing the token also makes isAuthenticated false and stops PingTask from sending
			// pings.
			sessionToken = null;
			if(retryHandler != null) {
				retryHandler.retry(requestTask);
			}
			else {
				Log.error(new Exception("The session has expired."));
			}
		}
		catch(ServerClient.ExAborted e) {
			// Do nothing.
		}
		catch(ServerClient.ExIO e) {
			// The last argument says whether to log when the task does not handle the error: ExIO
			// and plain IOException are not logged, while connect, socket and parse errors are.
			handleFailure(e, requestTask, false);
		}
        catch (RemoteServer.ExConnect e) {
            handleFailure(e, requestTask, true);
        }
		catch(SocketException e) {
			handleFailure(e, requestTask, true);
		}
		catch(XmlDoc.ExParseError e) {
			handleFailure(e, requestTask, true);
		}
		catch(IOException e) {
			handleFailure(e, requestTask, false);
		}
		catch(Throwable e) {
			// Other errors go to the task without marking the connection lost.
			if(!requestTask.handleError(e)) {
				Log.error(e);
			}
		}
	}

	private static void handleFailure(Throwable e, RequestTask requestTask, boolean logIt) {
		onConnectionLost();
		if(!requestTask.handleError(e)) {
			if(logIt) {
				Log.error(e);
			}
		}
	}

	public static boolean isAuthenticated() {
		return sessionToken != null;
	}

	public static String getSessionToken() {
		return sessionToken;
	}

	/**
	 * The caller must disconnect the returned session; without a token it is an unauthenticated
	 * connection, as fetchProviders uses it.
	 */
	public static ServerSession openSession() throws IOException {
		ServerSession session = server.openConnection();
		if(sessionToken != null) {
			session.connectWithSession(sessionToken);
		}
		return session;
	}

	public static String getServerUrl() {
		return (server.isEncrypted() ? "https" : "http") + "://" + server.getHost() + ":" + server.getPort();
	}

	public static String getUserName() {
		return userName;
	}

	public static String getServerVersion() {
		return serverVersion;
	}

	public static boolean isOnline() {
		return online;
	}

	/**
	 * Returns when already offline, so only one ping timer runs at a time. online starts false, so
	 * a loss is acted on only after a success has set it true.
	 */
	static synchronized void onConnectionLost() {
		if(!online) {
			return;
		}
		online = false;
		notifyListenersDisconnected();
		// Ping the server until the connection is restored.
		pingTimer = new Timer();
		// First ping right away, then every 5000 ms.
		pingTimer.scheduleAtFixedRate(new PingTask(), 0, 5000);
	}

	private static void notifyListenersDisconnected() {
		if(CollectionUtils.isNotEmpty(listeners)) {
			for(Object listener : listeners) {
				LifecycleListener w = (LifecycleListener)listener;
				w.start();
			}
		}
	}

	/**
	 * Returns when already online; otherwise it cancels the ping timer and calls stop on each
	 * listener.
	 */
	static synchronized void onConnectionRestored() {
		if(online) {
			return;
		}
		online = true;
		if(pingTimer != null) {
			pingTimer.cancel();
			pingTimer = null;
		}
		if(CollectionUtils.isNotEmpty(listeners)) {
			for(Object listener : listeners) {
				LifecycleListener w = (LifecycleListener)listener;
				w.stop();
			}
		}
	}

	/**
	 * Both this and the notify paths synchronize on the class, so the list is not changed while it
	 * is being walked.
	 */
	public static synchronized void addListener(LifecycleListener w) {
		if(listeners == null) {
			listeners = new ArrayList();
		}
		listeners.add(w);
	}

	public static synchronized void removeListener(LifecycleListener w) {
		if(listeners != null) {
			listeners.remove(w);
		}
	}

	public static String getServerHost() {
		return server == null ? null : server.getHost();
	}

	/**
	 * Gives -1 when no server is set.
	 */
	public static int getServerPort() {
		return server == null ? -1 : server.getPort();
	}

    public static Boolean isServerHttps() {
        return server == null ? null : server.isEncrypted();
    }

	/**
	 * The finally block resets the state and notifies listeners even when the logoff call fails,
	 * and that exception still reaches the caller.
	 */
	public static synchronized void logout() throws IOException {
		if(server != null) {
			try {
				ServerSession session = server.openConnection();
				session.connectWithSession(sessionToken);
				session.invoke("system.logoff");
				session.disconnect();
			}
			finally {
				online = false;
				sessionToken = null;
				server = null;
				notifyListenersDisconnected();
			}
		}
	}

	/**
	 * Starts request arguments using the locale from ServerSession.
	 */
	public static ArgWriter newRequest() {
		ArgWriter w = new ArgWriter();
		w.setLocale(ServerSession.getLocale());
		return w;
	}
}
