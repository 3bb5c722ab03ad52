package arc.mf.client;

public enum ConnectionSecurityStatus {
	
	/**
	 * The security status is unknown.
	 */
	UNKNOWN,
	/**
	 * A connection that is not secure.
	 */
	OPEN,
	/**
	 * A secure connection that is not trusted.
	 */
	UNTRUSTED,
	/**
	 * A secure and trusted connection.
	 */
	TRUSTED;
	
	public static ConnectionSecurityStatus status(boolean secure, boolean trusted) {
		// A connection that is not secure is always OPEN, whatever trusted says. UNKNOWN is never
		// returned.
		ConnectionSecurityStatus status =secure ? (trusted ? ConnectionSecurityStatus.TRUSTED : ConnectionSecurityStatus.UNTRUSTED) : ConnectionSecurityStatus.OPEN;
		return status;
	}

}
