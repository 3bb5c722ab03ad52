/*
 * Supplies one DelegatingKeyManager, built once in the constructor over the given KeyStoreAccess,
 * and returns that same instance on every getKeyManager call.
 */
package app.asset;

import javax.net.ssl.X509KeyManager;

public class KeyManagerProvider implements KeyManagerSource {
	private final TrustPolicy policy = new DefaultTrustPolicy();
	private final KeyStoreAccess keyStoreAccess;
	private X509KeyManager keyManager;
	private static KeyManagerProvider instance = null;
	private static ThreadLocal threadAlias = new ThreadLocal();
	/**
	 * Public and static, so one value applies to every DelegatingKeyManager in the process; a
	 * non-empty value forces all alias choices to it.
	 */
	public static String overrideAlias = null;
	
	public KeyManagerProvider(KeyStoreAccess keyStoreAccess) {
		this.keyStoreAccess = keyStoreAccess;
		this.keyManager = new DelegatingKeyManager(this.keyStoreAccess);
	}

	public X509KeyManager getKeyManager() {
		return this.keyManager;
	}

}
