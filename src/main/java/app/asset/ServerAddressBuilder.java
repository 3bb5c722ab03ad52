package app.asset;

import java.util.List;

/**
 * Builder of {@link ServerAddress ServerAddresses}
 */
public class ServerAddressBuilder {

	/**
	 * Static and mutable. It is read when each builder is created, so a change affects the
	 * compressed default of later builders only.
	 */
	public static boolean enabledByDefault = true;
	// The list of addresses for this server.
	private List addresses;

	// the hostname for the server.
	private String hostname;

	// port to connect to.
	private int port;

	// The address family preference
	private int addressFamily = 0;

	// Whether requests travel as HTTP messages.
	private boolean http = true;

	// Details of the proxy service being used to access this to server.
	private String proxy = null;

	// Is this TLS encrypted.
	private boolean encrypted = false;

	// Is this compressed.
	private boolean compressed = enabledByDefault;

	// Policy used when creating the SSL context.
	private NamedKey policy;

	// Timeout (ms) for connections.
	private long timeoutMs = 0;

	/**
	 * Set the hostname. (required).
	 * 
	 * @param hostname
	 *            The hostname.
	 * @return this
	 */
	public ServerAddressBuilder withHostname(final String hostname) {

		this.hostname = hostname;
		return this;
	}

	/**
	 * Set the port. (required).
	 * 
	 * @param port
	 *            The port.
	 * @return this
	 */
	public ServerAddressBuilder withPort(int port) {

		// Asserts run only with -ea. Without it, any port is accepted.
		assert port > 0 : "Not a valid port number";

		this.port = port;
		return this;
	}
	
	/**
	 * Whether requests travel as HTTP messages. (defaults to true)
	 * 
	 * @return this
	 */
	public ServerAddressBuilder withHttp(final boolean http) {

		this.http = http;
		return this;
	}
	
	/**
	 * Should the connection be encrypted using TLS.
	 * 
	 * @return this
	 */
	public ServerAddressBuilder withEncrypted(final boolean encrypted) {

		this.encrypted = encrypted;
		return this;
	}

	/**
	 * Build the {@link ServerAddress}.
	 * 
	 * @return The address.
	 */
	public ServerAddress build() {

		// Exactly one of addresses and hostname must be set.
		if (addresses == null && hostname == null) {
			throw new RuntimeException("One of address or hostname must be specified.");
		}

		if (addresses != null && hostname != null) {
			throw new RuntimeException( "Only one of address or hostname can be specified.");
		}

		// Uses the short constructor, so there is no local address, the local port is 0 and the
		// socket buffer sizes are unset (-1).
		return new ServerAddress(addresses, hostname, port, addressFamily,
				http, proxy, encrypted, compressed, policy, timeoutMs);
	}
}
