/*
 * Callback told about a certificate chain and its authentication type. CheckingTrustManager calls
 * it only after its delegate has accepted the chain.
 */
package app.asset;

import java.security.cert.X509Certificate;

public interface CertificateChecker {
	 public abstract void onServerCertificate(X509Certificate[] chain, String authType);

	 public abstract void onClientCertificate(X509Certificate[] chain, String authType);
}
