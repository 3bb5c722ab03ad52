/*
 * Keeps a copy of the latest server certificate chain it is given and ignores client chains. The
 * synchronized methods let the chain be replaced or cleared from different threads.
 */
package app.asset;

import java.security.cert.X509Certificate;

public class CertificateCapture implements CertificateChecker {
  
  private X509Certificate[] certificates;
  
  CertificateCapture() {    
  }

  synchronized public void clearCertificates() {
    this.certificates = null;
  }
  
  @Override
  synchronized public void onServerCertificate(X509Certificate[] certificates, String authType) {
    // The copy is made element by element, so later changes to the caller's array do not reach the
    // stored chain.
    this.certificates = new X509Certificate[certificates.length];
    for (int i = 0; i < certificates.length; i++) {
      this.certificates[i] = certificates[i];   
    }    
  }

  @Override
  public void onClientCertificate(X509Certificate[] certificates, String authType) {
    // Not interested
  }
  
}
