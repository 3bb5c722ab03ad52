/*
 * Presents a key store's key manager as an X509ExtendedKeyManager. Every method asks
 * KeyStoreAccess.getKeyManager() afresh on each call instead of caching it, so results follow
 * whatever manager that access returns at the time. The four alias-choosing methods first check
 * the static KeyManagerProvider.overrideAlias, a value shared by all instances. When
 * Strings.isNotEmpty accepts it, that alias is returned whatever key types, issuers, socket or
 * engine are passed.
 */
package app.asset;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

class DelegatingKeyManager extends X509ExtendedKeyManager {
	private final KeyStoreAccess keyStoreAccess;

	public DelegatingKeyManager(KeyStoreAccess keyStoreAccess){
		this.keyStoreAccess = keyStoreAccess;
	}
	
	 public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket)
	 {
		// The override check comes first, so a non-empty override is returned without consulting
		// the key store at all.
		if(Strings.isNotEmpty(KeyManagerProvider.overrideAlias)) {
			return KeyManagerProvider.overrideAlias;
		}
		return this.keyStoreAccess.getKeyManager().chooseClientAlias(keyType, issuers, socket);
	 }

	  public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
	  {
		  if(Strings.isNotEmpty(KeyManagerProvider.overrideAlias)) {
				return KeyManagerProvider.overrideAlias;
			}
		 return this.keyStoreAccess.getKeyManager().chooseServerAlias(keyType, issuers, socket);
	  }

	  public X509Certificate[] getCertificateChain(String alias)
	  {
		  return this.keyStoreAccess.getKeyManager().getCertificateChain(alias); }

	  public String[] getClientAliases(String keyType, Principal[] issuers) { return this.keyStoreAccess.getKeyManager().getClientAliases(keyType, issuers); }

	  public PrivateKey getPrivateKey(String alias) {
		  return this.keyStoreAccess.getKeyManager().getPrivateKey(alias); }

	  public String[] getServerAliases(String keyType, Principal[] issuers) { return this.keyStoreAccess.getKeyManager().getServerAliases(keyType, issuers); }

	  public String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine)
	  {
		  if(Strings.isNotEmpty(KeyManagerProvider.overrideAlias)) {
				return KeyManagerProvider.overrideAlias;
			}
		  // The engine variants cast the returned manager, so they require getKeyManager() to
		  // return an X509ExtendedKeyManager; any other X509KeyManager makes the cast throw
		  // ClassCastException.
		  return ((X509ExtendedKeyManager)this.keyStoreAccess.getKeyManager()).chooseEngineClientAlias(keyType, issuers, engine);
	  }

	  public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine)
	  {
		  if(Strings.isNotEmpty(KeyManagerProvider.overrideAlias)) {
				return KeyManagerProvider.overrideAlias;
			}
		  return ((X509ExtendedKeyManager)this.keyStoreAccess.getKeyManager()).chooseEngineServerAlias(keyType, issuers, engine);
	  }
	
	}
