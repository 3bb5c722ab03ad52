/*
 * Each getTrustManager call makes a new PermissiveTrustManager. It asks the wrapped source for a
 * fresh delegate if there is one; the no-argument form leaves checks to the platform default.
 */
package app.asset;

import javax.net.ssl.X509TrustManager;

public class PermissiveTrustSource implements TrustManagerSource {
	private final TrustManagerSource delegate;

	public PermissiveTrustSource() {
		this(null);
	}

	public PermissiveTrustSource(TrustManagerSource delegate) {
		this.delegate = delegate;
	}

	public X509TrustManager getTrustManager() {
		return new PermissiveTrustManager(this.delegate == null ? null : this.delegate.getTrustManager());
	}
}
