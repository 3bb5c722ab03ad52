package app.asset;

import java.io.InputStream;

/**
 * The body of an HTTP message of a known length.
 */
public class BoundedEntry extends BoundedInputStream {

	public BoundedEntry(InputStream in, long length) {
		// The length is the size of the body in bytes.
		super(in, length);
	}
}
