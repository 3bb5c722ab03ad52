/*
 * Wraps a KeyStoreAccess in one KeyStoreTrustManager, created in the constructor, and hands out
 * that same manager on every getTrustManager call.
 */
package app.asset;

import javax.net.ssl.X509TrustManager;

public class KeyStoreTrustSource implements TrustManagerSource {
	private final TrustPolicy policy = new DefaultTrustPolicy();
	 private final KeyStoreAccess keyStoreAccess;
	 private X509TrustManager trustManager;
	 
	 public KeyStoreTrustSource(KeyStoreAccess keyStoreAccess)
	  {
	    this.keyStoreAccess = keyStoreAccess;
	    this.trustManager = new KeyStoreTrustManager(this.keyStoreAccess);
	  }
	 
	 public X509TrustManager getTrustManager()
	  {
	    return this.trustManager;
	  }

}
