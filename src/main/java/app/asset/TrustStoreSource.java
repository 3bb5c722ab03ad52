/*
 * Describes a trust store by type, file and password source; TrustStoreLocator implements it.
 */
package app.asset;

import java.io.File;

public interface TrustStoreSource {
	String getType();
	
	File getFile();
	
	PasswordSource getPasswordSource();
}
