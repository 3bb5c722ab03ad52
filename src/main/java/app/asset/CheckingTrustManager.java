/*
 * Wraps an X509TrustManager so that a CertificateChecker hears about every chain the wrapped
 * manager accepts. Each check runs the delegate first. If the delegate throws
 * CertificateException, the checker is not called, so the checker sees only chains that passed
 * validation. Accepted issuers come unchanged from the delegate.
 */
package app.asset;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class CheckingTrustManager implements X509TrustManager {

	private final X509TrustManager delegate;
	private final CertificateChecker checker;

	public CheckingTrustManager(X509TrustManager delegate, CertificateChecker checker){
		this.delegate = delegate;
		this.checker = checker;
	}

	 public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	  {
	    this.delegate.checkClientTrusted(chain, authType);
	    this.checker.onClientCertificate(chain, authType);
	  }

	  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	    this.delegate.checkServerTrusted(chain, authType);
	    this.checker.onServerCertificate(chain, authType);
	  }

	  public X509Certificate[] getAcceptedIssuers() {
	    return this.delegate.getAcceptedIssuers();
	  }

}
