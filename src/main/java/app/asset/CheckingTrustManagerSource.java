/*
 * Decorates another TrustManagerSource. Each getTrustManager call asks the wrapped source for a
 * manager and wraps it in a new CheckingTrustManager bound to the same checker.
 */
package app.asset;

import javax.net.ssl.X509TrustManager;

public class CheckingTrustManagerSource implements TrustManagerSource {
	private final TrustManagerSource source;
	private final CertificateChecker checker;

	public CheckingTrustManagerSource(TrustManagerSource source, CertificateChecker checker) {
		this.source = source;
		this.checker = checker;
	}

	public X509TrustManager getTrustManager() {
		return new CheckingTrustManager(this.source.getTrustManager(), this.checker);
	}
}
