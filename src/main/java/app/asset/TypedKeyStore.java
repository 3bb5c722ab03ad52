/*
 * Key store access over an in-memory KeyStore of the given type. The store is created empty on the
 * first getKeyStore call and then cached. A failed creation throws ExKeyStoreProblem and caches
 * nothing, so the next call retries. Its password source is always the fixed DefaultPassword.
 */
package app.asset;

import arc.network.secure.ExKeyStoreProblem;

import java.security.KeyStore;

public class TypedKeyStore extends AbstractKeyStoreAccess {
	private final String type;
	private final PasswordSource defaultPassword = new DefaultPassword();
	private KeyStore keyStore;

	public TypedKeyStore(String type) {
		this.type = type;
	}

	protected synchronized KeyStore getKeyStore() {
		if (this.keyStore == null) {
			this.keyStore = createKeyStore();
		}
		return this.keyStore;
	}

	protected PasswordSource getPasswordSource() {
		return this.defaultPassword;
	}

	private KeyStore createKeyStore() {
		try {
			KeyStore ks = KeyStore.getInstance(this.type);
			ks.load(null, null);
			return ks;
		} catch (Exception e) {
			throw new ExKeyStoreProblem("Could not open KeyStore", e);
		}

	}
}
