package app.asset;

import java.io.File;

/**
 * A key store file, its type and its password.
 */
public class KeyStoreSource implements TrustStoreSource {

	private final String type;
	private final File file;
	private final PasswordSource passwordSource;

	/**
	 * A key store of the platform's default type.
	 */
	public KeyStoreSource(File file, PasswordSource passwordSource) {
		// A null type selects the platform's default type.
		this(null, file, passwordSource);
	}

	/**
	 * @param type
	 *            The key store type, or null for the platform's default type.
	 */
	public KeyStoreSource(String type, File file, PasswordSource passwordSource) {
		// The file is not opened or checked here, so a missing file shows only when the store is
		// loaded.
		this.type = type;
		this.file = file;
		this.passwordSource = passwordSource;
	}

	public String getType() {
		return type;
	}

	public File getFile() {
		return file;
	}

	public PasswordSource getPasswordSource() {
		return passwordSource;
	}
}
