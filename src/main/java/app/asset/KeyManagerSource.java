/*
 * Supplies the X509KeyManager that SslContextFactory puts into a new SSL context.
 */
package app.asset;

import javax.net.ssl.X509KeyManager;

public interface KeyManagerSource {
	 public abstract X509KeyManager getKeyManager();
}
