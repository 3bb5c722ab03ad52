/*
 * Builds the platform default lazily. The first check without a delegate asks TrustManagerFactory
 * for the default algorithm, initialised with a null KeyStore so the JSSE default trust store is
 * used, and keeps the first X509TrustManager it returns. The lookup is synchronized, so only one
 * thread builds the default, and once found it is reused.
 */
package app.asset;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks client and server certificates with the given trust manager, or with the platform default when none is given.
class PermissiveTrustManager implements X509TrustManager {
	private final X509TrustManager delegate;
	private X509TrustManager defaultTrustManager;

	public PermissiveTrustManager(X509TrustManager delegate) {
		this.delegate = delegate;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getCheckingTrustManager().checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getCheckingTrustManager().checkServerTrusted(chain, authType);
	}

	private synchronized X509TrustManager getCheckingTrustManager() throws CertificateException {
		if (this.delegate != null) {
			return this.delegate;
		}
		if (this.defaultTrustManager == null) {
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						this.defaultTrustManager = (X509TrustManager) tm;
						break;
					}
				}
			} catch (GeneralSecurityException e) {
				// Factory or init failures are rethrown as CertificateException, so they surface
				// through the check methods' declared exception.
				throw new CertificateException(e);
			}
			// Nothing is cached when no X509TrustManager is found, so every later check repeats
			// the lookup and throws again.
			if (this.defaultTrustManager == null) {
				throw new CertificateException("No default X509TrustManager available");
			}
		}
		return this.defaultTrustManager;
	}

	public X509Certificate[] getAcceptedIssuers() {
		// Without a delegate this returns null, not the default manager's issuers, even after the
		// default has been built.
		if (this.delegate == null) {
			return null;
		}
		return this.delegate.getAcceptedIssuers();
	}
}
