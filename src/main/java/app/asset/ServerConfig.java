/*
 * Holds the connection settings for one server. It is built from values or read from an XML
 * element, and save writes it back under a "server" element. Identity rests on the address alone:
 * toString returns the address, and equals compares it.
 */
package app.asset;

class ServerConfig {

	public final String address;
	public final String transport;
	public final String domain;
	public final String authProvider;
	public final String user;
	public final int port;
	public final boolean compress;
	public final boolean useProxyServer;
	public final boolean alwaysTrustServer;

	public ServerConfig(String address, String transport, int port, boolean compress, boolean useProxyServer,
			boolean alwaysTrustServer, String domain, String user, String authProvider) {
		this.address = address;
		this.transport = transport;
		this.port = port;
		this.compress = compress;
		this.useProxyServer = useProxyServer;
		this.alwaysTrustServer = alwaysTrustServer;
		this.domain = domain;
		this.user = user;
		this.authProvider = authProvider;
	}

	public ServerConfig(XmlElement xe) {
		address = xe.value("address");
		transport = xe.value("transport");
		domain = xe.value("domain");
		authProvider = xe.value("auth-provider");
		user = xe.value("user");
		port = xe.intValue("port");
		// The three flags pass false as the fallback to booleanValue.
		compress = xe.booleanValue("compress", false);
		useProxyServer = xe.booleanValue("useProxyServer", false);
		alwaysTrustServer = xe.booleanValue("alwaysTrustServer", false);
	}

	@Override
	public String toString() {
		return address;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}

		// A String is compared with the address, so a config whose address is "srv1" equals the
		// text "srv1".
		if (other instanceof String) {
			String otherHostPort = (String) other;
			return address.equals(otherHostPort);
		}

		// Any other non-null object is cast to ServerConfig, so other types throw
		// ClassCastException.
		return ((ServerConfig) other).address.equals(address);
	}

	/**
	 * Child names match the ones the XmlElement constructor reads, so a saved element can be read
	 * back into an equal config.
	 */
	void save(XmlElement parent) {
		XmlElement xe = new XmlElement("server");
		xe.add(new XmlElement("address", address));
		xe.add(new XmlElement("transport", transport));
		xe.add(new XmlElement("domain", domain));
		xe.add(new XmlElement("auth-provider", authProvider));
		xe.add(new XmlElement("user", user));
		xe.add(new XmlElement("port", port));
		xe.add(new XmlElement("compress", compress));
		xe.add(new XmlElement("useProxyServer", useProxyServer));
		xe.add(new XmlElement("alwaysTrustServer", alwaysTrustServer));
		parent.add(xe);
	}
}
