package arc.mf.client;

import app.asset.ArrayPassword;
import app.asset.ConfigLocator;
import app.asset.CopiedPassword;
import app.asset.KeyStoreSource;
import app.asset.Log;
import app.asset.PasswordSource;
import app.asset.TrustStoreLocator;
import app.asset.TrustStoreSource;
import app.asset.XmlElement;

import java.io.File;

public class KeyStoreConfigurationFactory {

	/**
	 * Built-in default passwords, used when a key-store section or its password element is absent.
	 */
	private final static PasswordSource defaultPassword = new ArrayPassword(new char[] { 'p', 'a', 's', 's', 'w', 'o', 'r', 'd' });
	private final static PasswordSource defaultJavaPassword = new ArrayPassword(new char[] { 'c', 'h', 'a', 'n', 'g', 'e', 'i', 't' });
	private final ConfigLocator config;

	public KeyStoreConfigurationFactory(ConfigLocator config) {
		super();
		this.config = config;
	}

	public TrustStoreSource getKeyStore() {

		// With no key-store section, the certs directory is used with the default password.
		XmlElement root = config.getProperties("key-store").get();
		if (root == null) {
			return new KeyStoreSource(getCertsDirectory(), defaultPassword);
		}
		String type = readChildText(root, "type");
		File file = readKeyStoreFile(root);
		PasswordSource password = readAtermPassword(root);

		return new KeyStoreSource(type, file, password);

	}

	public TrustStoreSource getJavaKeyStore() {
		XmlElement root = config.getProperties("java-key-store").get();
		if (root == null) {
			// With no java-key-store section, the default Java password is used.
			return new TrustStoreLocator(defaultJavaPassword);
		}

		PasswordSource password = readPassword(root, KeyStore.JAVA);
		return new TrustStoreLocator(password);
	}

	/**
	 * Get the password for the {@link KeyStore#ATERM} keystore.
	 */
	private PasswordSource readAtermPassword(XmlElement root) {
		return readPassword(root, KeyStore.ATERM);
	}
	
	
	private PasswordSource readPassword(XmlElement root, KeyStore keystore) {
		// When the password element is missing or unreadable, the value is null and the default
		// for the given store is returned.
		String value = readChildText(root, "password");
		if (value == null) {
			if (keystore == KeyStore.ATERM) {
				return defaultPassword;
			} else
			if (keystore == KeyStore.JAVA) {
				return defaultJavaPassword;
			}
		}
		return new CopiedPassword(value.toCharArray());
	}

	private File readKeyStoreFile(XmlElement root) {
		String file = readChildText(root, "file");
		// A key-store section without a file element falls back to the certs directory.
		if (file == null) {
			return getCertsDirectory();
		}
		return new File(file);
	}

	private File getCertsDirectory() {
		return config.getConfigFile("certs");
	}

	/**
	 * Safely obtain text from a child element. If any errors are encountered,
	 * they will be {@link Log#error(Throwable) logged} and {@code null} will be
	 * returned.
	 * 
	 * @param parent
	 *            parent element
	 * @param name
	 *            child element name
	 * @return child content or Null in case anything goes wrong
	 */
	private String readChildText(XmlElement parent, String name) {
		// Never throws. A missing child and a failed read both give null, so callers fall back to
		// their defaults.
		try {
			XmlElement child = parent.findElement(name);
			if (child == null) {
				return null;
			}
			return child.getText();
		} catch (Throwable e) {
			Log.error(e);
			return null;
		}
	}

	enum KeyStore {
		/**
		 * The Java key store, configured by the java-key-store section.
		 */
		JAVA,
		/**
		 * The key store configured by the key-store section.
		 */
		ATERM
	}

}
