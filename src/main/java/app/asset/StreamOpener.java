/*
 * Opens an input stream for a URL string, using the given encoding.
 */
package app.asset;

import java.io.InputStream;

// == StreamOpener
public interface StreamOpener {

	public InputStream open(String url, String encoding);
}

// EOF
