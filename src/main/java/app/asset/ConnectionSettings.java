/*
 * A Payload2 holding security, compression, host, port, user and timeout-in-milliseconds settings,
 * all fixed once by the constructor.
 */
package app.asset;

public class ConnectionSettings implements Payload2 {

	private boolean secure;
	private boolean compressed;
	private String host;
	private int port;
	private String user;
	private long timeoutMs;
	
	public ConnectionSettings(final boolean secure,	final boolean compressed, final String host, 
			final int port, final String user, final long timeoutMs) {
		this.secure = secure;
		this.compressed = compressed;
		this.host = host;
		this.port = port;
		this.user = user;
		this.timeoutMs = timeoutMs;
	}
}
