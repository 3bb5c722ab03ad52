/*
 * Certificate exception whose only constructor always sets a fixed message about trusted
 * certificates.
 */
package arc.network.secure;

import java.security.cert.CertificateException;

public class ExEmptyTrustStore extends CertificateException {

  public ExEmptyTrustStore() {
    super("KeyStore contains no trusted certificates");
  }

}
