/*
 * Builds a new TLS SSLContext on each createSslContext call from whichever key and trust manager
 * sources were given.
 */
package app.asset;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextFactory {
	private final KeyManagerSource keyManagerSource;
	private final TrustManagerSource trustManagerSource;

	public SslContextFactory(KeyManagerSource keyManagerSource, TrustManagerSource trustManagerSource) {
		this.keyManagerSource = keyManagerSource;
		this.trustManagerSource = trustManagerSource;
	}

	public SSLContext createSslContext() {
		KeyManager[] keyManagers = null;
		TrustManager[] trustManagers = null;
		// A null source becomes a null array, which SSLContext.init treats as a request for the
		// installed providers' defaults. The sources are asked anew on every call, so each context
		// can get fresh managers.
		keyManagers = (this.keyManagerSource == null) ? null : new KeyManager[] { this.keyManagerSource.getKeyManager() };
		trustManagers = (this.trustManagerSource == null) ? null
				: new TrustManager[] { this.trustManagerSource.getTrustManager() };
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagers, trustManagers, null);
			return context;
		} catch (Exception e) {
			// Any failure is passed to Log.error, and what it returns is thrown.
			throw Log.error(e);
		}
	}
}
