/*
 * Trust manager that validates chains against a KeyStoreAccess, fetching that access's trust
 * manager anew on each check. Both checks refuse with ExEmptyTrustStore while the store is empty,
 * before any delegation happens. The accepted-issuer list is built by walking every alias and
 * keeping only trusted-certificate entries.
 */
package app.asset;

import arc.network.secure.ExEmptyTrustStore;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.X509TrustManager;

class KeyStoreTrustManager implements X509TrustManager{
	private final KeyStoreAccess keyStoreAccess;

    public  KeyStoreTrustManager(KeyStoreAccess keyStoreAccess){
      this.keyStoreAccess = keyStoreAccess; 
    }
    public void checkClientTrusted(X509Certificate[] certs,String authType) throws CertificateException{
      // Throws ExEmptyTrustStore whenever isEmpty() returns true.
      if(this.keyStoreAccess.isEmpty()){
        throw new ExEmptyTrustStore();
      }
      this.keyStoreAccess.getTrustManager().checkClientTrusted(certs,authType);
    }
    public void checkServerTrusted(X509Certificate[] certs,String authType) throws CertificateException{
      // This is the same empty-store guard as for clients, so an empty store throws rather than
      // delegating a server chain.
      if(this.keyStoreAccess.isEmpty()){
        throw new ExEmptyTrustStore();
      }
      this.keyStoreAccess.getTrustManager().checkServerTrusted(certs,authType);
    }
    public X509Certificate[] getAcceptedIssuers(){
      List<X509Certificate> certs = null;
      Enumeration aliases = this.keyStoreAccess.getAliases();
      while(aliases.hasMoreElements()){
        String alias = (String)aliases.nextElement();
        KeyStore.Entry entry = this.keyStoreAccess.getEntry(alias);
        // Key entries and other entry kinds are skipped; only trusted certificates count as
        // issuers, and each one is cast to X509Certificate.
        if(entry instanceof KeyStore.TrustedCertificateEntry){
          Certificate cert=((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate();
          certs = CollectionUtils.appendItem(certs,(X509Certificate) cert);
        }
      }
      // When no trusted-certificate entry was seen, certs is still null and an empty array is
      // returned instead of null.
      return (certs==null) ? new X509Certificate[0]:certs.toArray(new X509Certificate[certs.size()]);
    }
}
