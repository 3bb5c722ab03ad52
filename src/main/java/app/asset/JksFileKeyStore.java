/*
 * FileKeyStore fixed to the "jks" key store type.
 */
package app.asset;

import java.io.File;

public class JksFileKeyStore extends FileKeyStore {
	public JksFileKeyStore(File file, PasswordSource password) {
		super("jks", file, password);
	}
}
