/*
 * Supplies the X509TrustManager that SslContextFactory installs in a new SSL context.
 */
package app.asset;

import javax.net.ssl.X509TrustManager;

public interface TrustManagerSource {
	public abstract X509TrustManager getTrustManager();
}
