package app.asset;

import arc.network.secure.ExKeyStoreProblem;

import java.security.KeyStore;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * Access to a key store that a subclass supplies, with its password.
 */
public abstract class AbstractKeyStoreAccess implements KeyStoreAccess {

	protected AbstractKeyStoreAccess() {
	}

	/**
	 * The key store.
	 */
	protected abstract KeyStore getKeyStore();

	/**
	 * The password of the key store and of its keys, or null.
	 */
	protected abstract PasswordSource getPasswordSource();

	/**
	 * Null when the subclass gives no password source; the key manager factory then gets a null
	 * password.
	 */
	private char[] password() {
		PasswordSource source = getPasswordSource();
		return source == null ? null : source.getPassword();
	}

	/**
	 * A key manager over the keys of the store.
	 */
	public X509KeyManager getKeyManager() {
		try {
			// The platform's default algorithm is used; the first X509 key manager it offers is
			// returned.
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(getKeyStore(), password());
			for (KeyManager km : kmf.getKeyManagers()) {
				if (km instanceof X509KeyManager) {
					return (X509KeyManager) km;
				}
			}
			throw new ExKeyStoreProblem("No X509 key manager for the key store", null);
		} catch (ExKeyStoreProblem e) {
			// Rethrown unwrapped, so the problem thrown just above is not wrapped again by the
			// general catch.
			throw e;
		} catch (Exception e) {
			throw new ExKeyStoreProblem("Could not create a key manager", e);
		}
	}

	/**
	 * A trust manager that trusts the certificates of the store.
	 */
	public X509TrustManager getTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialised from this store, so trust rests on its certificate entries.
			tmf.init(getKeyStore());
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
			throw new ExKeyStoreProblem("No X509 trust manager for the key store", null);
		} catch (ExKeyStoreProblem e) {
			throw e;
		} catch (Exception e) {
			throw new ExKeyStoreProblem("Could not create a trust manager", e);
		}
	}

	public Enumeration getAliases() {
		try {
			return getKeyStore().aliases();
		} catch (Exception e) {
			throw new ExKeyStoreProblem("Could not list the key store", e);
		}
	}

	public boolean isEmpty() {
		try {
			// True only when the store holds no entries of any kind, keys or certificates.
			return getKeyStore().size() == 0;
		} catch (Exception e) {
			throw new ExKeyStoreProblem("Could not read the key store", e);
		}
	}

	/**
	 * The entry of that alias, or null. Keys are opened with the password of the store.
	 */
	public KeyStore.Entry getEntry(String alias) {
		try {
			KeyStore ks = getKeyStore();
			// Certificate entries are read with no protection parameter; only key entries take the
			// password.
			KeyStore.ProtectionParameter protection = null;
			if (ks.isKeyEntry(alias)) {
				char[] p = password();
				// A key entry is opened with an empty password when the source gives none.
				protection = new KeyStore.PasswordProtection(p == null ? new char[0] : p);
			}
			return ks.getEntry(alias, protection);
		} catch (Exception e) {
			throw new ExKeyStoreProblem("Could not read entry " + alias + " of the key store", e);
		}
	}
}
