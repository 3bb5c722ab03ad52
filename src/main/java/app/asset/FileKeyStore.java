/*
 * Gives AbstractKeyStoreAccess a file-backed KeyStore of a chosen type. The store is loaded lazily
 * on the first getKeyStore call and cached afterwards. getKeyStore is synchronized, so concurrent
 * first calls load only once. If loading throws, nothing is cached and the next call tries again.
 * Every load failure, including a file that cannot be opened, surfaces as ExKeyStoreProblem.
 */
package app.asset;

import arc.network.secure.ExKeyStoreProblem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyStore;

public class FileKeyStore extends AbstractKeyStoreAccess {
	private final String type;
	private final File file;
	private final PasswordSource password;
	private KeyStore keyStore;

	public FileKeyStore(String type, File file, PasswordSource password) {
		this.type = type;
		this.file = file;
		this.password = password;
	}

	protected synchronized KeyStore getKeyStore() {
		if (this.keyStore == null) {
			this.keyStore = loadKeyStore();
		}
		return this.keyStore;
	}

	protected PasswordSource getPasswordSource() {
		return this.password;
	}

	private KeyStore loadKeyStore() {
		try {
			KeyStore ks = KeyStore.getInstance(this.type);
			// There are three cases. With no file, the store is empty and in memory. An existing
			// file is read with the password source's password, or with none. For a missing file,
			// the parent directories are created and the store starts empty, without the file
			// itself being written.
			if (this.file == null) {
				ks.load(null);
			} else if (FileUtils.exists(this.file)) {
				if (getPasswordSource() == null) {
					ks.load(openFileStream(), null);
				} else {
				ks.load(openFileStream(), getPasswordSource().getPassword());
			}
			}
			else {
				FileUtils.mkdirsForParent(this.file);
				ks.load(null);
			}
			return ks;
		}catch (Exception e) {
			throw new ExKeyStoreProblem("Could not load KeyStore",e);
		}
	}

	private InputStream openFileStream() {
		try {
			return new FileInputStream(this.file);
		} catch (FileNotFoundException e) {
			throw new ExKeyStoreProblem(String.format("Could not open KeyStore file %s", this.file), e);
		}

	}
}
