/*
 * Access to one key store: its key and trust managers, its aliases, an emptiness test, and lookup
 * of a single entry by alias.
 */
package app.asset;

import java.security.KeyStore;
import java.util.Enumeration;

import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public interface KeyStoreAccess {
	
	  public abstract X509KeyManager getKeyManager();

	  public abstract X509TrustManager getTrustManager();

	  public abstract Enumeration getAliases();

	  public abstract boolean isEmpty();

	  public abstract KeyStore.Entry getEntry(String alias);

}
